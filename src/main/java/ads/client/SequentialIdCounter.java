/*
 * Thread-safe counter that hands out the decimal strings 1, 2, 3 and onward and remembers the last
 * one issued. Before any call, the last one reads as "0".
 */
package ads.client;

import java.math.BigInteger;

import javax.annotation.concurrent.GuardedBy;

public final class SequentialIdCounter {
    @GuardedBy("this")
    public BigInteger nextId = BigInteger.ONE;
    @GuardedBy("this")
    public String lastId = "0";

    public final synchronized String nextIdValue() {
        String bigInteger;
        // The current value is captured before the increment, so the first call returns "1" and
        // leaves nextId at 2.
        bigInteger = this.nextId.toString();
        this.nextId = this.nextId.add(BigInteger.ONE);
        this.lastId = bigInteger;
        return bigInteger;
    }

    public final synchronized String lastIdValue() {
        return this.lastId;
    }
}

package app.analytics;

import java.util.BitSet;

/**
 * Bit sets as the bytes stored in the measurement protos (bit 0 is the low bit of the first byte).
 */
public final class BitSetUtils {
    private BitSetUtils() {
    }

    public static byte[] toByteString(BitSet bits) {
        return bits.toByteArray();
    }
}

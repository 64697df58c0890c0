/*
 * Runnable that stores an MD5 MessageDigest in DigestHolder.digest and then counts down
 * DigestHolder.digestReady.
 */
package ads.client;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Initializer implements Runnable {
    public Md5Initializer(DigestWorker owner) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            DigestHolder.digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException unused) {
        } finally {
            // Runs in finally, so waiters on the latch are released even when MD5 is unavailable
            // and digest is left unchanged.
            DigestHolder.digestReady.countDown();
        }
    }
}

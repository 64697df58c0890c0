/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

/** The shared MD5 digest, once it is ready. */
public final class DigestHolder {
    public static volatile MessageDigest digest;
    public static final CountDownLatch digestReady = new CountDownLatch(1);
}

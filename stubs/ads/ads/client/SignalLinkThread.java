/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** Links the device for debug signals; there is no ad service to link with. */
public final class SignalLinkThread extends Thread {
    public SignalLinkThread(String linkCode) {
        super("SignalLinkThread");
    }
}

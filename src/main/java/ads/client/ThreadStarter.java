/*
 * Starts a new SignalLinkThread for each link code it receives.
 */
package ads.client;

public final class ThreadStarter implements DebugLinkListener {
    @Override
    public final void startLink(String linkCode) {
        new SignalLinkThread(linkCode).start();
    }
}

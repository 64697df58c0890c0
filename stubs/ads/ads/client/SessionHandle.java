/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

/** A DroidGuard session; DroidGuard is not part of this app, so it never starts. */
public final class SessionHandle implements GuardSession {
    public final CacheFileSet request;

    public SessionHandle(Object droidGuard, CacheFileSet request, ConfigProvider configProvider, ClearcutEventLogger logger) {
        this.request = request;
    }

    public boolean init() {
        return false;
    }

    public int getStatusCode() {
        return 0;
    }

    public void release() throws DroidGuardException {
    }
}

/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import java.util.HashMap;
import java.util.Map;

public final class RequestBuilder {
    public final Map<String, String> parameters = new HashMap<>();
    public final RequestBuilder2 source;

    public RequestBuilder(RequestBuilder2 source) {
        this.source = source;
    }
}

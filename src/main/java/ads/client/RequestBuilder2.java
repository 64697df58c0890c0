/*
 * Copies a RequestConfig's parameter map into a new HashMap at construction and keeps the config
 * and executor. build creates a RequestBuilder from this object, then copies
 * builder.source.parameters into builder.parameters.
 */
package ads.client;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RequestBuilder2 {
    public final Map<String, String> parameters;
    public final RequestConfig config;
    public final Executor executor;

    public final RequestBuilder build() {
        RequestBuilder builder = new RequestBuilder(this);
        builder.parameters.putAll(builder.source.parameters);
        return builder;
    }

    public RequestBuilder2(RequestConfig config, Executor executor) {
        this.config = config;
        // A copy, so later changes to this map leave config.parameters untouched.
        this.parameters = new HashMap<>(config.parameters);
        this.executor = executor;
    }
}

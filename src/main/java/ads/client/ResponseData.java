/*
 * Mutable record of one response. responseHeaders starts as an empty immutable map, so it is
 * non-null until it is reassigned.
 */
package ads.client;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResponseData {
    public long serverTime;
    public String url;
    public byte[] data;
    public List<ResponseHeader> headers;
    public long timestamp;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders = Collections.emptyMap();
}

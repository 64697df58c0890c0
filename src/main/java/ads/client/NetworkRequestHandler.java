/*
 * Abstract hook that turns a zzq request plus extra headers into an AdResponseFuture.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzq;

import java.util.Map;

public abstract class NetworkRequestHandler {
	public abstract AdResponseFuture buildResponse(zzq<?> request, Map<String, String> additionalHeaders);
}

/*
 * Bridges signal callbacks to a public QueryInfoGenerationCallback. On success it wraps the token
 * id, and for zza also the bundle, in a QueryInfo, stores the query value under that QueryInfo in
 * the shared queryTokens map, then reports success.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallbackAdapter extends SignalCallbackStub {
	public final QueryInfoGenerationCallback callback;

	public QueryInfoCallbackAdapter(QueryInfoGenerationCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(String queryTokenId, String queryValue) {
		QueryInfo queryInfo = new QueryInfo(new ParcelPayload(queryTokenId, null));
		// Stored before the callback, so code run from onSuccess can already look the value up by
		// this QueryInfo.
		AdsGlobals.instance.queryTokens.put(queryInfo, queryValue);
		callback.onSuccess(queryInfo);
	}

	@Override
	public final void onError(String queryTokenId) {
		// The string is passed through unchanged as the failure message.
		callback.onFailure(queryTokenId);
	}

	@Override
	public final void zza(String queryTokenId, String queryValue, Bundle bundle) {
		// Same as onSuccess, except the bundle is kept in the payload.
		QueryInfo queryInfo = new QueryInfo(new ParcelPayload(queryTokenId, bundle));
		AdsGlobals.instance.queryTokens.put(queryInfo, queryValue);
		callback.onSuccess(queryInfo);
	}
}

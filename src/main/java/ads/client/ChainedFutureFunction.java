/*
 * Future-chaining step: when invoked, it asks the source for a new future from the request
 * captured at construction, and passes that future, nextFuture and the factory's executor to
 * zzdpy.zza.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;

public final class ChainedFutureFunction implements zzdqj {
	public final ChainedFutureFactory factory;
	public final zzclm source;
	public final zzarj request;
	public final zzdqj nextFuture;

	public ChainedFutureFunction(ChainedFutureFactory factory, zzclm source, zzarj request, zzdqj nextFuture) {
		this.factory = factory;
		this.source = source;
		this.request = request;
		this.nextFuture = nextFuture;
	}

	@Override
	public final zzdri zzf(Object result) {
		return zzdpy.zza(source.zzo(request), nextFuture, factory.executor);
	}
}

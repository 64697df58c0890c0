/*
 * Builds an ad view object from a ViewHolderProvider's state. It assembles AdViewDependencies from
 * context-derived values, the cache, the executor and the view builder, finds the view for the ad
 * holder, and passes all of these, with the holder's ad object, attributes, three views and a new
 * AdViewTracker, to zzblq.zza. The component must be a ViewHolderProvider or the cast throws.
 */
package ads.client;

import com.google.android.gms.common.internal.Preconditions;
import android.view.View;

import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzblh;
import com.google.android.gms.internal.ads.zzblq;
import com.google.android.gms.internal.ads.zzbok;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbon;
import com.google.android.gms.internal.ads.zzdnx;

public final class ViewHolderFactory implements zzdnx {
    public final ViewHolderComponent component;

    public ViewHolderFactory(final ViewHolderComponent component) {
        this.component = component;
    }

    @Override
    public final Object apply(final Object o) {
        final ViewHolderProvider instance = (ViewHolderProvider) this.component;
        // Each call reads the cache and executor again through get().
        final AdViewDependencies dependencies = new AdViewDependencies(zzbon.zzf(instance.context), zzbol.zzd(instance.context), instance.cache.get(), instance.executor.get(), instance.appComponent.innerComponent.viewBuilder, new AdViewSupport(zzbol.zzd(instance.context), zzbok.zzb(instance.context)));
        final View view = zzblh.zza(instance.adHolder);
        final AdHolder adHolder = instance.adHolder;
        final zzbek adObject = adHolder.adObject;
        final AdAttributes attributes = adHolder.attributes;
        // Fails fast with this message if the holder's attributes are null, before any object is
        // built with them.
        Preconditions.checkNotNull(attributes, "Cannot return null from a non-@Nullable @Provides method");
        final AdHolder holder = instance.adHolder;
        return zzblq.zza(dependencies, view, adObject, attributes, holder.viewA, holder.viewB, holder.viewC, new AdViewTracker(instance.appComponent.app.trackerProvider.get(), zzbon.zzf(instance.context)));
    }
}

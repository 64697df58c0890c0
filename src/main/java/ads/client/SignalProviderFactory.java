/*
 * Turns a Bundle into a combined signal result for one ad request. zzf builds signal sources from
 * the AdComponent's request config and dependency graph, and wraps five of them with a long value
 * and a scheduled executor. It passes those five, a shared default source and a six-slot array,
 * eleven in all, to zzdpb.zza. The combination is bound to a background executor through zzdao.zza
 * and then applied to the converted bundle. Apart from DefaultSignalSource.INSTANCE and what the
 * graph's providers return, every source is created anew per call; the component is the only state
 * kept.
 */
package ads.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzawd;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjk;
import com.google.android.gms.internal.ads.zzbjm;
import com.google.android.gms.internal.ads.zzbjo;
import com.google.android.gms.internal.ads.zzbjq;
import com.google.android.gms.internal.ads.zzcyv;
import com.google.android.gms.internal.ads.zzdak;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdbx;
import com.google.android.gms.internal.ads.zzdcg;
import com.google.android.gms.internal.ads.zzdck;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdjt;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzzk;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalProviderFactory implements zzdqj {
    /**
     * Supplies the request config, the dependency graph and the two signal-source factory methods
     * that zzf reads on every call.
     */
    public final AdComponent component;

    public SignalProviderFactory(AdComponent adComponent) {
        this.component = adComponent;
    }

    @Override // com.google.android.gms.internal.ads.zzdqj
    public final zzdri zzf(Object obj) {
        AdComponent component = this.component;
        // obj must be a Bundle; any other type fails this cast with ClassCastException before any
        // source is built.
        Bundle bundle = (Bundle) obj;
        // Executor that the final combination is bound to in zzdao.zza; zzdjt.zzats() is called
        // separately for each source below that needs a background executor.
        BackgroundExecutor resultExecutor = zzdjt.zzats();
        zzavy idSource = zzbjm.zzage();
        BackgroundExecutor idExecutor = zzdjt.zzats();
        // The same zzdco.zzc call on the request config is repeated later to name sources[0].
        String requestName = zzdco.zzc(component.requestConfig);
        zzdbx idSignalSource = new zzdbx(idSource, idExecutor, requestName);
        ScheduledExecutorService idTimeoutExecutor = component.graph.scheduledExecutorProvider.get();
        // 0L here, as for the client and executor signals, while the app-info and device-info
        // wrappers take their long from a flag.
        zzcyv idSignal = new zzcyv<>(idSignalSource, 0L, idTimeoutExecutor);
        // checkNotNull throws NullPointerException carrying this message if its argument is null;
        // the same guard follows each wrapped signal and the default source.
        Preconditions.checkNotNull(idSignal, "Cannot return null from a non-@Nullable @Provides method");
        AppInfoSource appInfoSource = zzbiz.zzb(component.graph.appModule);
        ScheduledExecutorService appInfoExecutor = component.graph.scheduledExecutorProvider.get();
        RequestConfig requestConfig = component.requestConfig;
        // Read from the request parcel and passed to zzdcg alongside the ApplicationInfo derived
        // from the same config.
        boolean requestFlag = requestConfig.requestParcel.zzdpf;
        ApplicationInfo applicationInfo = zzdcn.zzb(requestConfig);
        zzdcg appInfoSignalSource = new zzdcg(appInfoSource, appInfoExecutor, requestFlag, applicationInfo);
        ScheduledExecutorService appInfoTimeoutExecutor = component.graph.scheduledExecutorProvider.get();
        zzzk<Long> appInfoTimeoutFlag = AdFlags.APP_INFO_SIGNAL_TIMEOUT;
        // The flag is read on every zzf call, so a changed value applies to the next request
        // without rebuilding the factory.
        long appInfoTimeout = AdsGlobals.instance.utilityService.zzd(appInfoTimeoutFlag).longValue();
        zzcyv appInfoSignal = new zzcyv<>(appInfoSignalSource, appInfoTimeout, appInfoTimeoutExecutor);
        Preconditions.checkNotNull(appInfoSignal, "Cannot return null from a non-@Nullable @Provides method");
        DeviceInfoSource deviceInfoSource = zzbjo.zzagg();
        ScheduledExecutorService deviceInfoExecutor = component.graph.scheduledExecutorProvider.get();
        Context deviceContext = zzbhe.zza(component.graph.contextModule);
        zzdck deviceSignalSource = new zzdck(deviceInfoSource, deviceInfoExecutor, deviceContext);
        ScheduledExecutorService deviceTimeoutExecutor = component.graph.scheduledExecutorProvider.get();
        zzzk<Long> deviceTimeoutFlag = AdFlags.DEVICE_INFO_SIGNAL_TIMEOUT;
        long deviceTimeout = AdsGlobals.instance.utilityService.zzd(deviceTimeoutFlag).longValue();
        // Device info uses its own flag, DEVICE_INFO_SIGNAL_TIMEOUT, read the same way as the
        // app-info value.
        zzcyv deviceSignal = new zzcyv<>(deviceSignalSource, deviceTimeout, deviceTimeoutExecutor);
        Preconditions.checkNotNull(deviceSignal, "Cannot return null from a non-@Nullable @Provides method");
        ClientInfoSource clientInfoSource = zzbjq.zzagi();
        Context clientContext = zzbhe.zza(component.graph.contextModule);
        ScheduledExecutorService clientExecutor = component.graph.scheduledExecutorProvider.get();
        BackgroundExecutor clientBackgroundExecutor = zzdjt.zzats();
        // Takes both a scheduled executor and a background executor, unlike the other wrapped
        // sources, which take one or the other.
        zzday clientSignalSource = new zzday(clientInfoSource, clientContext, clientExecutor, clientBackgroundExecutor);
        ScheduledExecutorService clientTimeoutExecutor = component.graph.scheduledExecutorProvider.get();
        zzcyv clientSignal = new zzcyv<>(clientSignalSource, 0L, clientTimeoutExecutor);
        Preconditions.checkNotNull(clientSignal, "Cannot return null from a non-@Nullable @Provides method");
        BackgroundExecutor boundExecutor = zzdjt.zzats();
        zzdcy executorSignalSource = new zzdcy(boundExecutor);
        ScheduledExecutorService executorTimeoutExecutor = component.graph.scheduledExecutorProvider.get();
        zzcyv executorSignal = new zzcyv<>(executorSignalSource, 0L, executorTimeoutExecutor);
        Preconditions.checkNotNull(executorSignal, "Cannot return null from a non-@Nullable @Provides method");
        // Shared singleton passed as is after the five wrapped signals, with no long value or
        // executor attached.
        zzdak defaultSource = DefaultSignalSource.INSTANCE;
        Preconditions.checkNotNull(defaultSource, "Cannot return null from a non-@Nullable @Provides method");
        // Every index is assigned below before the array is passed on, in a fixed order that
        // zzdpb.zza receives unchanged.
        zzdak[] sources = new zzdak[6];
        Context nameContext = zzbhe.zza(component.graph.contextModule);
        String sourceName = zzdco.zzc(component.requestConfig);
        BackgroundExecutor nameExecutor = zzdjt.zzats();
        // The first argument is null; the context, the request name and a background executor come
        // from the same component.
        sources[0] = new zzdbi(null, nameContext, sourceName, nameExecutor);
        SdkInfoSource sdkInfoSource = zzbjk.zzagc();
        BackgroundExecutor sdkExecutor = zzdjt.zzats();
        Context sdkContext = zzbhe.zza(component.graph.contextModule);
        sources[1] = new zzdbs(sdkInfoSource, sdkExecutor, sdkContext);
        // Slots 2 and 3 come from the component's own factory methods, so what they collect
        // depends on that component.
        sources[2] = component.createSignalSource();
        sources[3] = component.createSecondarySignalSource();
        ClientInfoSource settingsInfoSource = zzbjq.zzagi();
        int requestFlags = component.requestConfig.requestFlags;
        Context settingsContext = zzbhe.zza(component.graph.contextModule);
        zzawd adSettings = component.graph.adSettingsProvider.get();
        ScheduledExecutorService settingsExecutor = component.graph.scheduledExecutorProvider.get();
        BackgroundExecutor settingsBackgroundExecutor = zzdjt.zzats();
        // Takes the request flags int plus the context, ad settings from the graph, and both a
        // scheduled and a background executor.
        sources[4] = new zzdbm(settingsInfoSource, requestFlags, settingsContext, adSettings, settingsExecutor, settingsBackgroundExecutor);
        // The provider's value is cast to zzdak; an object of another type throws
        // ClassCastException here.
        sources[5] = (zzdak) component.graph.signalSourceProvider.get();
        // Argument order is the five wrapped signals, the default source, then the six-slot array;
        // convertBundle turns the incoming Bundle into the argument for zzt.
        return zzdao.zza(resultExecutor, zzdpb.zza(idSignal, appInfoSignal, deviceSignal, clientSignal, executorSignal, defaultSource, sources)).zzt(zzq.zzkw().convertBundle(bundle));
    }
}

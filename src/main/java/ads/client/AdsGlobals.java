/*
 * Process-wide holder of shared ad services, created eagerly in the static instance field. The
 * constructor builds the SDK info and a request processor wired with eight collaborators. It also
 * creates the metadata store, an event tracker, a utility service, a session id, a fixed version
 * descriptor, a random source and a query-token map. Two static getters return the metadata store
 * and the utility service. Other classes here read instance.utilityService directly to look up
 * flag values.
 */
package ads.client;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.internal.ads.zzaew;
import com.google.android.gms.internal.ads.zzaez;
import com.google.android.gms.internal.ads.zzape;
import com.google.android.gms.internal.ads.zzasr;
import com.google.android.gms.internal.ads.zzazz;
import com.google.android.gms.internal.ads.zzue;
import com.google.android.gms.internal.ads.zzuh;
import com.google.android.gms.internal.ads.zzyj;
import com.google.android.gms.internal.ads.zzzv;

import java.util.Random;
import java.util.WeakHashMap;

public final class AdsGlobals {
    /**
     * Not final, so reassigning it changes what both static getters and every direct reader of
     * instance see from then on.
     */
    public static AdsGlobals instance = new AdsGlobals();
    public final zzazz versionInfo;
    public final SdkInfo sdkInfo;
    public final RequestProcessor requestProcessor;
    public final MetadataStore metadataStore;
    public final UnusedStub eventTracker;
    public final zzzv utilityService;
    public final String sessionId;
    public final Random random;
    /**
     * Weak keys let an entry drop out once nothing else references its QueryInfo; WeakHashMap
     * itself is not synchronized.
     */
    public final WeakHashMap<QueryInfo, String> queryTokens;

    public AdsGlobals() {
        this.sdkInfo = new SdkInfo();
        this.requestProcessor = new RequestProcessor(new zzuh(), new zzue(), new zzyj(), new zzaew(), new zzasr(), new SignalCollector3(), new zzape(), new zzaez());
        this.metadataStore = new MetadataStore();
        this.eventTracker = new UnusedStub();
        this.utilityService = new zzzv();
        // Generated once per AdsGlobals object and fixed for its lifetime, since the field is
        // final.
        this.sessionId = SdkInfo.generateSessionId();
        this.versionInfo = new zzazz(0, 201004000, true);
        this.random = new Random();
        this.queryTokens = new WeakHashMap<>();
    }

    public static MetadataStore getMetadataStore() {
        return instance.metadataStore;
    }

    public static zzzv getUtilityService() {
        return instance.utilityService;
    }
}

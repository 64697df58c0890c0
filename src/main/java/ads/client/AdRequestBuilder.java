/*
 * Mutable holder that gathers the settings for an ad request in public fields: keywords, test
 * devices, excluded adapters, targeting values, flags and extras bundles. The int fields gender,
 * requestedOrientation and partnerFlag start at -1 until assigned. The object fields start as
 * null. addNetworkExtras and addCustomEventExtras file extras under class names, and
 * setMaxAdContentRating accepts only a fixed set of values.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.query.AdInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdRequestBuilder {
    public final HashSet<String> keywords = new HashSet();
    public final Bundle adapterExtras = new Bundle();
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtrasMap = new HashMap();
    public final HashSet<String> testDevices = new HashSet();
    public final Bundle customEventExtras = new Bundle();
    public final HashSet<String> excludedAdapters = new HashSet();
    public final List<String> keywordList = new ArrayList();
    public Date birthday;
    public int gender = -1;
    public boolean testMode;
    public Location location;
    public boolean useSecureRequests = false;
    public int requestedOrientation = -1;
    public String contentUrl;
    public String maxAdContentRating;
    public String requestAgent;
    public String requestOrigin;
    public int partnerFlag = -1;
    public AdInfo adInfo;

    @Deprecated
    public final void addNetworkExtras(NetworkExtras networkExtras) {
        // AdMob extras are unwrapped into adapterExtras under the AdMobAdapter class name. Any
        // other type goes into networkExtrasMap keyed by its runtime class, so a second instance
        // of the same class replaces the first. A null argument fails at getClass().
        if (networkExtras instanceof AdMobExtras) {
            this.adapterExtras.putBundle(AdMobAdapter.class.getName(), ((AdMobExtras) networkExtras).getExtras());
        } else {
            this.networkExtrasMap.put(networkExtras.getClass(), networkExtras);
        }
    }

    public final void addCustomEventExtras(Class<? extends CustomEvent> cls, Bundle bundle) {
        // Creates the shared custom-event bundle on first use so the putBundle below has a target;
        // later calls reuse it, and a repeated event class overwrites its earlier bundle.
        if (this.adapterExtras.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter") == null) {
            this.adapterExtras.putBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter", new Bundle());
        }
        this.adapterExtras.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter").putBundle(cls.getName(), bundle);
    }

    @Deprecated
    public final void setMaxAdContentRating(String maxAdContentRating) {
        // Only the four listed ratings are stored; any other value, null included, leaves the
        // previous rating in place.
        if ("G".equals(maxAdContentRating) || "PG".equals(maxAdContentRating) || "T".equals(maxAdContentRating) || "MA".equals(maxAdContentRating)) {
            this.maxAdContentRating = maxAdContentRating;
        }
    }
}

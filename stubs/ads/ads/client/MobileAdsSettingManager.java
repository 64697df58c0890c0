/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaha;
import com.google.android.gms.internal.ads.zzyy;

import java.util.List;

/** The ads settings of the app. */
public interface MobileAdsSettingManager extends IInterface {
    void initialize();

    void setAppVolume(float volume);

    void setPluginName(String pluginName);

    void setAppMuted(boolean muted);

    void setAppIdentifier(IObjectWrapper context, String appIdentifier);

    void setPluginNameWithCallback(String pluginName, IObjectWrapper callback);

    float getVolume();

    boolean isMuted();

    String getVersionString();

    void setAdRequestKey(String adRequestKey);

    void setAdapterListener(AdRequestInfo listener);

    void setEventListener(AppEventListener listener);

    List<zzaha> getAdapterStatuses();

    void setRewardedListener(zzyy listener);
}

/*
 * Declares accessors for stored signal state: the primary and secondary groups each have a count,
 * timestamp, string value and flag, while the tertiary group has only a value and flag. Settings
 * are exposed as a JSON object and written one key at a time through putSetting.
 */
package ads.client;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzqp;

import org.json.JSONObject;

public interface SignalRequest {

    int getPrimaryCount();

    long getPrimaryTimestamp();

    zzqp getCachedConfig();

    AdSignalSource getSignalSource();

    String getPrimaryValue();

    JSONObject getSettingsJson();

    void clear();

    void setPrimaryCount(int count);

    void setPrimaryTimestamp(long timestamp);

    void runWhenLoaded(Runnable task);

    void setPrimaryValue(String value);

    void putSetting(String key, String value, boolean flag);

    void setPrimaryFlag(boolean enabled);

    boolean isPrimaryFlagSet();

    int getSecondaryCount();

    long getSecondaryTimestamp();

    /**
     * Marked nullable, unlike the primary value's getter, which carries no nullness annotation.
     */
    @Nullable
    String getSecondaryValue();

    void setSecondaryCount(int count);

    void setSecondaryTimestamp(long timestamp);

    void setSecondaryValue(String value);

    void setSecondaryFlag(boolean enabled);

    boolean isSecondaryFlagSet();

    @Nullable
    String getTertiaryValue();

    void setTertiaryValue(@Nullable String value);

    void setTertiaryFlag(boolean enabled);

    boolean isTertiaryFlagSet();

    /**
     * Accepts null and, unlike the other values, has no matching getter here.
     */
    void setExtraValue(@Nullable String value);
}

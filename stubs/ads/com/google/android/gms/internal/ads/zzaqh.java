/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class zzaqh implements Parcelable {
    public static final Creator<zzaqh> CREATOR = new Creator<zzaqh>() {
        @Override
        public zzaqh createFromParcel(Parcel in) {
            return new zzaqh();
        }

        @Override
        public zzaqh[] newArray(int size) {
            return new zzaqh[size];
        }
    };

    /** The ad's view. */
    public View zzaae;
    /** The ad's asset views by name. */
    public Map<String, WeakReference<View>> zzdli;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

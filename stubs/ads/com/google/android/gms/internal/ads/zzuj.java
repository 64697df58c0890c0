/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad request as sent to the ad service. */
public final class zzuj implements Parcelable {
    public static final Creator<zzuj> CREATOR = new Creator<zzuj>() {
        @Override
        public zzuj createFromParcel(Parcel in) {
            return new zzuj();
        }

        @Override
        public zzuj[] newArray(int size) {
            return new zzuj[size];
        }
    };

    public boolean zzdpf;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

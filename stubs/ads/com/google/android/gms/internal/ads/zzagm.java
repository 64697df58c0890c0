/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzagm implements Parcelable {
    public static final Creator<zzagm> CREATOR = new Creator<zzagm>() {
        @Override
        public zzagm createFromParcel(Parcel in) {
            return new zzagm();
        }

        @Override
        public zzagm[] newArray(int size) {
            return new zzagm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

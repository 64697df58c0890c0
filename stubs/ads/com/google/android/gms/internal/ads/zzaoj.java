/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzaoj implements Parcelable {
    public static final Creator<zzaoj> CREATOR = new Creator<zzaoj>() {
        @Override
        public zzaoj createFromParcel(Parcel in) {
            return new zzaoj();
        }

        @Override
        public zzaoj[] newArray(int size) {
            return new zzaoj[size];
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

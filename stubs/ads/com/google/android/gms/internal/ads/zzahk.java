/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzahk implements Parcelable {
    public static final Creator<zzahk> CREATOR = new Creator<zzahk>() {
        @Override
        public zzahk createFromParcel(Parcel in) {
            return new zzahk();
        }

        @Override
        public zzahk[] newArray(int size) {
            return new zzahk[size];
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

/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzaha implements Parcelable {
    public static final Creator<zzaha> CREATOR = new Creator<zzaha>() {
        @Override
        public zzaha createFromParcel(Parcel in) {
            return new zzaha();
        }

        @Override
        public zzaha[] newArray(int size) {
            return new zzaha[size];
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

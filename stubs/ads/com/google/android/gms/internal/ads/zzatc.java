/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** A reward: its type and amount. */
public final class zzatc implements Parcelable {
    public static final Creator<zzatc> CREATOR = new Creator<zzatc>() {
        @Override
        public zzatc createFromParcel(Parcel in) {
            return new zzatc(in.readString(), in.readInt());
        }

        @Override
        public zzatc[] newArray(int size) {
            return new zzatc[size];
        }
    };

    public final String a_4;
    public final int a_5;

    public zzatc(String type, int amount) {
        this.a_4 = type;
        this.a_5 = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a_4);
        dest.writeInt(a_5);
    }
}

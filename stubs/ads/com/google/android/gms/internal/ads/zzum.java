/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdSize;

/** The size an ad is requested in: width and height in dp and the format name. */
public final class zzum implements Parcelable {
    public static final Creator<zzum> CREATOR = new Creator<zzum>() {
        @Override
        public zzum createFromParcel(Parcel in) {
            return new zzum();
        }

        @Override
        public zzum[] newArray(int size) {
            return new zzum[size];
        }
    };

    /** Full screen. */
    public boolean a_4;
    public int a_5;
    public String a_6;
    public int b;
    public boolean b_3;
    public boolean c;
    public int c_4;
    public int d;
    public boolean d_4;

    public zzum() {
    }

    public zzum(Context context, AdSize adSize) {
        this(context, new AdSize[]{adSize});
    }

    /** Takes its size from the first of the sizes. */
    public zzum(Context context, AdSize[] adSizes) {
        AdSize first = adSizes[0];
        this.c_4 = first.getWidth();
        this.a_5 = first.getHeight();
        this.a_6 = first.toString();
        this.b = first.getWidth();
        this.d = first.getHeight();
    }

    /** The full-screen size. */
    public static zzum a() {
        zzum size = new zzum();
        size.a_4 = true;
        return size;
    }

    /** The size of an invalid request. */
    public static zzum d() {
        zzum size = new zzum();
        size.a_6 = AdSize.INVALID.toString();
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

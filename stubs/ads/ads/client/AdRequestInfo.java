/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestInfo implements Parcelable {
    public static final Creator<AdRequestInfo> CREATOR = new Creator<AdRequestInfo>() {
        @Override
        public AdRequestInfo createFromParcel(Parcel in) {
            return new AdRequestInfo();
        }

        @Override
        public AdRequestInfo[] newArray(int size) {
            return new AdRequestInfo[size];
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

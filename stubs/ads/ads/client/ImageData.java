/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/** A native ad image's data. */
public final class ImageData extends NativeAd.Image {
    public Drawable drawable;
    public Uri uri;
    public double scale;
    public int size;
    public int flag;
}

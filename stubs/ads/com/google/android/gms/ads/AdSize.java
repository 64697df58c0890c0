/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads;

/** An ad's width and height in dp, with its format name. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize INVALID = new AdSize(0, 0, "invalid");

    private final int width;
    private final int height;
    private final String format;

    public AdSize(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return format;
    }
}

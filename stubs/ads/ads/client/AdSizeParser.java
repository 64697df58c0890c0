/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package ads.client;

import com.google.android.gms.ads.AdSize;

/** Reads the adSize/adSizes XML attribute: "BANNER" or "widthxheight", several separated by commas. */
public final class AdSizeParser {
    public static AdSize[] parse(String value) {
        String[] parts = value.split(",");
        AdSize[] sizes = new AdSize[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // Only BANNER is named here; the library also accepts LARGE_BANNER, SMART_BANNER and
            // others.
            if ("BANNER".equals(part)) {
                sizes[i] = AdSize.BANNER;
                continue;
            }
            String[] dimensions = part.split("[xX]");
            try {
                if (dimensions.length != 2) {
                    throw new NumberFormatException(part);
                }
                sizes[i] = new AdSize(Integer.parseInt(dimensions[0]), Integer.parseInt(dimensions[1]), part);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + part);
            }
        }
        if (sizes.length == 0) {
            throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + value);
        }
        return sizes;
    }
}

/*
 * Final holder tying one AdRequestConfig to one AdRequestHandler; the constructor accepts nulls
 * unchecked.
 */
package ads.client;

public final class AdPair {

    public final AdRequestConfig first;

    public final AdRequestHandler second;

    public AdPair(AdRequestConfig first, AdRequestHandler second) {
        this.first = first;
        this.second = second;
    }
}

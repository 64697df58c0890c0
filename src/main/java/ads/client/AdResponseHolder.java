/*
 * Pairs an ad request with its JSON response; both are fixed at construction.
 */
package ads.client;

import org.json.JSONObject;

public final class AdResponseHolder {
    public final AdRequestData adRequest;
    public final JSONObject responseJson;

    public AdResponseHolder(AdRequestData adRequestData, JSONObject jsonObject) {
        this.adRequest = adRequestData;
        this.responseJson = jsonObject;
    }
}

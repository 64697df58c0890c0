/*
 * Bundles one ad request's config with a new signals builder and a signals collector that writes
 * into that same builder using the config's settings.
 */
package ads.client;

public final class AdRequestHolder {
	public final AdRequestConfig config;
	public final SignalRequester requester;
	public final SignalsBuilder signals;

	public AdRequestHolder(AdRequestConfig config) {
		this.signals = new SignalsBuilder();
		this.config = config;
		requester = new SignalsCollector(signals, config.settings);
	}
}

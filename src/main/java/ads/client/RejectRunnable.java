/*
 * Task that, when run, calls reject on the zzajs request it was built with.
 */
package ads.client;

import com.talretia.clmchat.Utils.AppUtils;

import com.google.android.gms.internal.ads.zzajs;

public final class RejectRunnable implements Task {
	public final zzajs request;

	public RejectRunnable(zzajs request) {
		this.request = request;
	}

	@Override
	public final void run() {
		AppUtils.isVerboseLogging();
		request.reject();
	}
}

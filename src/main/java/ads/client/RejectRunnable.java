package ads.client;

import android.support.v4.media.MediaBrowserCompatApi21;

import com.google.android.gms.internal.ads.zzajs;

/**
 * Task that rejects the wrapped request.
 */
public final class RejectRunnable implements Task {
	public final zzajs request;

	public RejectRunnable(zzajs request) {
		this.request = request;
	}

	@Override
	public final void run() {
		// Runs before the rejection and carries no argument.
		MediaBrowserCompatApi21.a.a_10();
		request.reject();
	}
}

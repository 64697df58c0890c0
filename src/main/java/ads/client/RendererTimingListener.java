/*
 * Times the renderer stage when the rendererTimingEnabled flag is on: a RENDERER task's start
 * stores the elapsed-realtime clock in the shared state, and its success or failure stores the
 * time since then as the duration. Other task types are ignored.
 */
package ads.client;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzdkr;

public final class RendererTimingListener implements RendererListener {
	public final SynchronizedState timer;

	public RendererTimingListener(SynchronizedState timer) {
		this.timer = timer;
	}

	@Override
	public final void onTaskStarted(zzdkr type, String event) {
		if (AdsGlobals.instance.utilityService.zzd(AdFlags.rendererTimingEnabled).booleanValue() && zzdkr.RENDERER == type) {
			timer.setTimestamp(zzq.zzld().elapsedRealtime());
		}
	}

	@Override
	public final void onTaskSucceeded(zzdkr type, String event) {
		// A zero timestamp means no start was recorded, so no duration is written; with a start at
		// 1000 ms and success at 1250 ms, 250 is stored.
		if (AdsGlobals.instance.utilityService.zzd(AdFlags.rendererTimingEnabled).booleanValue() && zzdkr.RENDERER == type && timer.getTimestamp() != 0L) {
			timer.setDuration(zzq.zzld().elapsedRealtime() - timer.getTimestamp());
		}
	}

	@Override
	public final void onTaskCreated(zzdkr type, String event) {
	}

	@Override
	public final void onTaskFailed(zzdkr type, String event, Throwable error) {
		// Failure ends the measurement the same way as success, so the duration covers failed
		// renders too.
		if (AdsGlobals.instance.utilityService.zzd(AdFlags.rendererTimingEnabled).booleanValue() && zzdkr.RENDERER == type && timer.getTimestamp() != 0L) {
			timer.setDuration(zzq.zzld().elapsedRealtime() - timer.getTimestamp());
		}
	}
}

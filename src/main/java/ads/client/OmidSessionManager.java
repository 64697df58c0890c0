/*
 * Drives one omid session through a remote service, behind a static lock. loadOmidService loads
 * the service, and initializeSession loads it if needed and records whether remote initialization
 * succeeded. Each session call first checks the omidEnabled flag and then sessionReady, and
 * forwards to the service only when both hold. sessionReady and sessionStarting are static and
 * shared by every instance, while omidService belongs to each instance. Remote and null-pointer
 * failures are logged and turned into false, null or no action.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import javax.annotation.concurrent.GuardedBy;

public final class OmidSessionManager {
	public static final Object lock = new Object();
	@GuardedBy("lock")
	public static boolean sessionReady;
	@GuardedBy("lock")
	public static boolean sessionStarting;
	public OmidService omidService;

	public final void loadOmidService(Context context) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return;
			}
			// After the first attempt no later call loads again, whether or not that load
			// succeeded, since nothing here clears sessionStarting.
			if (sessionStarting) {
				return;
			}
			try {
				// Set before loading, so a failed load still marks the attempt as made.
				sessionStarting = true;
				omidService = AppUtils.loadCreator(context, "com.google.android.gms.ads.omid.DynamiteOmid", OmidServiceFactory::create);
			} catch (OmidLoadException e) {
				AppUtils.logWarning("#007 Could not call remote method.", e);
			}
		}
	}

	public final boolean initializeSession(Context context) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return false;
			}
			// A successful initialization is cached, so later calls return true with no remote
			// call.
			if (sessionReady) {
				return true;
			}
			try {
				// If loading was skipped here, for example because another instance already set
				// sessionStarting, this instance's omidService stays null and the next line's
				// NullPointerException is caught, giving false.
				loadOmidService(context);
				// A false result leaves sessionReady false, so the next call tries initialize
				// again.
				sessionReady = omidService.initialize(ObjectWrapper.wrap(context));
				return sessionReady;
			} catch (RemoteException | NullPointerException e) {
				AppUtils.logWarning("#007 Could not call remote method.", e);
				return false;
			}
		}
	}

	// The remote calls below run after the lock is released.
	@Nullable
	public final IObjectWrapper createAdSession(String partnerName, WebView web, String customTemplate, String customGuid, String noResource, String htmlResource) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return null;
			}
			if (!sessionReady) {
				return null;
			}
		}
		// A null omidService surfaces as a caught NullPointerException, giving null.
		try {
			return omidService.createAdSession(partnerName, ObjectWrapper.wrap(web), customTemplate, customGuid, noResource, htmlResource);
		} catch (RemoteException | NullPointerException e) {
			AppUtils.logWarning("#007 Could not call remote method.", e);
			return null;
		}
	}

	/**
	 * Like createAdSession, the three calls below do nothing unless the flag is on and
	 * initializeSession has succeeded, and they only log failures.
	 */
	public final void registerAdView(IObjectWrapper session, View adView) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return;
			}
			if (!sessionReady) {
				return;
			}
		}
		try {
			omidService.registerAdView(session, ObjectWrapper.wrap(adView));
		} catch (RemoteException | NullPointerException e) {
			AppUtils.logWarning("#007 Could not call remote method.", e);
		}
	}

	public final void attachAdView(IObjectWrapper session, View adView) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return;
			}
			if (!sessionReady) {
				return;
			}
		}
		try {
			omidService.attachAdView(session, ObjectWrapper.wrap(adView));
		} catch (RemoteException | NullPointerException e) {
			AppUtils.logWarning("#007 Could not call remote method.", e);
		}
	}

	public final void startSession(IObjectWrapper session) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return;
			}
			if (!sessionReady) {
				return;
			}
		}
		try {
			omidService.start(session);
		} catch (RemoteException | NullPointerException e) {
			AppUtils.logWarning("#007 Could not call remote method.", e);
		}
	}

	public final void finishSession(IObjectWrapper session) {
		synchronized (lock) {
			if (!AdsGlobals.instance.utilityService.zzd(AdFlags.omidEnabled).booleanValue()) {
				return;
			}
			if (!sessionReady) {
				return;
			}
		}
		try {
			omidService.finish(session);
		} catch (RemoteException | NullPointerException e) {
			AppUtils.logWarning("#007 Could not call remote method.", e);
		}
	}
}

/* Stand-in for the ads library's internals (the ad service is not rebuilt here): only the members ads.client calls, doing nothing beyond what lets that code run; no ad is ever fetched or shown. */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import ads.client.AdEventListener;
import ads.client.DebugSignalManager;

/** The ads library's shared services. */
public final class zzq {
    private static final DebugSignalManager DEBUG_SIGNALS = new DebugSignalManager();

    public static void zzkv() {
    }

    public static BundleConverter zzkw() {
        return new BundleConverter();
    }

    public static void zzkx() {
    }

    public static ErrorReporter zzla() {
        return new ErrorReporter();
    }

    public static Clock zzld() {
        return DefaultClock.getInstance();
    }

    public static DebugSignalManager zzlg() {
        return DEBUG_SIGNALS;
    }

    public static LooperHolder zzlk() {
        return new LooperHolder();
    }

    public static ListenerRegistry zzls() {
        return new ListenerRegistry();
    }

    public static final class BundleConverter {
        public Bundle convertBundle(Bundle bundle) {
            return bundle;
        }
    }

    /** Logs what went wrong; there is no ad service to report it to. */
    public static final class ErrorReporter {
        public void zza(Throwable error, String where) {
            android.util.Log.w("Ads", where, error);
        }

        public Settings zzwb() {
            return new Settings();
        }
    }

    public static final class Settings {
        public AppSettings a_7() {
            return new AppSettings();
        }
    }

    public static final class AppSettings {
        /** The ad unit the settings name; none. */
        public String b_3;
    }

    public static final class LooperHolder {
        public Looper a() {
            return Looper.getMainLooper();
        }
    }

    public static final class ListenerRegistry {
        public void zzb(AdEventListener listener) {
        }
    }
}

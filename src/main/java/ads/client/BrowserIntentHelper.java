/*
 * Helps open a URI in a browser activity. createViewIntent builds a VIEW intent with
 * FLAG_ACTIVITY_NEW_TASK set. resolveDefaultBrowser uses the context's PackageManager to collect
 * every activity that handles the intent and to pick out the system default when it is one of
 * them. withBrowserComponent returns a copy of the intent that is pinned to one chosen activity.
 */
package ads.client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.internal.zzq;

import java.util.ArrayList;
import java.util.List;

public final class BrowserIntentHelper {
    public final Context context;
    public final AdConfig handler;
    public final View view;

    public BrowserIntentHelper(Context context, AdConfig handler, View view) {
        this.context = context;
        this.handler = handler;
        this.view = view;
    }

    // Returns the default activity for the intent if it is among the matching activities;
    // all matching activities are added to the given list.
    public final ResolveInfo resolveDefaultBrowser(Intent intent, ArrayList<ResolveInfo> resolveInfos) {
        // Stays null when nothing resolves, when the default is not among the matches, or when a
        // failure is caught.
        ResolveInfo defaultInfo = null;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Without a PackageManager, the method returns before it touches the caller's list.
            if (packageManager == null) {
                return null;
            }
            // Only activities that accept the default category are listed and resolved.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolved = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities != null && resolved != null) {
                for (int i = 0; i < activities.size(); i++) {
                    ResolveInfo candidate = activities.get(i);
                    // Matching compares only the activity class name. For example, if
                    // resolveActivity returns the class that sits at index 2 of the query results,
                    // the resolved entry is returned.
                    if (resolved.activityInfo.name.equals(candidate.activityInfo.name)) {
                        defaultInfo = resolved;
                        break;
                    }
                }
            }
            // The caller's list receives every match, whether or not a default was found.
            resolveInfos.addAll(activities);
        } catch (Throwable e) {
            zzq.zzla().zza(e, "OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent");
        }
        return defaultInfo;
    }

    public static Intent createViewIntent(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK is needed when the intent is started from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            return intent;
        }
        return null;
    }

    public static Intent withBrowserComponent(Intent intent, ResolveInfo info) {
        // Works on a copy, so the caller's intent keeps no explicit component.
        Intent newIntent = new Intent(intent);
        ActivityInfo activityInfo = info.activityInfo;
        newIntent.setClassName(activityInfo.packageName, activityInfo.name);
        return newIntent;
    }
}

/*
 * Callable that looks up the app's own PackageInfo through the provider's Context. It passes the
 * package name and the versionCode, as a decimal string, to AppUtils.packageBundle and returns
 * that result.
 */
package ads.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.talretia.clmchat.Utils.AppUtils;

import java.util.concurrent.Callable;

public final class PackageVersionCallable implements Callable {
  public final PackageInfoProvider provider;
  public PackageVersionCallable(PackageInfoProvider packageInfoProvider)
  {
    provider = packageInfoProvider;
  }
  
  public final Object call()
    throws PackageManager.NameNotFoundException
  {
    PackageInfoProvider packageInfoProvider = provider;
    // Flags 0 request no extra package details. A failed lookup leaves call through
    // NameNotFoundException.
    PackageInfo packageInfo = packageInfoProvider.context.getPackageManager().getPackageInfo(packageInfoProvider.context.getPackageName(), 0);
    Context context = packageInfoProvider.context;
    // For example, versionCode 42 is passed as the string "42".
    return AppUtils.packageBundle(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
  }
}

package ads.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.media.MediaBrowserCompatApi21;

import java.util.concurrent.Callable;

public final class PackageVersionCallable implements Callable {
  public final PackageInfoProvider provider;
  public PackageVersionCallable(PackageInfoProvider packageInfoProvider)
  {
    provider = packageInfoProvider;
  }
  
  /**
   * Returns the result built from this app's package name and versionCode as a decimal string.
   */
  public final Object call()
    throws PackageManager.NameNotFoundException
  {
    PackageInfoProvider packageInfoProvider = provider;
    // Cannot throw NameNotFoundException in practice, since it asks about the running app's own
    // package.
    PackageInfo packageInfo = packageInfoProvider.context.getPackageManager().getPackageInfo(packageInfoProvider.context.getPackageName(), 0);
    Context context = packageInfoProvider.context;
    return MediaBrowserCompatApi21.a.a(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
  }
}

/*
 * Given a Context and a keyword set, yields a zzdri wrapping a String-to-String map.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdri;

import java.util.Map;
import java.util.Set;

public interface SignalCollector2 {

    zzdri<Map<String, String>> collectSignals(final Context context, Set<String> keywords);
}

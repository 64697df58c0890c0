/*
 * Renderer with nothing to render, so it passes null as the base class's second argument.
 */
package ads.client;

import android.view.View;

import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbvt;

import java.util.Collections;
import java.util.Set;

public final class EmptyContentProvider extends ContentRenderer {
	public EmptyContentProvider(View parent, ContentListener listener, ContentCallback callback) {
		super(parent, null, listener, callback);
	}

	@Override
	public final zzbsh render(Set<zzbvt<AdContent>> callback) {
		return new zzbsh(Collections.emptySet());
	}
}

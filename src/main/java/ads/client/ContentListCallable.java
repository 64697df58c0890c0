/*
 * Callable that wraps the holder's zzdmi string list in a zzdcc, using an empty immutable list
 * when the field is null so the result never carries a null list.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdcb;
import com.google.android.gms.internal.ads.zzdcc;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContentListCallable implements Callable {
    public final zzdcb holder;

    public ContentListCallable(final zzdcb holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        final List<String> contents = this.holder.zzdmi;
        final List list = contents == null ? Collections.emptyList() : contents;
        return new zzdcc(list);
    }
}

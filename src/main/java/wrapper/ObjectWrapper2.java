package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The wrapped-object binder interface as the common.connection interfaces name it: an
 * {@link IObjectWrapper}, so it is sent as its binder.
 */
public interface ObjectWrapper2 extends IObjectWrapper {
}

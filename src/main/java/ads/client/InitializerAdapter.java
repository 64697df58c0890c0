/*
 * Adapts a zzcnl to the Initializer interface: it treats the zzdgp object as an AdapterWrapper,
 * sets its muted flag, then hands the wrapped context to the wrapper's delegate.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzcnl;

public final class InitializerAdapter implements Initializer {
	public final zzcnl initializer;

	public InitializerAdapter(zzcnl initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void initialize(boolean appMuted, Context context) {
		try {
			try {
				((AdapterWrapper) initializer.zzdgp).setAppMuted(appMuted);
				AdapterWrapper wrapper = (AdapterWrapper) initializer.zzdgp;
				// A failure in the delegate call is wrapped in AdapterCallException, then
				// rewrapped as InitializerException that carries the original cause.
				try {
					wrapper.delegate.zzt(ObjectWrapper.wrap(context));
				} catch (Throwable e) {
					throw new AdapterCallException(e);
				}
			} catch (AdapterCallException e) {
				throw new InitializerException(e.getCause());
			}
		} catch (Throwable e) {
			// Rethrows unchanged whatever reached here, including InitializerException or a
			// ClassCastException from either cast, without a throws clause.
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

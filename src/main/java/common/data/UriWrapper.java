/*
 * Wraps a mutable Uri and bases equality and hash code on it, so two wrappers holding equal Uris,
 * or both holding null, compare equal.
 */
package common.data;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public final class UriWrapper {
	public Uri uri;

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof UriWrapper)) {
			return false;
		}
		if (this == o) {
			return true;
		}
		return Objects.equal(((UriWrapper)o).uri, this.uri);
	}

	@Override
	public final int hashCode() {
		return Objects.hashCode(this.uri);
	}
}

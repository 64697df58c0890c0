/*
 * Helpers that convert a string between its null and empty forms, or test for either form.
 */
package ads.client;

import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StringUtils {
    static {
        Logger.getLogger(StringUtils.class.getName());
    }

    /**
     * For example, "" gives null and "a" gives "a".
     */
    public static String nullIfEmpty(@NullableDecl String str) {
        return isEmptyOrNull(str) ? null : str;
    }

    public static boolean isEmptyOrNull(@NullableDecl String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The reverse of nullIfEmpty: null gives "", and any other string is returned as it is.
     */
    public static String emptyIfNull(@NullableDecl String str) {
        return str == null ? "" : str;
    }
}

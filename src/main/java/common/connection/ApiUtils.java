/*
 * Holds an empty final class with no members.
 */
package common.connection;

public final class ApiUtils {
}

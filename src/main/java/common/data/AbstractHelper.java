/*
 * Declares an empty abstract class with no members.
 */
package common.data;

public abstract class AbstractHelper {
}

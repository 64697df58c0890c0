/*
 * Declares an empty abstract base type with no fields or methods.
 */
package ads.client;

public abstract class AbstractSignalBase {
}

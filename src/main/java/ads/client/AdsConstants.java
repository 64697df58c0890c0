/*
 * Declares an empty final class with no fields or methods.
 */
package ads.client;

public final class AdsConstants {
}

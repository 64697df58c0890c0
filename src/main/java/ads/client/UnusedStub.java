/*
 * Declares an empty final class with only the implicit default constructor.
 */
package ads.client;

public final class UnusedStub {
}

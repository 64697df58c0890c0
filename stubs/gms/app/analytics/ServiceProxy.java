/* Stand-in for the Play services measurement service internals (not rebuilt): the binder interface of the measurement service. */
package app.analytics;

public interface ServiceProxy {
}

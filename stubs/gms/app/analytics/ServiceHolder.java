/* Stand-in for the Play services measurement service internals (not rebuilt): what an InactivityTask is scheduled on. */
package app.analytics;

public interface ServiceHolder {
}

/* Stand-in for the Play services measurement service internals (not rebuilt): the log of the measurement service client. */
package app.analytics;

import android.util.Log;

public class MeasurementLog {
    public final LogChannel info = new LogChannel(Log.INFO);
}

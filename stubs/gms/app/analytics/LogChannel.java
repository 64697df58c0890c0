/* Stand-in for the Play services measurement service internals (not rebuilt): one log level of the measurement log, written to the Android log. */
package app.analytics;

import android.util.Log;

public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "AppMeasurement", message);
    }

    public void log(String message, Throwable throwable) {
        Log.println(priority, "AppMeasurement", message + "\n" + Log.getStackTraceString(throwable));
    }
}

/* Stand-in for the Play services measurement service internals (not rebuilt): the app id and the log channels of the measurement state. */
package app.analytics;

import android.util.Log;

public class AppState {
    public String appId;
    public final LogChannel infoLogger = new LogChannel(Log.INFO);
    public final LogChannel errorLogger = new LogChannel(Log.ERROR);

    public void checkInitialized() {
    }
}

package app.chat.callback;

/**
 * A deferred action, run when the profile's location cannot be shown.
 */
public interface InactivityTask {

    void execute();
}

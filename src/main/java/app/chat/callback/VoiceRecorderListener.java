package app.chat.callback;

/**
 * Marker interface of app.request.profile.LocationFailureAdapter, which declares no listener methods.
 */
public interface VoiceRecorderListener {
}

package app.chat.callback;

/**
 * Marker interface of app.request.profile.InformationCallbackAdapter, which declares no listener methods.
 */
public interface ConnectionListener {
}

package app.chat.callback;

/**
 * Marker interface of app.request.profile.FriendshipCallbackImpl, which declares no listener methods.
 */
public interface ChatEventsListener {
}

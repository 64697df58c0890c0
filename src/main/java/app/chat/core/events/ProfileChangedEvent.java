package app.chat.core.events;

/**
 * Posted when the signed-in user's profile was saved.
 */
public class ProfileChangedEvent {
}

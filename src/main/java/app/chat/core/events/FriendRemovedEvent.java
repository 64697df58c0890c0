package app.chat.core.events;

/**
 * Posted when a friend was removed, here or by the other side.
 */
public class FriendRemovedEvent {
}

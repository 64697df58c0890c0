package app.chat.base.events;

/**
 * Posted when a conversation was cleared; remote tells whether the server copy went too.
 */
public class ChatClearedEvent {
    public final int friendId;
    public final boolean remote;

    public ChatClearedEvent(int friendId, boolean remote) {
        this.friendId = friendId;
        this.remote = remote;
    }
}

package app.chat.callback;

/**
 * Result of the friendship check: true when the two users are friends.
 */
public interface ImageLoadListener {

    void onResult(boolean result);
}

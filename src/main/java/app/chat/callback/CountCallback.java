package app.chat.callback;

/**
 * Result of counting a friend's unread messages; delivered on the main thread.
 */
public interface CountCallback {

    void onFailed();

    void onSuccess(int total);
}

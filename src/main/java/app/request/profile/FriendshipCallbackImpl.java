/*
 * Holds a ProfilePresenter and implements ChatEventsListener without overriding any of its
 * methods.
 */
package app.request.profile;

import app.chat.callback.ChatEventsListener;

public class FriendshipCallbackImpl implements ChatEventsListener {

    public final ProfilePresenter presenter;

    public FriendshipCallbackImpl(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

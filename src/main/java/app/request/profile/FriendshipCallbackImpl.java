package app.request.profile;

import app.chat.callback.FriendshipCallback;

/**
 * Holds the presenter; no listener methods are overridden here.
 */
public class FriendshipCallbackImpl implements FriendshipCallback {

    public final ProfilePresenter presenter;

    public FriendshipCallbackImpl(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

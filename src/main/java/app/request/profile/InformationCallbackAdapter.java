package app.request.profile;

import app.chat.callback.InformationCallback;

/**
 * Holds the presenter; no listener methods are overridden here.
 */
public class InformationCallbackAdapter implements InformationCallback {

    public final ProfilePresenter presenter;

    public InformationCallbackAdapter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

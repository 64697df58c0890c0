package app.request.profile;

import app.chat.callback.LocationFailureListener;

/**
 * Holds the presenter; no listener methods are overridden here.
 */
public class LocationFailureAdapter implements LocationFailureListener {

    public final ProfilePresenter presenter;

    public LocationFailureAdapter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

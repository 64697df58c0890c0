/*
 * Holds a ProfilePresenter and implements ConnectionListener without overriding any of its
 * methods.
 */
package app.request.profile;

import app.chat.callback.ConnectionListener;

public class InformationCallbackAdapter implements ConnectionListener {

    public final ProfilePresenter presenter;

    public InformationCallbackAdapter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

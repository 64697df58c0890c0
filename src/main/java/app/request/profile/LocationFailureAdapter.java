/*
 * Holds a ProfilePresenter and implements VoiceRecorderListener without overriding any of its
 * methods.
 */
package app.request.profile;

import app.chat.callback.VoiceRecorderListener;

public class LocationFailureAdapter implements VoiceRecorderListener {

    public final ProfilePresenter presenter;

    public LocationFailureAdapter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}

package app.chat.profile;

import androidx.annotation.StringRes;

/**
 * The profile information view driven by app.request.profile.ProfilePresenter.
 */
public interface ProfileView {

    void showLoadingSituation();

    void hideLoadingSituation();

    /**
     * isFriends and isNotFriends switch the view between the two friendship states.
     */
    void isFriends();

    void isNotFriends();

    void showSongInformation();

    void hideSongInformation();

    void showBiografia(String biografia);

    void hideLocation();

    void showAge(String age);

    void hideAge();

    /**
     * relationship and gender are string resource ids, not text.
     */
    void showRelationship(@StringRes int relationship);

    void hideRelationship();

    void showGender(@StringRes int gender);

    void hideGender();
}

package app.chat.model;

import com.talretia.clmchat.Entidades.UserInformation;

/**
 * Presenter of a profile's information tab (implemented by app.request.profile.ProfilePresenter).
 */
public interface ChatModel {

    void checkFriendship();

    void updateSongState();

    void showUserInformation(UserInformation userInfo);
}

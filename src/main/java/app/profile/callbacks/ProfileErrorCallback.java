package app.profile.callbacks;

import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.R;

import es.dmoral.toasty.Toasty;

import app.chat.callback.TypingListener;

/**
 * Any error shows a generic toast and closes the profile screen.
 */
public class ProfileErrorCallback implements TypingListener {
    public final UserProfileActivity activity;

    public ProfileErrorCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        Toasty.error(activity, activity.getString(R.string.algo_deu_errado)).show();
        activity.finish();
    }
}

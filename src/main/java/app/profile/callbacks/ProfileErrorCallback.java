package app.profile.callbacks;

import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;

import es.dmoral.toasty.Toasty;

import app.chat.callback.ResponseCallback;
import app.pager.adapters.ProfilePagerAdapter;

/**
 * The loaded person fills the profile screen and its tabs; any error shows a generic toast and
 * closes the profile screen.
 */
public class ProfileErrorCallback implements ResponseCallback {
    public final UserProfileActivity activity;

    public ProfileErrorCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Pessoa pessoa) {
        activity.pessoa = pessoa;
        activity.refreshProfile();
        // The tabs were made with the id only; new ones get the whole person (and lose their icons).
        activity.mViewPager.setAdapter(new ProfilePagerAdapter(activity.getSupportFragmentManager(), pessoa));
        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_access_time);
        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_peoples);
        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_more);
    }

    @Override
    public void onError(Exception ex) {
        Toasty.error(activity, activity.getString(R.string.algo_deu_errado)).show();
        activity.finish();
    }
}

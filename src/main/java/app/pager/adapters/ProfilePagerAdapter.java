/*
 * Three-tab profile pager for info, friends list and more options, each built on demand with the
 * person under the key "pessoa". Changing person affects only fragments made after the change.
 */
package app.pager.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.fragments.InforProfileFragment;

import app.chat.friends.ProfileMoreOptionsFragment;
import app.chat.friends.FriendsListFragment;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    public Pessoa person;

    public ProfilePagerAdapter(FragmentManager fm, Pessoa person) {
        super(fm);
        this.person = person;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle per call keeps tabs from sharing one arguments object.
        Bundle args = new Bundle();
        args.putParcelable("pessoa", person);
        switch (position) {
            case 0:
                Fragment profile = new InforProfileFragment();
                profile.setArguments(args);
                return profile;
            case 1:
                Fragment friends = new FriendsListFragment();
                friends.setArguments(args);
                return friends;
            case 2:
                Fragment moreOptions = new ProfileMoreOptionsFragment();
                moreOptions.setArguments(args);
                return moreOptions;
        }
        // getCount limits positions to 0–2, so the pager does not ask for this null.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

}

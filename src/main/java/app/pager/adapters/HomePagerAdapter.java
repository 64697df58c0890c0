/*
 * Two-page home pager: page 0 is the friends list and any other position gives the people
 * suggestions, with a new fragment built on each getItem call.
 */
package app.pager.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.chat.friends.FriendsFragment;
import app.chat.friends.PeopleSuggestionsFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public HomePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new FriendsFragment();
        else return new PeopleSuggestionsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

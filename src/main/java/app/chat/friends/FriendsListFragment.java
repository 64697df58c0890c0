package app.chat.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Adapters.SugestaoPessoasAdapter;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Repository.FriendsRepository.FriendsRepository;

/**
 * Profile tab with the friends of the person in the "pessoa" argument, as a three-column grid; a
 * tap opens that friend's profile.
 */
public class FriendsListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Pessoa pessoa = requireArguments().getParcelable("pessoa");

        new FriendsRepository().getFriends(pessoa.getId(), friends -> {
            if (getView() == null) return;
            TextView txtFriendsCount = getView().findViewById(R.id.txtFriendsCount);
            txtFriendsCount.setText(getString(R.string.numero_amigos, friends.size()));
            RecyclerView rcFriends = getView().findViewById(R.id.rcFriends);
            rcFriends.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rcFriends.setAdapter(new SugestaoPessoasAdapter(requireActivity(), friends));
        }, error -> {
        });
    }
}

/*
 * Shows recently online people as suggestions. When the view is created it queues a GET for the
 * session's address id, turns the JSON reply into a list of Pessoa, drops the current user and
 * binds the rest to a three-column grid. The see-all link is wired only after a reply arrives, and
 * it opens the full listing with ultimosOnline set to true.
 */
package app.chat.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.talretia.clmchat.Adapters.SugestaoPessoasAdapter;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaListarNovasPessoas;
import com.talretia.clmchat.Repository.FriendsRepository.FriendsRepository;

import app.glide.DefaultPolicy;
import app.chat.model.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PeopleSuggestionsFragment extends Fragment {

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_inicio_new_people, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StringRequest request = new StringRequest(Request.Method.GET, "https://chat-api.example/lastestusersonline/" + UserSession.getInstance().getEnderecoId() + "/0", response -> {
            // The reply arrives asynchronously and may land after the view is gone; with || this
            // passes if either the activity or the view exists, so the getView() check below is
            // what guards the view work.
            if (getActivity() != null || getView() != null) {
                Gson gson = new Gson();
                ArrayList<Pessoa> pessoas = new ArrayList<>((Collection<Pessoa>) gson.fromJson(response, FriendsRepository.PEOPLE));
                // the current user is not suggested to themselves
                Pessoa eu = new Pessoa();
                eu.setId(UserSession.getInstance().getId());
                // remove(Object) matches through Pessoa.equals and drops only the first match, so
                // the self-entry goes only if that equality rests on the id set here.
                pessoas.remove(eu);
                if (getView() != null) {
                    RecyclerView recyclerView = getView().findViewById(R.id.rcLatestOnline);
                    recyclerView.setHasFixedSize(true);
                    // Three columns, vertical orientation (1), not reversed.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
                    SugestaoPessoasAdapter suggestion = new SugestaoPessoasAdapter(getActivity(), pessoas);
                    recyclerView.setAdapter(suggestion);
                    getView().findViewById(R.id.txtSeeAllOnline).setOnClickListener(this::onSeeAllClicked);
                }
            }
        }, error -> {
        });
        // The class-name tag lets the queue cancel this fragment's requests as a group with
        // cancelAll.
        request.setTag(PeopleSuggestionsFragment.class.getName());
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    public final void onSeeAllClicked(View v) {
        startActivity(new Intent(getContext(), TelaListarNovasPessoas.class).putExtra("ultimosOnline", true));
    }
}

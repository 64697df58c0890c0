/*
 * Pages through people recently online in the user's region, shown in a three-column grid. The
 * first page loads from onCreate, and each later page loads from the scroll listener once the grid
 * cannot scroll further down. Each page's rows, minus the user's own, are appended to pessoas,
 * which the adapter shares. The offset inicio, together with the loading and reachedEnd flags, is
 * the state that keeps requests in order and stops them once a page comes back empty.
 */
package com.talretia.clmchat;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.talretia.clmchat.Adapters.SugestaoPessoasAdapter;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Repository.FriendsRepository.FriendsRepository;

import app.glide.DefaultPolicy;
import app.glide.ThemedActivity;
import app.chat.model.UserSession;

import java.util.ArrayList;

/**
 * Every person recently online in the user's region ("ultimosOnline"), in pages of the same
 * endpoint the home suggestions use; the next page loads when the grid is scrolled to its end.
 */
public class TelaListarNovasPessoas extends ThemedActivity {

    public ArrayList<Pessoa> pessoas = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    // inicio counts the rows received, the user's own row included, so it is the next offset.
    public int inicio;
    /**
     * loading blocks a second request while one is in flight; reachedEnd stops paging for good
     * once an empty page arrives.
     */
    public boolean loading, reachedEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_listar_novas_pessoas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (getIntent().getBooleanExtra("ultimosOnline", false)) toolbar.setTitle(R.string.pessoas_online);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.rcLatestOnline);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SugestaoPessoasAdapter(this, pessoas));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false only when the grid is at its bottom edge.
                if (!loading && !reachedEnd && !rv.canScrollVertically(1)) loadPeople();
            }
        });
        loadPeople();
    }

    public void loadPeople() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The region id and the offset form the path, e.g. region 7 after 20 received rows asks
        // for ".../7/20".
        StringRequest request = new StringRequest(Request.Method.GET, "https://chat-api.example/lastestusersonline/"
                + UserSession.getInstance().getEnderecoId() + "/" + inicio, response -> {
            ArrayList<Pessoa> novas = new Gson().fromJson(response, FriendsRepository.PEOPLE);
            // A null or empty body ends paging; inicio and the list stay as they were.
            if (novas == null || novas.isEmpty()) {
                reachedEnd = true;
            } else {
                inicio += novas.size();
                // The user's own row is dropped here, yet it was already counted in inicio. For
                // example, 20 rows including the user's add 19 people and move the offset by 20.
                for (Pessoa p : novas) if (p.getId() != UserSession.getInstance().getId()) pessoas.add(p);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            loading = false;
            progressBar.setVisibility(View.GONE);
        }, error -> {
            loading = false;
            progressBar.setVisibility(View.GONE);
        });
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

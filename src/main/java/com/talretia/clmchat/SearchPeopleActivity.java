/*
 * Searches people through a paged POST request and shows the results in a growing list. The term
 * comes either from the launching intent's "busca" extra or from the toolbar SearchView; each
 * submit cancels requests tagged with this activity, clears the list and loads again from offset
 * zero. loadPeople sends the current list size as the offset, appends each returned page, and sets
 * reachedEnd on an empty page so the scroll listener stops asking. The loading flag keeps the
 * scroll listener from starting a second request while one is pending.
 */
package com.talretia.clmchat;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talretia.clmchat.Core.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Adapters.SugestaoPessoasAdapter;
import com.talretia.clmchat.Entidades.Pessoa;

import app.glide.DefaultPolicy;
import app.glide.ThemedActivity;
import app.chat.model.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPeopleActivity extends ThemedActivity {

    public SearchView searchView;
    public Toolbar toolbar;
    public AdView adView;


    public RecyclerView recyclerView;
    /**
     * Results shown by the adapter; rows are only appended or cleared, and the size doubles as the
     * offset of the next page.
     */
    public ArrayList<Pessoa> people;
    public String searchTerm;
    /**
     * loading is true from the start of a request until its success or error callback; reachedEnd
     * becomes true when a page comes back empty and is reset only by onCreate or a new submit.
     */
    public boolean loading = false, reachedEnd;
    public ProgressBar progressBar;

    /**
     * Does not check loading or reachedEnd itself; the scroll listener checks both before calling
     * it, while the initial load, submit and retry call it directly.
     */
    public void loadPeople() {

        loading = true;
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, "https://search-api.example/busca",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Pessoa>>() {
                        }.getType();

                        ArrayList<Pessoa> newPeople = gson.fromJson(response, listType);

                        // The raw body is tested first, so an empty body stops here before
                        // newPeople is used; an empty body or an empty array ends paging for this
                        // term.
                        if (response.isEmpty() || newPeople.isEmpty()) {

                            reachedEnd = true;
                            loading = false;
                            progressBar.setVisibility(View.GONE);
                        } else {

                            // New rows go after the existing ones, so the list size stays equal to
                            // the offset the next request sends.
                            people.addAll(newPeople);
                            if (recyclerView.getAdapter() != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }

                            loading = false;
                            progressBar.setVisibility(View.GONE);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // The retry snackbar appears only when nothing has loaded yet; a failed later page
                // just hides the spinner, and scrolling again retries it because loading is reset
                // below.
                if (people.size() == 0) {
                    Snackbar snackbar = Snackbar.make(recyclerView, R.string.voce_nao_esta_conectado, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(Color.WHITE);

                    snackbar.setAction(R.string.tentar_novamente, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                            // With the list still empty, the retry asks for the same searchTerm
                            // from offset zero.
                            loadPeople();
                        }
                    });
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#42b6e7"));

                    snackbar.show();
                }

                // Reset on every error so the scroll listener can start another request.
                loading = false;
                progressBar.setVisibility(View.GONE);


            }
        }) {


            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                // Offset equals the rows already held: with 20 loaded the server is asked from
                // "20", and after a submit clears the list it starts at "0".
                params.put("inicio", String.valueOf(people.size()));
                params.put("busca", searchTerm);
                params.put("userId", String.valueOf(UserSession.getInstance().getId()));
                return params;
            }
        };

        // The retry policy and queue are static fields on AppUtils, created lazily and shared by
        // every instance of this screen; the queue falls back to App.requestQueue.
        if (AppUtils.searchRetryPolicy == null) {
            AppUtils.searchRetryPolicy = new DefaultPolicy();
        }
        request.setRetryPolicy(AppUtils.searchRetryPolicy);
        // Tagged so that a new search can cancel a page still in flight.
        request.setTag(this);
        if (AppUtils.searchQueue == null) {
            AppUtils.searchQueue = App.requestQueue;
        }
        AppUtils.searchQueue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_contatos);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        // A new screen always starts with paging open.
        reachedEnd = false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.rcContatos);
        progressBar = findViewById(R.id.progressBar);


        // Launched with a "busca" extra, the screen searches at once; otherwise it shows the plain
        // search title and hides the spinner until a term is submitted.
        if (getIntent().getExtras() != null && getIntent().hasExtra("busca")) {

            searchTerm = getIntent().getExtras().getString("busca");
            toolbar.setTitle(getResources().getString(R.string.buscando) + " " + searchTerm);

        } else {
            toolbar.setTitle(getString(R.string.buscar));
            progressBar.setVisibility(View.GONE);
        }

        people = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new SugestaoPessoasAdapter(this, people));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the activity's field rather than the callback parameter; the listener is
                // attached to that same view.
                LinearLayoutManager layoutManager = (LinearLayoutManager) SearchPeopleActivity.this.recyclerView.getLayoutManager();

                if (layoutManager != null) {
                    if (!loading) {

                        // More rows are fetched once the last visible position plus one reaches
                        // size minus two. For example, with 20 rows the fetch happens when
                        // position 17 or a later one is the last visible one, also after a fling
                        // past it or when every row fits on screen.
                        if (!people.isEmpty() && layoutManager.findLastVisibleItemPosition() + 1 >= people.size() - 2) {


                            if (!reachedEnd) {
                                loadPeople();
                            }


                        }
                    }

                }


            }

        });

        // The first page loads only when AppUtils.hasText accepts the term, so an intent without
        // one stays idle.
        if (AppUtils.hasText(searchTerm)) {

            loadPeople();
        }


        LinearLayout adViewLayout = findViewById(R.id.adViewLayout);

        // The banner is built in code and added to adViewLayout; onDestroy removes and destroys
        // it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_perfil_banner));
        adView.setAdSize(AdSize.BANNER);

        adViewLayout.addView(adView);

        AdRequest ad = AppUtils.newAdRequest();

        adView.loadAd(ad);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Getting reference to the SearchView

        getMenuInflater().inflate(R.menu.listar_produtos, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);


        // searchView stays null when the menu has no search item, and the guard below then skips
        // attaching the searchable configuration.
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {

                    // Resetting reachedEnd and clearing the list before loadPeople makes the new
                    // request start at offset zero with paging reopened.
                    reachedEnd = false;
                    searchTerm = s;

                    toolbar.setTitle(getString(R.string.buscando));
                    // A page of the previous search must not land in the new list.
                    if (AppUtils.searchQueue != null) AppUtils.searchQueue.cancelAll(SearchPeopleActivity.this);
                    people.clear();

                    loadPeople();

                    // Returning false lets the SearchView also run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });
        }

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner's listener is detached and the view removed from its layout before it is
        // destroyed.
        LinearLayout adViewLayout = findViewById(R.id.adViewLayout);
        adView.setAdListener(null);
        adViewLayout.removeAllViews();
        adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                this.onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows a paged list of incoming friend requests and lets the user accept or decline each one, or
 * open the sender's profile. onCreate builds the list and a scroll listener, then loadRequests
 * fetches pages from the server. Each fetch uses the current list size as the offset and appends
 * the parsed results to friendsRequests, which the adapter reads directly. Accept and decline send
 * POST requests through the app-wide request queue, and the entry is removed only when the server
 * answers. A banner ad is created in onResume and destroyed in onPause, and the toolbar subtitle
 * survives recreation through the saved instance state.
 */
package com.talretia.clmchat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.RejectFriendRequest;
import app.glide.ThemedActivity;
import app.chat.model.UserSession;
import app.glide.DefaultPolicy;
import app.chat.support.InterstitialAdListener;
import app.common.util.text.StringFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.CustomViews.TextViewCLM;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.FriendsRequest;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Utils.ImageUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelaSocitacaoAmizade extends ThemedActivity {
    /**
     * Backing list shared with the adapter, which keeps no copy of its own, so each change here
     * needs a matching notify call on the adapter.
     */
    public ArrayList<FriendsRequest> friendsRequests;
    public RecyclerView recyclerView;
    /**
     * True while a page request is in flight, so the scroll listener does not queue a second fetch
     * for the same offset.
     */
    public boolean loading = false;
    public CharSequence texto;
    /**
     * Kept in a field so loadRequests can detach it once a page adds nothing, and so onDestroy can
     * remove it.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * A new banner is created on every resume and destroyed on every pause, so this is null until
     * the first onResume.
     */
    public AdView adView;

    /**
     * Binds each friend request to a row, reading the activity's friendsRequests list on every
     * call.
     */
    public class FriendsRequestAdapter extends RecyclerView.Adapter<FriendsRequestAdapter.FriendsRequestViewHolder> {
        public LayoutInflater layoutInflater;
        public TelaSocitacaoAmizade screen = TelaSocitacaoAmizade.this;
        public FriendsRequestAdapter() {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public FriendsRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_contatos_adicionando, parent, false);

            return new FriendsRequestViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return friendsRequests.size();
        }

        @Override
        public void onBindViewHolder(final FriendsRequestViewHolder holder, int position) {
            // The listeners below capture the request object rather than its position, so later
            // callbacks find the item by identity even after other rows have been removed.
            final FriendsRequest request = friendsRequests.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(TelaSocitacaoAmizade.this, UserProfileActivity.class).putExtra("pessoa", request.toPessoa()), 480);
                }
            });
            holder.nameView.setText(request.getName());
            // An empty phrase falls back to the default greeting string.
            holder.fraseView.setFrase(request.getFrase().isEmpty() ? getResources().getString(R.string.vamos_ser_amigos) : request.getFrase());
            holder.acceptButton.setOnClickListener(new AcceptListener(request));
            holder.declineButton.setOnClickListener(new DeclineListener(request, holder.itemView));

            ImageUtils.loadAvatar(TelaSocitacaoAmizade.this, holder.photoView, request.getFotoRight());
        }

        @Override
        public void onViewRecycled(@NonNull FriendsRequestViewHolder holder) {
            // Clearing the listeners stops a recycled row from keeping references to the request
            // it last showed until it is bound again.
            super.onViewRecycled(holder);
            holder.acceptButton.setOnClickListener(null);
            holder.declineButton.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }

        public class FriendsRequestViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextViewCLM fraseView;
            public ImageView photoView;
            public TextView acceptButton;
            public TextView declineButton;

            public FriendsRequestViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txtNome);
                fraseView = itemView.findViewById(R.id.edtFrase);
                photoView = itemView.findViewById(R.id.imageView);
                acceptButton = itemView.findViewById(R.id.btnAceitar);
                declineButton = itemView.findViewById(R.id.btnRecusar);

                // The scene colour is read once, when the holder is created, not on each bind; it
                // tints the accept button's background and the decline button's text.
                int cor = UserSession.getInstance().getScene().getCor();
                Drawable drawable = TelaSocitacaoAmizade.this.getResources().getDrawable(R.drawable.white_round);
                drawable.setColorFilter(new PorterDuffColorFilter(cor, PorterDuff.Mode.SRC_IN));
                acceptButton.setBackground(drawable);
                declineButton.setTextColor(cor);
            }
        }

        /**
         * Asks for confirmation first, then posts the rejection; the row is removed only after a
         * successful response.
         */
        public class DeclineListener implements View.OnClickListener {
            public FriendsRequest request;
            public View view;
            public FriendsRequestAdapter adapter = FriendsRequestAdapter.this;

            public DeclineListener(FriendsRequest request, View view) {
                this.request = request;
                this.view = view;
            }

            @Override
            public void onClick(View view) {
                AlertDialog.Builder alerta = new AlertDialog.Builder(TelaSocitacaoAmizade.this);
                alerta.setTitle(getString(R.string.deseja_recusar) + request.getName() + "?");
                alerta.setPositiveButton(getResources().getString(R.string.sim), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Request<String> apagarFriendRequest = new RejectFriendRequest(DeclineListener.this, Request.Method.POST, "https://chat-live-messenger-e4222.appspot.com/configureamizadenovo", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Looks up the position at response time, since earlier removals
                                // may have shifted it since binding; if the request is already
                                // gone, nothing is removed or notified.
                                int position = friendsRequests.indexOf(request);
                                if (friendsRequests.remove(request)) notifyItemRemoved(position);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the row stays in the list and an error toast is
                                // shown.
                                error.printStackTrace();
                                Toasty.error(TelaSocitacaoAmizade.this, R.string.algo_deu_errado).show();
                            }
                        });
                        // DefaultPolicy sets the timeout and retry behaviour, and the request then
                        // goes onto the single queue held by App.
                        apagarFriendRequest.setRetryPolicy(new DefaultPolicy());
                        App.instance.addToRequestQueue(apagarFriendRequest);
                    }
                });
                alerta.setNegativeButton(getResources().getString(R.string.cancelar), null);
                alerta.show();
            }
        }

        /**
         * Accepting shows an interstitial ad, posts the acceptance, and on success removes the row
         * and refreshes the friends list from the server.
         */
        public class AcceptListener implements View.OnClickListener {
            public FriendsRequest request;
            public AcceptListener(FriendsRequest request) {
                this.request = request;
            }
            @Override
            public void onClick(View view) {
                showInterstitialAd(TelaSocitacaoAmizade.this);
                StringRequest acceptRequest = new StringRequest(Request.Method.POST, "https://chat-live-messenger-e4222.appspot.com/configureamizadenovo", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // indexOf gives -1 if the request is already gone, but then remove returns
                        // false, so notifyItemRemoved is never called with -1.
                        int position = friendsRequests.indexOf(request);
                        if (friendsRequests.remove(request)) notifyItemRemoved(position);
                        // Reloads the friend list so the newly accepted friend is picked up.
                        Friends.getFriendsOnServer(TelaSocitacaoAmizade.this);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasty.error(TelaSocitacaoAmizade.this, R.string.algo_deu_errado).show();
                        error.printStackTrace();
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        // Form fields: "aceitar"="sim" marks this as an acceptance, "userId" is
                        // the current user, and "userConvidou" is the id of the user who sent the
                        // request.
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("aceitar", "sim");
                        param.put("userId", String.valueOf(UserSession.getInstance().getId()));
                        param.put("userConvidou", String.valueOf(request.getId()));
                        param.put("nome", UserSession.getInstance().getNome());
                        return param;
                    }
                };
                acceptRequest.setRetryPolicy(new DefaultPolicy());
                App.instance.addToRequestQueue(acceptRequest);
            }
        }
    }


    /**
     * Fetches the next page. For example, with 20 requests already loaded the URL ends in
     * "/<userId>/20", and the returned entries are appended after those 20.
     */
    public void loadRequests() {
        loading = true;
        final ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // Captured before the request is sent so the response handler can tell whether anything
        // was added.
        final int size = friendsRequests.size();
        Request<String> friendsRequestsReq = new StringRequest(StringFactory.newBuilder("https://chat-live-messenger-e4222.appspot.com/convites/").append(UserSession.getInstance().getId()).append("/").append(size).toString(),
                s -> {
                    Gson g = new Gson();
                    // Gson parses the body as a JSON array of FriendsRequest, and the result is
                    // appended to the list rather than replacing it.
                    friendsRequests.addAll(g.fromJson(s, new TypeToken<List<FriendsRequest>>() {
                    }.getType()));
                    if (recyclerView.getAdapter() != null)
                        recyclerView.getAdapter().notifyDataSetChanged();

                    // No new items arrived: stop paging
                    if (size == friendsRequests.size())
                        recyclerView.removeOnScrollListener(scrollListener);
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                },
                error -> {
                    // Resetting loading lets the next scroll to the end try again, because the
                    // scroll listener stays attached after an error.
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(TelaSocitacaoAmizade.this, getResources().getString(R.string.algo_deu_errado)).show();
                    loading = false;
                });
        friendsRequestsReq.setRetryPolicy(new DefaultPolicy());
        App.instance.addToRequestQueue(friendsRequestsReq);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The profile screen opened from a row can return the person in the "pessoa" extra, and
        // the matching entry is then dropped from the list. The requestCode is not checked, so any
        // OK result carrying that extra takes this path.
        super.onActivityResult(requestCode, resultCode, data);
        //FRIEND REQUEST
        if (resultCode == RESULT_OK && data != null && data.hasExtra("pessoa") && data.getExtras() != null) {
            Pessoa pessoa = data.getExtras().getParcelable("pessoa");
            int position = -1;
            // Each entry is compared in its Pessoa form with the returned person; when several
            // entries match, the index found last is the one used.
            for (Friends f : friendsRequests)
                if (f.toPessoa().equals(pessoa))
                    position = friendsRequests.indexOf(f);

            if (position != -1) {
                // Removes by index, the int overload, so the position computed above is used
                // directly.
                friendsRequests.remove(position);
                if (recyclerView.getAdapter() != null)
                    recyclerView.getAdapter().notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // friendsRequests must exist before the adapter is set and before loadRequests runs, since
        // both read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_socitacao_amizade);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a "texto" extra, texto stays null and the toolbar shows no subtitle.
        if (getIntent().getExtras() != null && getIntent().hasExtra("texto"))
            texto = getIntent().getExtras().getCharSequence("texto");

        toolbar.setSubtitle(texto);

        recyclerView = findViewById(R.id.rcContatos);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        friendsRequests = new ArrayList<>();
        recyclerView.setAdapter(new FriendsRequestAdapter());
        // Loads the next page once the last item is fully visible
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) TelaSocitacaoAmizade.this.recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                // With 20 items, a fetch starts once item 19 is fully visible. With an empty list
                // the target is -1, which also matches RecyclerView.NO_POSITION when no item is
                // fully visible, so scrolling an empty list triggers a load as well.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == friendsRequests.size() - 1)
                    if (!loading)
                        loadRequests();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // First page, requested at offset 0.
        loadRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // REORDER_TO_FRONT brings an existing main screen forward instead of stacking a new one,
        // and this screen then finishes.
        if (id == android.R.id.home) {
            startActivity(new Intent(TelaSocitacaoAmizade.this, TelaPrincipal.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            finish();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaches and destroys the banner so onResume can build a fresh one; this relies on
        // onResume having set adView first.
        LinearLayout layout = findViewById(R.id.adViewLayout);
        adView.setAdListener(null);
        layout.removeAllViews();
        adView.destroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the key "quantidade", the same key onSaveInstanceState writes texto under.
        texto = savedInstanceState.getCharSequence("quantidade");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on every resume so scene changes made on other screens show up here.
        applyCover(UserSession.getInstance().getScene());

        LinearLayout layout = findViewById(R.id.adViewLayout);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_perfil_banner));
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);

        adView.loadAd(AppUtils.newAdRequest());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("quantidade", texto);
    }

    /**
     * Builds and loads a new interstitial on each call; the listener built around the ad is
     * attached after loading has started.
     */
    public static void showInterstitialAd(TelaSocitacaoAmizade cx) {
        String id = cx.getString(R.string.interperfil);
        InterstitialAd interstitialAd = new InterstitialAd(cx);
        interstitialAd.setAdUnitId(id);
        interstitialAd.loadAd(AppUtils.newAdRequest());
        interstitialAd.setAdListener(new InterstitialAdListener(interstitialAd));
    }
}

/*
 * Fills a profile tab for the Pessoa passed in the "pessoa" argument and serves as the ProfileView
 * that ProfilePresenter calls back into. For a person with a name, onViewCreated builds the
 * presenter, starts the friendship check and song state, wires the add and song search buttons,
 * and fetches the UsuariosInformation document. That document, or the default when none exists,
 * goes to the presenter, and its location id leads to a second lookup in Local. The presenter's
 * show and hide callbacks all go through show and setText, which skip the work when getView is
 * null, so results that arrive after the view is destroyed change nothing.
 */
package com.talretia.clmchat.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Local;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.Entidades.UserInformation;
import com.talretia.clmchat.R;

import app.chat.friends.ProfileParamsRequest;
import app.chat.model.UserSession;
import app.chat.profile.ProfileView;
import app.glide.DefaultPolicy;
import app.request.profile.ProfilePresenter;

import es.dmoral.toasty.Toasty;

/**
 * Profile tab with the person's details (bio, location, age, relationship, gender, the song in
 * the phrase), read from Firestore, and the friendship check with the "add friend" button.
 */
public class InforProfileFragment extends Fragment implements ProfileView {

    /**
     * Read from the arguments each time the view is created; openSong and isNotFriends read it
     * later.
     */
    public Pessoa pessoa;
    /**
     * Stays null when onViewCreated returns early for a person without a name.
     */
    public ProfilePresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_infor_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        pessoa = requireArguments().getParcelable("pessoa");
        // Opened with an id only, the person has no data yet; the tabs are made again once the
        // profile has loaded.
        if (pessoa.getNome() == null) return;

        presenter = new ProfilePresenter(this);
        // The person is set on the presenter before the two calls below.
        presenter.person = pessoa;
        presenter.checkFriendship();
        presenter.updateSongState();

        // adicionar receives the clicked view, so it can disable and later hide that same button.
        view.findViewById(R.id.btnAdicionar).setOnClickListener(this::adicionar);
        // Both buttons search for the song in the person's phrase; they differ only in the base
        // search address passed to openSong.
        view.findViewById(R.id.btnSpotify).setOnClickListener(v -> openSong("https://open.spotify.com/search/"));
        view.findViewById(R.id.btnYoutube).setOnClickListener(v -> openSong("https://www.youtube.com/results?search_query="));

        // Without a uid there is no document to read, so the presenter receives no user
        // information.
        if (AppUtils.hasText(pessoa.getUid())) {
            FirebaseFirestore.getInstance().collection("UsuariosInformation").document(pessoa.getUid()).get()
                    .addOnSuccessListener(snapshot -> {
                        // toObject returns null when the document does not exist.
                        UserInformation information = snapshot.toObject(UserInformation.class);
                        // The read completes asynchronously; if the view has been destroyed in the
                        // meantime, the result is dropped.
                        if (getView() == null) return;
                        // A missing document still reaches the presenter as
                        // UserInformation.getDefault, so it always gets an object rather than
                        // null.
                        presenter.showUserInformation(information != null ? information : UserInformation.getDefault());
                        // Only a real document has a location id to look up.
                        if (information != null) showLocation(information.getLocalId());
                    });
        }
    }

    /** The presenter only hides the location; the text of an existing Local document is shown here. */
    public void showLocation(String localId) {
        // A null or blank id leaves the location section as the presenter left it.
        if (!AppUtils.hasText(localId)) return;
        FirebaseFirestore.getInstance().collection("Local").document(localId).get()
                .addOnSuccessListener(snapshot -> {
                    Local local = snapshot.toObject(Local.class);
                    // A missing Local document or a destroyed view ends the callback without
                    // touching the layout.
                    if (local == null || getView() == null) return;
                    ((TextView) getView().findViewById(R.id.txtLocalizacao)).setText(local.getFormattedLocation());
                    // Shown only after its text is set, so the section never appears empty.
                    show(R.id.layoutLocalizacao, true);
                });
    }

    /** Sends a friend request to this person. */
    public void adicionar(View button) {
        // Disabled first so repeated taps cannot queue more requests while one is in flight;
        // success then hides the button and an error enables it again.
        button.setEnabled(false);
        // The response and error listeners capture the button and use its context for their
        // toasts.
        Request<String> request = new ProfileParamsRequest(this, Request.Method.POST, "https://backend.example/enviarconvite", response -> {
            Toasty.success(button.getContext(), R.string.convite_enviado).show();
            button.setVisibility(View.GONE);
        }, error -> {
            button.setEnabled(true);
            Toasty.error(button.getContext(), R.string.algo_deu_errado).show();
        });
        // DefaultPolicy decides the retries; DefaultPolicyTest shows three retries before the
        // error is passed on.
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }

    /** Searches the song of the phrase (without its "♪♫ … ♫♪" marks) on the given site. */
    public void openSong(String searchUrl) {
        // Both marker pairs are removed wherever they occur and the result trimmed, so "♪♫ Song
        // ♫♪" becomes "Song"; getFrase must not be null here.
        String song = pessoa.getFrase().replace("♪♫", "").replace("♫♪", "").trim();
        // Uri.encode escapes spaces and reserved characters, so "My Song" is appended as
        // "My%20Song".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl + Uri.encode(song))));
    }

    /**
     * getView is null before onCreateView and after the view is destroyed; the call is then
     * skipped, which keeps late presenter callbacks harmless.
     */
    public void show(int id, boolean visible) {
        if (getView() != null) getView().findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setText(int id, CharSequence text) {
        if (getView() != null) ((TextView) getView().findViewById(id)).setText(text);
    }

    @Override
    public void showLoadingSituation() {
        show(R.id.situationProgress, true);
    }

    @Override
    public void hideLoadingSituation() {
        show(R.id.situationProgress, false);
    }

    @Override
    public void isFriends() {
        // Already friends, so there is nothing to add.
        show(R.id.btnAdicionar, false);
    }

    @Override
    public void isNotFriends() {
        // Nobody adds themselves.
        show(R.id.btnAdicionar, pessoa.getId() != UserSession.getInstance().getId());
    }

    @Override
    public void showSongInformation() {
        show(R.id.layoutSong, true);
    }

    @Override
    public void hideSongInformation() {
        show(R.id.layoutSong, false);
    }

    @Override
    public void showBiografia(String bio) {
        setText(R.id.txtBio, bio);
        // The text is set even when blank, but the section is shown only when bio has text.
        show(R.id.layoutBio, AppUtils.hasText(bio));
    }

    @Override
    public void hideLocation() {
        show(R.id.layoutLocalizacao, false);
    }

    @Override
    public void showAge(String age) {
        // The age string fills the placeholder of the idade_anos resource.
        setText(R.id.txtNascimento, getString(R.string.idade_anos, age));
        show(R.id.layoutNascimento, true);
    }

    @Override
    public void hideAge() {
        show(R.id.layoutNascimento, false);
    }

    /**
     * relationship is a string resource id chosen by the presenter and resolved here with
     * getString.
     */
    @Override
    public void showRelationship(@StringRes int relationship) {
        setText(R.id.txtRelacionamento, getString(relationship));
        show(R.id.layoutRelacionamento, true);
    }

    @Override
    public void hideRelationship() {
        show(R.id.layoutRelacionamento, false);
    }

    @Override
    public void showGender(@StringRes int gender) {
        setText(R.id.txtGenero, getString(gender));
        show(R.id.layoutGenero, true);
    }

    @Override
    public void hideGender() {
        show(R.id.layoutGenero, false);
    }
}

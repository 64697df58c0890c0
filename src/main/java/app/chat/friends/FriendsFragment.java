package app.chat.friends;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.CustomViews.TextViewCLM;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.R;

import app.chat.base.events.ChatClearedEvent;
import app.chat.core.events.FriendRemovedEvent;
import app.chat.core.events.SearchEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home friends tab: the friends stored in Room with their unread counts, grouped and ordered as
 * the display settings (prefs "DESIGN") say and filtered by the home search text. The prefs are
 * read again on every resume, so a return from SettingsDisplayActivity shows the new choice.
 */
public class FriendsFragment extends Fragment {

    public ArrayList<Friends> amigos = new ArrayList<>();
    public String busca = "";
    public RecyclerView rcAmigos;
    public TextView semAmigos;
    public FriendsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcAmigos = view.findViewById(R.id.rcAmigos);
        semAmigos = view.findViewById(R.id.semAmigos);
        rcAmigos.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendsAdapter();
        rcAmigos.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFriends();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** Reads the friends and their unread messages off the main thread, then shows them. */
    public void loadFriends() {
        Activity activity = requireActivity();
        new Thread(() -> {
            Banco db = AppUtils.openDatabase(activity);
            List<Friends> lista = db.friendsDao().getAll();
            for (Friends f : lista) f.setNaoLidas(db.mensagensDao().getUnreadByDe(f.getId()));
            db.close();
            activity.runOnUiThread(() -> {
                if (getView() == null) return;
                amigos = new ArrayList<>(lista);
                showFriends();
            });
        }).start();
    }

    /**
     * Builds the rows: favourites first (mostrar_favoritos), then the others either in an online
     * and an offline section (mostrar_grupos) or in one section. mostrar_offline=false hides
     * invisible/offline friends (status 3). "ordenar" holds the checked RadioButton id: rbStatus
     * sorts by status and then name, anything else by name.
     */
    public void showFriends() {
        SharedPreferences prefs = requireContext().getSharedPreferences("DESIGN", Context.MODE_PRIVATE);
        boolean favoritos = prefs.getBoolean("mostrar_favoritos", true);
        boolean offline = prefs.getBoolean("mostrar_offline", true);
        boolean grupos = prefs.getBoolean("mostrar_grupos", true);
        Comparator<Friends> porNome = (a, b) -> String.valueOf(a.getNameToShow()).compareToIgnoreCase(String.valueOf(b.getNameToShow()));
        Comparator<Friends> ordem = prefs.getInt("ordenar", R.id.rbStatus) == R.id.rbStatus
                ? Comparator.comparingInt(Friends::getStatus).thenComparing(porNome) : porNome;
        int tamanhoFav = tamanho(prefs.getInt("tipo_fav", 526));
        int tamanhoAmigos = tamanho(prefs.getInt("tipo_amigos", 236));

        ArrayList<Friends> visiveis = new ArrayList<>();
        for (Friends f : amigos) {
            if (!offline && f.getStatus() == 3) continue;
            if (!String.valueOf(f.getNameToShow()).toLowerCase().contains(busca.toLowerCase())) continue;
            visiveis.add(f);
        }
        visiveis.sort(ordem);

        ArrayList<Linha> linhas = new ArrayList<>();
        if (!visiveis.isEmpty()) {
            ArrayList<Friends> fav = new ArrayList<>(), online = new ArrayList<>(), off = new ArrayList<>();
            for (Friends f : visiveis) {
                if (favoritos && f.isFavorite()) fav.add(f);
                else if (grupos && f.getStatus() == 3) off.add(f);
                else online.add(f);
            }
            if (favoritos) {
                addSection(linhas, getString(R.string.favoritos), fav, tamanhoFav);
                if (fav.isEmpty()) linhas.add(new Linha(getString(R.string.sem_favoritos), null, 0));
            }
            if (!online.isEmpty()) addSection(linhas, getString(grupos ? R.string.online : R.string.amigos), online, tamanhoAmigos);
            if (!off.isEmpty()) addSection(linhas, getString(R.string.offline), off, tamanhoAmigos);
        }
        adapter.linhas = linhas;
        adapter.notifyDataSetChanged();
        semAmigos.setText(amigos.isEmpty() ? R.string.sem_amigos : R.string.nenhum_contato_encontrado);
        semAmigos.setVisibility(linhas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addSection(ArrayList<Linha> linhas, String titulo, List<Friends> lista, int tamanho) {
        linhas.add(new Linha(titulo + " (" + lista.size() + ")", null, 0));
        for (Friends f : lista) linhas.add(new Linha(null, f, tamanho));
    }

    /** Photo size in dp for the sizes SettingsDisplayActivity.escolher stores. */
    private static int tamanho(int tipo) {
        switch (tipo) {
            case 496:
                return 24;
            case 164:
                return 56;
            case 526:
                return 72;
            default:
                return 40;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchEvent event) {
        busca = event.busca == null ? "" : event.busca;
        showFriends();
    }

    /** A changed friend (status, name) replaces its row and keeps the unread messages loaded for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendChanged(Friends friend) {
        int i = amigos.indexOf(friend);
        if (i < 0) {
            loadFriends();
            return;
        }
        if (friend.getNaoLidas() == null) friend.setNaoLidas(amigos.get(i).getNaoLidas());
        amigos.set(i, friend);
        showFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Mensagens mensagens) {
        loadFriends();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFriendsChanged(FriendRemovedEvent event) {
        loadFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatCleared(ChatClearedEvent event) {
        loadFriends();
    }

    /** A section title (amigo null) or a friend shown with a photo of tamanho dp. */
    public static class Linha {
        public String titulo;
        public Friends amigo;
        public int tamanho;

        public Linha(String titulo, Friends amigo, int tamanho) {
            this.titulo = titulo;
            this.amigo = amigo;
            this.tamanho = tamanho;
        }
    }

    public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Linha> linhas = new ArrayList<>();

        @Override
        public int getItemCount() {
            return linhas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return linhas.get(position).amigo == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.item_amigos_cabecalho : R.layout.item_amigo, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Linha linha = linhas.get(position);
            View v = holder.itemView;
            if (linha.amigo == null) {
                ((TextView) v).setText(linha.titulo);
                return;
            }
            ImageView foto = v.findViewById(R.id.imageView);
            int px = Math.round(linha.tamanho * v.getResources().getDisplayMetrics().density);
            foto.getLayoutParams().width = px;
            foto.getLayoutParams().height = px;
            // The row opens the conversation with this friend (Friends.bind -> startConversation).
            linha.amigo.bind(foto, v.findViewById(R.id.txtNome), (TextViewCLM) v.findViewById(R.id.txtFrase), null, v);
            TextView naoLidas = v.findViewById(R.id.txtNaoLidas);
            int total = linha.amigo.getNaoLidas() == null ? 0 : linha.amigo.getNaoLidas().size();
            naoLidas.setText(String.valueOf(total));
            naoLidas.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

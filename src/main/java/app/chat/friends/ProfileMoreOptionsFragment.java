package app.chat.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;

import es.dmoral.toasty.Toasty;

/**
 * Profile tab with the per-contact settings: the notification switches that Notificacao reads
 * (prefs "NOTIFICPESSOA" + id) and, when the person is a saved friend, nickname, favourite and
 * block.
 */
public class ProfileMoreOptionsFragment extends Fragment {

    public Pessoa pessoa;
    public Friends friend;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_more_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pessoa = requireArguments().getParcelable("pessoa");

        // Missing keys mean "show", as Notificacao reads them.
        SharedPreferences prefs = requireContext().getSharedPreferences("NOTIFICPESSOA" + pessoa.getId(), 0);
        bindPreference(view.findViewById(R.id.swNotificacao), prefs, "EXIBIRNOTIFICACAO");
        bindPreference(view.findViewById(R.id.swWinks), prefs, "EXIBIRWINKS");
        bindPreference(view.findViewById(R.id.swAtencao), prefs, "EXIBIRATENCAO");

        Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            Banco db = AppUtils.openDatabase(context);
            Friends f = db.friendsDao().findById(pessoa.getId());
            db.close();
            if (f != null && getActivity() != null) getActivity().runOnUiThread(() -> showFriendOptions(f));
        }).start();
    }

    public void bindPreference(SwitchCompat view, SharedPreferences prefs, String key) {
        view.setChecked(prefs.getBoolean(key, true));
        view.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(key, checked).apply());
    }

    /** Nickname, favourite and block are saved on the friend's row through Friends.updateOnDb. */
    public void showFriendOptions(Friends f) {
        if (getView() == null) return;
        friend = f;
        Context context = requireContext().getApplicationContext();
        getView().findViewById(R.id.layoutMoreOptions).setVisibility(View.VISIBLE);

        EditText edtApelido = getView().findViewById(R.id.edtApelido);
        edtApelido.setText(friend.getNickName());
        getView().findViewById(R.id.btnSalvarApelido).setOnClickListener(v -> {
            friend.setNickName(edtApelido.getText().toString().trim());
            friend.updateOnDb(context);
            Toasty.success(context, R.string.salvo).show();
        });

        SwitchCompat swFavorito = getView().findViewById(R.id.swFavorito);
        swFavorito.setChecked(friend.isFavorite());
        swFavorito.setOnCheckedChangeListener((button, checked) -> {
            friend.setFavorite(checked);
            friend.updateOnDb(context);
        });

        SwitchCompat swBloqueado = getView().findViewById(R.id.swBloqueado);
        swBloqueado.setChecked(friend.isBlocked());
        swBloqueado.setOnCheckedChangeListener((button, checked) -> {
            friend.setBlocked(checked);
            friend.updateOnDb(context);
        });
    }
}

package com.talretia.clmchat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Adapters.CompartilharAdapter;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Target of another app's "share": lists the friends, and the one tapped receives the shared text
 * (in the chat's text box) or picture (in TelaPreEnviarImagem).
 */
public class TelaCompartilhar extends AppCompatActivity {

    public RecyclerView rcAmigos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_compartilhar);
        setTitle(R.string.compartilhar_com);
        rcAmigos = findViewById(R.id.rcAmigos);
        rcAmigos.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        String type = intent.getType();
        // Only ACTION_SEND with a MIME type is handled. Any other launch closes the screen before
        // anything is read.
        if (!Intent.ACTION_SEND.equals(intent.getAction()) || type == null) {
            finish();
            return;
        }
        // The friends are read and a shared picture copied off the main thread.
        new Thread(() -> {
            // Room rejects queries made on the main thread, so the database is opened and closed
            // inside this thread.
            Banco db = AppUtils.openDatabase(this);
            List<Friends> friends = db.friendsDao().getAll();
            db.close();
            CompartilharAdapter adapter;
            if (type.startsWith("image/")) {
                File file = copiar(intent.getParcelableExtra(Intent.EXTRA_STREAM));
                if (file == null) {
                    runOnUiThread(this::finish);
                    return;
                }
                adapter = new CompartilharAdapter(this, friends, 840, Uri.fromFile(file));
            } else {
                adapter = new CompartilharAdapter(this, friends, 508, intent.getStringExtra(Intent.EXTRA_TEXT));
            }
            // Views may only be touched on the UI thread, so the adapter is handed over there.
            runOnUiThread(() -> rcAmigos.setAdapter(adapter));
        }).start();
    }

    /**
     * TelaPreEnviarImagem and EnviarImagens read pictures from files, so the shared one is copied
     * where the picker puts the chosen ones; null when it cannot be read.
     */
    public File copiar(Uri uri) {
        if (uri == null) return null;
        File pasta = new File(getFilesDir(), "clm/images/sented");
        // The mkdirs result is not checked. A folder that cannot be made shows up as a failed
        // copy, which returns null.
        pasta.mkdirs();
        // The name comes from the millisecond clock. Two copies made in the same millisecond share
        // a name, and REPLACE_EXISTING lets the later one overwrite the earlier.
        File file = new File(pasta, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}

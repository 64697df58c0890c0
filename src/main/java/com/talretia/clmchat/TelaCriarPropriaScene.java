package com.talretia.clmchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import es.dmoral.toasty.Toasty;

import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.common.util.text.StringFactory;
import app.request.AdCloseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The user's own cover, saved as the scene "custom": a gallery picture cut to the part the cover
 * box shows, uploaded to Storage (its address is the scene's imagem), and a colour. After saving,
 * the interstitial is shown when one has loaded (AdCloseListener closes the screen with it);
 * otherwise the screen closes at once.
 */
public class TelaCriarPropriaScene extends AppCompatActivity {

    /** The longer side of a picked picture is decoded to at most this many pixels. */
    public static final int MAX_SIZE = 1280;

    public Bitmap imagem;
    public int cor;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_criar_propria_scene);

        // The colours offered are those of the built-in scenes; the current scene's is preselected.
        ArrayList<Integer> cores = new ArrayList<>();
        for (ChatTheme scene : ChatTheme.getScenes()) {
            // contains compares Integers with equals. A colour shared by several scenes is offered
            // once, in the order it is first seen.
            if (!cores.contains(scene.getCor())) cores.add(scene.getCor());
        }
        AppUtils.addSwatches(findViewById(R.id.colorPicker), cores, this::setCor);
        // The current scene's colour is shown only after the swatches exist, so it is preselected.
        setCor(UserSession.getInstance().getScene().getCor());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interperfil));
        interstitialAd.setAdListener(new AdCloseListener(this));
        // Loading starts now so the interstitial may be ready by the time the upload finishes. If
        // it is not, cortar just closes the screen.
        interstitialAd.loadAd(AppUtils.newAdRequest());
    }

    public void setCor(int cor) {
        this.cor = cor;
        findViewById(R.id.colorPreview).setBackgroundColor(cor);
        ((TextView) findViewById(R.id.corSelecionada)).setText(String.format("#%06X", cor & 0xFFFFFF));
    }

    public void escolherImagem(View view) {
        // The request code 427 must match the check in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 427);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, or one without a data URI, leaves the current picture untouched.
        if (requestCode != 427 || resultCode != RESULT_OK || intent == null || intent.getData() == null) return;
        try {
            // BitmapFactory returns null when the bytes are not a decodable picture. That case
            // gets the error toast below.
            imagem = decode(intent.getData());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imagem == null) {
            Toasty.error(this, R.string.algo_deu_errado).show();
            return;
        }
        ((ImageView) findViewById(R.id.cropImageView)).setImageBitmap(imagem);
    }

    /** Reads the picture twice: first its size, then scaled down by a power of two. */
    public Bitmap decode(Uri uri) throws IOException {
        return AppUtils.decodeScaled(() -> getContentResolver().openInputStream(uri), MAX_SIZE);
    }

    /**
     * Keeps the centred part of the picture with the cover box's proportions (what the centre-crop
     * view shows), uploads it to scenes/scene{id}.jpg and saves the custom scene.
     */
    public void cortar(View view) {
        if (imagem == null) {
            Toasty.error(this, R.string.escolha_uma_imagem).show();
            return;
        }
        ImageView cropImageView = findViewById(R.id.cropImageView);
        int w = imagem.getWidth(), h = imagem.getHeight();
        // Before layout the view measures zero. In that case the whole picture is kept.
        if (cropImageView.getWidth() > 0 && cropImageView.getHeight() > 0) {
            float proporcao = (float) cropImageView.getWidth() / cropImageView.getHeight();
            // Example: a 1080x480 box gives proporcao 2.25. A 1280x960 picture (ratio 1.33) keeps
            // its width, h becomes round(1280 / 2.25) = 569, and the cut starts at y = (960 - 569)
            // / 2 = 195.
            if ((float) w / h > proporcao) w = Math.round(h * proporcao);
            else h = Math.round(w / proporcao);
        }
        Bitmap cortada = Bitmap.createBitmap(imagem, (imagem.getWidth() - w) / 2, (imagem.getHeight() - h) / 2, w, h);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        cortada.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        final StorageReference ref = FirebaseStorage.getInstance().getReference().child(
                StringFactory.newBuilder("scenes/scene").append(UserSession.getInstance().getId()).append(".jpg").toString());
        OnFailureListener falhou = e -> {
            e.printStackTrace();
            view.setEnabled(true);
            Toasty.error(this, R.string.algo_deu_errado).show();
        };
        // The button stays disabled so the upload cannot be started twice. Only a failure enables
        // it again, because success leaves the screen.
        view.setEnabled(false);
        ref.putBytes(baos.toByteArray())
                .addOnSuccessListener(snapshot -> ref.getDownloadUrl().addOnSuccessListener(uri -> {
                    ChatTheme scene = new ChatTheme("custom", cor, uri.toString());
                    // The scene string is stored in the session first. updateScene then sends it
                    // to the server.
                    UserSession.getInstance().setNewUser(this, -1, null, -1, null, null, scene.toString(), -1, null);
                    UserSession.getInstance().updateScene(this, scene);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        finish();
                    }
                }).addOnFailureListener(falhou))
                .addOnFailureListener(falhou);
    }
}

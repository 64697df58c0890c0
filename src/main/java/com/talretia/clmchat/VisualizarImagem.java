/*
 * Displays one image in a zoomable view, with the "texto" extra as its caption or the caption
 * hidden when that text is blank. The "firebasePath" extra is checked first: it is downloaded from
 * Firebase Storage into a temp file in the cache dir, and that file's path goes to showImage.
 * Without it, a non-blank "path" extra goes to showImage directly. showImage loads "http"-prefixed
 * paths asynchronously through Glide and decodes other paths from disk. A failed temp file,
 * download, load or decode ends in showError's toast.
 */
package com.talretia.clmchat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.storage.FirebaseStorage;
import com.talretia.clmchat.Utils.ZoomImageView.ZoomImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;

/**
 * Shows one image full screen, with pan and zoom, and its caption. The image comes from "path" (a
 * local file or a web address) or from "firebasePath" (a Storage path, downloaded to a temp file).
 */
public class VisualizarImagem extends AppCompatActivity {

    /**
     * Bound in onCreate before any load starts; the Glide and Storage callbacks set its bitmap
     * later, so it must already point at the layout's view.
     */
    public ZoomImageView imgDisplay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizar_imagem);
        imgDisplay = findViewById(R.id.imgDisplay);

        TextView txtTexto = findViewById(R.id.txtTexto);
        String texto = getIntent().getStringExtra("texto");
        if (AppUtils.hasText(texto)) {
            txtTexto.setText(texto);
        } else {
            // GONE rather than INVISIBLE, so an empty caption takes no layout space.
            txtTexto.setVisibility(View.GONE);
        }

        // Checked before "path", so an intent carrying both extras shows the Storage image.
        if (getIntent().hasExtra("firebasePath")) {
            try {
                // A new, uniquely named file in the cache dir for each open; createTempFile throws
                // IOException when it cannot be created, which the catch below reports.
                File file = File.createTempFile("imagem", ".jpg", getCacheDir());
                // The download completes asynchronously; on success showImage gets the temp file's
                // local path, which does not start with "http" and is therefore decoded from disk.
                FirebaseStorage.getInstance().getReference().child(getIntent().getStringExtra("firebasePath")).getFile(file)
                        .addOnSuccessListener(snapshot -> showImage(file.getPath()))
                        .addOnFailureListener(e -> showError());
            } catch (IOException e) {
                showError();
            }
        } else if (AppUtils.hasText(getIntent().getStringExtra("path"))) {
            // A missing or blank path is ignored: the view stays empty and no error is shown.
            showImage(getIntent().getStringExtra("path"));
        }
    }

    /** A web address is loaded through Glide; anything else is read as a local file. */
    public void showImage(String path) {
        if (path.startsWith("http")) {
            // Glide ties this request to the activity's lifecycle and delivers the decoded bitmap
            // to this target.
            Glide.with(this).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imgDisplay.setBitmap(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    showError();
                }

                // Left empty; the bitmap was already handed to imgDisplay in onResourceReady.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            Bitmap bitmap = AppUtils.decodeScaled(path, 4096);
            // A null bitmap means decodeScaled could not decode the file at that path.
            if (bitmap == null) showError();
            else imgDisplay.setBitmap(bitmap);
        }
    }

    /**
     * A toast only; the activity stays open with an empty view.
     */
    public void showError() {
        Toasty.error(this, R.string.algo_deu_errado).show();
    }
}

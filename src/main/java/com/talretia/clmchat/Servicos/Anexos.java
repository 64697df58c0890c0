/*
 * Offers four attachment kinds in a dialog and routes each picker result. Pictures go as a list of
 * paths to the preview screen. The other kinds are copied into app storage on a background thread,
 * wrapped in the file picker's entity types and passed to a send service. escolher starts a picker
 * with one of the four request codes, and the chat's onActivityResult must pass results to
 * onResult, which tells them apart by those same codes; nome, copiar and duracao give each copy
 * its name, location and length.
 */
package com.talretia.clmchat.Servicos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AlertDialog;

import com.fxn.pix.Options;
import com.fxn.pix.Pix;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaPreEnviarImagem;
import com.talretia.filepicker.filter.entity.AudioFile;
import com.talretia.filepicker.filter.entity.NormalFile;
import com.talretia.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * The chat's attach action: pictures are picked with Pix and go to TelaPreEnviarImagem; audio
 * files, documents and videos are picked with the system picker, copied into the app's files (the
 * send services read paths) and handed to EnviarAudio / EnviarDocumentos / EnviarVideo under
 * "list". Request codes are the message types.
 */
public final class Anexos {

    /**
     * onResult claims a result only when its code is one of these four, so they must not collide
     * with the chat's other request codes.
     */
    public static final int IMAGENS = 256;
    public static final int AUDIOS = 47;
    public static final int DOCUMENTOS = 4484;
    public static final int VIDEOS = 43;

    private Anexos() {
    }

    public static void escolher(Activity activity) {
        String[] itens = {activity.getString(R.string.anexar_imagens), activity.getString(R.string.anexar_audios),
                activity.getString(R.string.anexar_documentos), activity.getString(R.string.anexar_videos)};
        new AlertDialog.Builder(activity).setTitle(R.string.anexar).setItems(itens, (dialog, which) -> {
            if (which == 0) {
                // Pix returns the chosen paths under Pix.IMAGE_RESULTS, which onResult reads.
                Pix.start(activity, Options.init().setRequestCode(IMAGENS).setCount(31).setPath("/clm/images/sented/"));
            } else {
                // Indexed by dialog position: slot 0 is never read because position 0 goes to Pix
                // above; 1 is audio, 2 any type, 3 video.
                String[] tipos = {null, "audio/*", "*/*", "video/*"};
                int[] codigos = {0, AUDIOS, DOCUMENTOS, VIDEOS};
                // EXTRA_ALLOW_MULTIPLE lets the picker return several files in ClipData, which
                // onResult handles.
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(tipos[which])
                        .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), codigos[which]);
            }
        }).show();
    }

    /** To be called from the chat's onActivityResult; true when the result was an attachment. */
    public static boolean onResult(Activity activity, Friends friend, int requestCode, int resultCode, Intent data) {
        // Results with other codes are left for the caller to handle.
        if (requestCode != IMAGENS && requestCode != AUDIOS && requestCode != DOCUMENTOS && requestCode != VIDEOS)
            return false;
        // Cancelled or empty results are still claimed, so the caller does nothing more with them.
        if (resultCode != Activity.RESULT_OK || data == null)
            return true;
        if (requestCode == IMAGENS) {
            activity.startActivity(new Intent(activity, TelaPreEnviarImagem.class).putExtra("friend", friend)
                    .putStringArrayListExtra("list", data.getStringArrayListExtra(Pix.IMAGE_RESULTS)));
            return true;
        }
        // A multiple selection arrives in ClipData, a single pick may come only in getData, so
        // both are checked; if neither is set the list stays empty and nothing is sent.
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++)
                uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The application context, not the activity, is captured, since the activity may finish
        // while the thread is still copying.
        Context context = activity.getApplicationContext();
        // Copying may take a while for videos, so it runs off the main thread.
        new Thread(() -> {
            ArrayList<Object> list = new ArrayList<>();
            for (Uri uri : uris) {
                String name = nome(context, uri);
                File file = copiar(context, uri, name);
                // An item that could not be copied is skipped; the rest are still sent.
                if (file == null) continue;
                if (requestCode == AUDIOS || requestCode == VIDEOS) {
                    // VideoFile is used as an AudioFile here, so both kinds share the name, path,
                    // size and duration filling below.
                    AudioFile a = requestCode == AUDIOS ? new AudioFile() : new VideoFile();
                    a.name = name;
                    a.path = file.getPath();
                    a.size = file.length();
                    a.duration = duracao(file);
                    list.add(a);
                } else {
                    NormalFile n = new NormalFile();
                    n.name = name;
                    n.path = file.getPath();
                    n.size = file.length();
                    n.mimeType = context.getContentResolver().getType(uri);
                    list.add(n);
                }
            }
            // No service is started when every copy failed.
            if (list.isEmpty()) return;
            // Example: AUDIOS picks EnviarAudio, VIDEOS picks EnviarVideo, and DOCUMENTOS, the
            // only other code that reaches here, picks EnviarDocumentos.
            Class<?> servico = requestCode == AUDIOS ? EnviarAudio.class : requestCode == VIDEOS ? EnviarVideo.class : EnviarDocumentos.class;
            Intent intent = new Intent(context, servico).putExtra("friend", friend);
            // The list is typed Object so that either entity kind fits; the raw cast lets it
            // travel as a parcelable list, so each element must be Parcelable.
            intent.putParcelableArrayListExtra("list", (ArrayList) list);
            context.startService(intent);
        }).start();
        return true;
    }

    /** The name the picker shows, else the last part of the Uri. */
    public static String nome(Context context, Uri uri) {
        // Only DISPLAY_NAME is queried; a null cursor, no row, a null name or a provider exception
        // all fall through to the last path segment.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }

    public static File copiar(Context context, Uri uri, String name) {
        // Each call makes a folder named after the current millisecond, and REPLACE_EXISTING
        // overwrites a same-named file already in it.
        File pasta = new File(context.getFilesDir(), "clm/sented/" + System.currentTimeMillis());
        pasta.mkdirs();
        // getName keeps only the last part of the name, so a display name with slashes still lands
        // inside pasta; for example "a/b.mp3" becomes "b.mp3".
        File file = new File(pasta, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Milliseconds, 0 when unknown. */
    public static long duracao(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duracao = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string in milliseconds; missing metadata gives 0,
            // and a file that cannot be opened throws into the catch, which also gives 0.
            return duracao == null ? 0 : Long.parseLong(duracao);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Runs on every path, and its own exceptions are ignored so they cannot replace
                // the value being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

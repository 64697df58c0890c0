/*
 * Sends a batch of chosen images to one friend as chat messages, on the IntentService worker
 * thread. onHandleIntent first pairs each file path with the caption at the same index, giving one
 * FotoMessage per image. For each image it then builds an unsent IMAGE message, reserves a key in
 * the friend's conversation, stores the message locally and posts it on the EventBus so it can be
 * shown at once. Next it uploads a JPEG of a resized copy of the image to Firebase Storage. Only
 * after that upload succeeds is the message written to the conversation with its storage path,
 * flagged as sent and queued for the backend notification request.
 */
package com.talretia.clmchat.Servicos;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.talretia.clmchat.Utils.AppUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.FotoMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;

import com.talretia.clmchat.Activitys.MensagemRequest;
import app.chat.support.AppSingleton;
import app.glide.DefaultPolicy;
import app.chat.model.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EnviarImagens extends IntentService {

    /**
     * Filled from the intent on each call. paths and captions are read together by index, so
     * captions needs at least as many entries as paths.
     */
    public ArrayList<String> paths;
    public ArrayList<String> captions;
    public Friends friend;

    public EnviarImagens() {
        super("enviarimagemexecutado");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // The intent must carry the friend and both lists. A missing list comes back as null, and
        // the loop below then throws on size().
        friend = intent.getParcelableExtra("friend");
        paths = intent.getStringArrayListExtra("list");
        captions = intent.getStringArrayListExtra("legendas");
        ArrayList<FotoMessage> list = new ArrayList<>();
        for (int a = 0; a < paths.size(); a++) {

            File file = new File(paths.get(a));
            // The extension is taken from the path text, so /storage/pic.png yields png.
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
            FotoMessage fotoMessage = new FotoMessage();
            fotoMessage.setPathEnviado(paths.get(a));
            fotoMessage.setText(captions.get(a));
            fotoMessage.setExtension(extension);
            list.add(fotoMessage);
        }
        // The color is read once from the FONTCOLOR preferences, so every message in the batch
        // shares it. When no COLOR has been saved, the fixed default is used.
        SharedPreferences sharedPreferences = EnviarImagens.this.getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE);
        int color = sharedPreferences.getInt("COLOR", Color.parseColor("#1aa18d"));
        for(FotoMessage fotoMessage : list) {

            Mensagens mensagens = new Mensagens();
            mensagens.setDe(UserSession.getInstance().getId());
            mensagens.setPara(friend.getId());
            mensagens.setMessage(fotoMessage.toString());
            mensagens.setTipo(Mensagens.IMAGE);
            mensagens.setColor(color);
            mensagens.setEnviado(false);
            mensagens.setVisualizada(false);
            mensagens.setTime(System.currentTimeMillis());
            mensagens.setParaId(friend.getParaId());
            // push() creates a new unique key locally without writing anything. That key becomes
            // the message id, so the local row, the storage object name and the later conversation
            // write all refer to the same message.
            DatabaseReference myRef = AppUtils.conversation(friend).push();
            mensagens.setId(myRef.getKey());
            // The local copy is stored before any upload, with enviado false, so the pending image
            // exists even if the upload never finishes.
            Banco banco = AppUtils.openDatabase(this);
            banco.mensagensDao().insert(mensagens);
            banco.close();
            EventBus.getDefault().post(mensagens);
            // The name uses the message's key, so images sent together never share one.
            StorageReference reference = FirebaseStorage.getInstance()
                    .getReference().child(mensagens.getParaId()).child("images")
                    .child("image"+myRef.getKey());

            // scaled-down, rotation-corrected copy of the picture
            Bitmap bitmap = AppSingleton.getInstance().getResizedImage(fotoMessage.getPathEnviado());
            // If no bitmap can be produced, nothing is uploaded and the message stays only in the
            // local database, unsent.
            if(bitmap != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps JPEG loss to a minimum, so the size saving comes from the
                // resizing alone.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();
                // The upload is asynchronous and the loop moves on at once. Each listener captures
                // its own fotoMessage, mensagens, myRef and reference.
                reference.putBytes(data).addOnCompleteListener(task -> {

                    if(task.isSuccessful()) {

                        // The storage path of the object, not a download URL, is recorded as the
                        // image's url.
                        fotoMessage.setUrl(reference.getPath());
                        mensagens.setMessage(fotoMessage.toString());
                        // The message is first written with enviado false. The sent flag is set in
                        // a second write that runs only once the full write has succeeded.
                        myRef.setValue(mensagens).addOnSuccessListener(r -> myRef.child("enviado").setValue(true));
                        // Reached only after a successful upload. A failed upload skips both the
                        // conversation write and this request.
                        Request<String> jsonRequest = new MensagemRequest("sms", mensagens,
                                Request.Method.POST, "https://backend.example/notificamensagem", null, null);
                        jsonRequest.setRetryPolicy(new DefaultPolicy());
                        App.instance.addToRequestQueue(jsonRequest);
                    }
                });
            }
        }
    }
}

/*
 * Sends each audio file picked for a friend as its own chat message. onHandleIntent first turns
 * every picked file into an audio payload. For each payload it builds a message marked as not
 * sent, stores it in the local database, posts it on the EventBus and starts uploading the file to
 * Firebase Storage. When an upload succeeds, the payload gets the storage path and the message is
 * written to the conversation in Firebase and flagged as sent once that write lands. A POST
 * request is then queued to notify the recipient.
 */
package com.talretia.clmchat.Servicos;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import com.talretia.clmchat.Utils.AppUtils;
import android.webkit.MimeTypeMap;

import com.android.volley.Request;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.AudioMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.filepicker.filter.entity.AudioFile;

import com.talretia.clmchat.Activitys.MensagemRequest;
import app.glide.DefaultPolicy;
import app.chat.model.UserSession;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EnviarAudio extends IntentService {


    public ArrayList<AudioFile> audios;
    public Friends f;

    public EnviarAudio() {
        super("enviandoaudio");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Both extras must be present, because the list is iterated and the friend's ids are read
        // without checks.
        f = intent.getParcelableExtra("friend");
        audios = intent.getParcelableArrayListExtra("list");

        ArrayList<AudioMessage> list = new ArrayList<>();
        for (AudioFile audio : audios) {
            AudioMessage audioMessage = new AudioMessage();
            audioMessage.setName(audio.name);
            audioMessage.setPathEnviado(audio.path);
            audioMessage.setSize(audio.size);
            // The extension is taken from the path text; for example, "/s/song.mp3" gives "mp3".
            String extension = MimeTypeMap.getFileExtensionFromUrl(audio.path);
            audioMessage.setExtension(extension);
            audioMessage.setMimeType(audioMessage.getMimeType());
            audioMessage.setDuration(audio.duration);
            list.add(audioMessage);
        }

        SharedPreferences s = getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE);
        // The same color is applied to every message sent in this batch.
        int color = s.getInt("COLOR", Color.parseColor("#1aa18d"));
        for (AudioMessage audioMessage : list) {

            Mensagens audiomensage = new Mensagens();
            audiomensage.setDe(UserSession.getInstance().getId());
            audiomensage.setPara(f.getId());
            audiomensage.setMessage(audioMessage.toString());
            audiomensage.setTipo(Mensagens.AUDIO);
            audiomensage.setColor(color);
            // The local copy and the EventBus event carry enviado false; only the Firebase copy
            // gets it set to true, after its write succeeds.
            audiomensage.setEnviado(false);
            audiomensage.setVisualizada(false);
            audiomensage.setTime(System.currentTimeMillis());
            audiomensage.setParaId(f.getParaId());

            // push() only generates a new child key on the client, and nothing is written until
            // the upload callback, so the key can serve as the message id right away.
            DatabaseReference reference = AppUtils.conversation(f).push();
            audiomensage.setId(reference.getKey());

            Banco banco = AppUtils.openDatabase(this);

            banco.mensagensDao().insert(audiomensage);

            banco.close();

            // Subscribers receive the message before its upload has even started.
            EventBus.getDefault().post(audiomensage);

            // The storage name uses the message's key, so files sent together never share one.
            StorageReference source = FirebaseStorage.getInstance().getReference().child(audiomensage.getParaId())
                    .child("audios").child("audio" + reference.getKey());

            // Uploads run concurrently, one per file. Each callback captures its own payload,
            // message and reference, so completions arriving in any order update the right
            // message.
            source.putFile(Uri.fromFile(new File(audioMessage.getPathEnviado()))).addOnCompleteListener(taskSnapshot -> {
                if (taskSnapshot.isSuccessful()) {
                    audioMessage.setUrl(source.getPath());
                    audiomensage.setMessage(audioMessage.toString());
                    // enviado is set by a second write that runs after the first succeeds, so it
                    // is never true on a message that was not stored.
                    reference.setValue(audiomensage).addOnSuccessListener(r -> reference.child("enviado").setValue(true));
                    Request<String> notifcacao = new MensagemRequest("sms", audiomensage, Request.Method.POST,
                            "https://notify-service.example/notificamensagem", null, null);
                    // The request goes on the app's shared queue with a custom retry policy, and
                    // only after a successful upload.
                    notifcacao.setRetryPolicy(new DefaultPolicy());
                    App.instance.addToRequestQueue(notifcacao);
                }
            });
        }
    }
}

/*
 * Sends each document picked for a friend as its own chat message through Firebase. onHandleIntent
 * turns the picked files into document payloads, then builds a message for each one and uploads
 * its file to Firebase Storage. Only after an upload succeeds does the message get its key, the
 * storage path and an extension taken from the file name. It is then written to the conversation,
 * with its sent flag raised after that write, and a notification request is added under
 * notificationRequests in the Realtime Database. Nothing is stored locally or posted on an event
 * bus here.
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

import androidx.annotation.Nullable;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.filepicker.filter.entity.NormalFile;

import app.chat.model.DocumentMessage;
import app.chat.model.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnviarDocumentos extends IntentService {

    public ArrayList<NormalFile> files;
    public Friends f;

    public EnviarDocumentos() {
        super("enviandodocumentos");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        f = intent.getParcelableExtra("friend");
        // Both extras must be present, because the list is iterated and the friend is read without
        // checks.
        files = intent.getParcelableArrayListExtra("list");

        ArrayList<DocumentMessage> list = new ArrayList<>();
        for (NormalFile file : files) {
            DocumentMessage d = new DocumentMessage();
            d.setName(file.name);
            d.setPathEnviado(file.path);
            d.setSize(file.size);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.path);
            d.setExtension(extension);
            // The mime type comes from the picker, while the extension comes from the path and may
            // be replaced after the upload.
            d.setMimeType(file.mimeType);
            list.add(d);

        }


        SharedPreferences s = getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE);
        // One color is read once and used for every message in the batch.
        int color = s.getInt("COLOR", Color.parseColor("#1aa18d"));

        for (DocumentMessage documentMessage : list) {
            Mensagens mensagem = new Mensagens();
            mensagem.setDe(UserSession.getInstance().getId());
            mensagem.setPara(f.getId());
            mensagem.setMessage(documentMessage.toString());
            mensagem.setTipo(Mensagens.FILE);
            mensagem.setColor(color);
            mensagem.setEnviado(false);
            mensagem.setVisualizada(false);
            // The time is taken before the upload, so it reflects when sending began, not when the
            // message was written.
            mensagem.setTime(System.currentTimeMillis());
            mensagem.setParaId(f.getParaId());

            // Keys are pushed from this reference twice, once for the storage name and again for
            // the message id, so the two keys differ.
            DatabaseReference reference = AppUtils.conversation(f);

            // Documents are stored under an "images" path with an "image" prefix and a fresh key
            // as the name, so documents sent together never share one.
            StorageReference source = FirebaseStorage.getInstance().getReference().child(mensagem.getParaId())
                    .child("images").child("image" + reference.push().getKey());

            File file = new File(documentMessage.getPathEnviado());
            // Each file uploads on its own; a failed upload writes nothing, so that message never
            // reaches Firebase.
            source.putFile(Uri.fromFile(file)).addOnCompleteListener(taskSnapshot -> {
                if (taskSnapshot.isSuccessful()) {
                    documentMessage.setUrl(source.getPath());
                    // Replaces the earlier MimeTypeMap extension with the one after the file name's
                    // last dot, for example "/s/a.pdf" gives "pdf"; the receiver adds the ".".
                    int dotIndex = file.getName().lastIndexOf(".");
                    // With no dot in the name, the extension found before the upload is kept.
                    if (dotIndex >= 0) {
                        String extension = file.getName().substring(dotIndex + 1);

                        documentMessage.setExtension(extension);
                    }
                    mensagem.setMessage(documentMessage.toString());


                    // The message key is generated only now, so messages get their keys in the
                    // order their uploads finish.
                    DatabaseReference messageRef = reference.push();

                    mensagem.setId(messageRef.getKey());

                    // enviado flips to true only after the full message write succeeds.
                    messageRef.setValue(mensagem).addOnSuccessListener(r -> messageRef.child("enviado").setValue(true));

                    // The recipient's id, as a string, is stored under the userName key.
                    String userName = String.valueOf(f.getId());
                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("notificationRequests");
                    // A raw Map holds mixed values: strings, the int color and the style flags,
                    // which this code never sets, so they keep the message's initial values.
                    Map notification = new HashMap<>();
                    notification.put("id", mensagem.getId());
                    notification.put("tipo", "file");
                    notification.put("mensagem", mensagem.getMessage());
                    notification.put("de", UserSession.getInstance().getId());
                    notification.put("cor", mensagem.getColor());
                    notification.put("sublinhado", mensagem.isSublinhado());
                    notification.put("riscado", mensagem.isRiscado());
                    notification.put("negrito", mensagem.isNegrito());
                    notification.put("fonte", mensagem.getFont());
                    notification.put("italico", mensagem.isItalico());
                    notification.put("userName", userName);
                    // Each notification request is a newly pushed child, so requests never
                    // overwrite one another.
                    ref.push().setValue(notification);
                }
            });
        }

    }
}

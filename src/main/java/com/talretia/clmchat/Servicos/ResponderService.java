/*
 * Handles a reply typed straight into a message notification and sends it to the friend as a text
 * message. onHandleIntent reads the typed text from the RemoteInput results under "reply" and
 * builds a TEXT message styled with the saved color, font and text flags. It writes the message
 * under a new key in the friend's conversation. When that write completes, whether it succeeded or
 * not, it dismisses the friend's notification and stores the message locally on a separate thread.
 * On that thread it also calls setVisualizadaByDe for the friend and posts the friend on the
 * EventBus. It then queues the backend notification request; a failed write also shows an error
 * toast.
 */
package com.talretia.clmchat.Servicos;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.core.app.RemoteInput;

import com.android.volley.Request;
import com.google.firebase.database.DatabaseReference;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.R;

import es.dmoral.toasty.Toasty;

import com.talretia.clmchat.Activitys.MensagemRequest;
import app.glide.DefaultPolicy;
import app.database.MensagensDao;
import app.chat.model.UserSession;

import org.greenrobot.eventbus.EventBus;

public class ResponderService extends IntentService {


    /**
     * Null when the intent carries no RemoteInput results, in which case nothing is sent.
     */
    public Bundle replyBundle;


    public ResponderService() {
        super("name");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        replyBundle = RemoteInput.getResultsFromIntent(intent);
        if(replyBundle != null) {

            // toString, since the keyboard may hand back styled text rather than a String.
            String message = replyBundle.getCharSequence("reply").toString();
            Friends friend = intent.getParcelableExtra("friend");
            SharedPreferences sharedPreferences = getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE);

            Mensagens mensagens = new Mensagens();
            // Both the received time and the sent time are set to the moment of sending.
            mensagens.setTimeReceveid(System.currentTimeMillis());
            mensagens.setMessage(message);
            mensagens.setTipo(Mensagens.TEXT);

            // Same FONTCOLOR preferences as the other send paths. The defaults are the fixed
            // color, font 0 and every flag false.
            int cor = sharedPreferences.getInt("COLOR", Color.parseColor("#1aa18d"));
            int font = sharedPreferences.getInt("FONTE", 0);
            boolean riscado = sharedPreferences.getBoolean("RISCADO", false);
            boolean sublinhado = sharedPreferences.getBoolean("SUBLINHADO", false);
            boolean italico = sharedPreferences.getBoolean("ITALICO", false);
            boolean negrito = sharedPreferences.getBoolean("NEGRITO", false);

            mensagens.setDe(UserSession.getInstance().getId());
            mensagens.setPara(friend.getId());
            mensagens.setVisualizada(false);
            mensagens.setEnviado(false);
            mensagens.setItalico(italico);
            mensagens.setSublinhado(sublinhado);
            mensagens.setNegrito(negrito);
            mensagens.setParaId(friend.getParaId());
            mensagens.setTime(System.currentTimeMillis());
            mensagens.setColor(cor);
            mensagens.setFont(font);
            mensagens.setRiscado(riscado);

            DatabaseReference myRef = AppUtils.conversation(friend).push();
            mensagens.setId(myRef.getKey());

            myRef.setValue(mensagens).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // Setting the flag in memory too means the local copy inserted below records
                    // the send. After a failed write it stays false.
                    mensagens.setEnviado(true);
                    myRef.child("enviado").setValue(true);
                }

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if(notificationManager!=null) {

                    // Cancels the notification whose id equals the friend's id.
                    notificationManager.cancel(friend.getId());
                }
                // Runs off the main thread, where Firebase completion listeners are called. It
                // inserts the message and calls setVisualizadaByDe with the friend's id before
                // posting the friend.
                new Thread(() -> {
                    Banco banco = AppUtils.openDatabase(getApplicationContext());
                    banco.mensagensDao().insert(mensagens);
                    MensagensDao historyDao = banco.mensagensDao();
                    historyDao.setVisualizadaByDe(friend.getId());
                    EventBus.getDefault().post(friend);
                    banco.close();
                }).start();

                if(!task.isSuccessful()) {

                    // Shown on the main thread from within the listener. The message is still
                    // stored locally, with enviado false.
                    Toasty.error(this, getString(R.string.mensagem_nao_enviada_falha_de_conexao)).show();
                }
                // Queued whether or not the conversation write succeeded, with the app's retry
                // policy.
                Request<String> request = new MensagemRequest("sms", mensagens, Request.Method.POST, "https://backend.example/notificamensagem",
                       null, null);
                request.setRetryPolicy(new DefaultPolicy());
                App.instance.addToRequestQueue(request);
            });
        }
    }
}

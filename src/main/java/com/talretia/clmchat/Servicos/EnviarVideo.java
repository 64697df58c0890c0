/*
 * Compresses and uploads chosen videos as chat messages to one friend, reporting progress through
 * notifications. onHandleIntent turns each VideoFile into a VideoMessage, wraps it in an unsent
 * VIDEO message and starts one VideoCompressor AsyncTask for it. Each task shows a preparing
 * notification and compresses the file in the background. It then uploads the compressed file to
 * Firebase Storage, or the original if compression did not succeed, updating a progress
 * notification as it goes. On success it fetches the download URL, writes the message under a new
 * conversation key, marks it sent and queues a notification request in the database; either way it
 * ends with a result notification. Notification ids are fixed: 3 for preparing, 0 for progress and
 * 1 for the result. pendingTasks counts the open uploads and stops the service when it reaches
 * zero.
 */
package com.talretia.clmchat.Servicos;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import com.talretia.clmchat.Utils.AppUtils;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.rudresh.videocompression.videocompression.MediaController;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Entidades.AudioMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.VideoMessage;
import com.talretia.clmchat.R;
import com.talretia.filepicker.filter.entity.VideoFile;

import app.chat.model.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class EnviarVideo extends IntentService {


    public ArrayList<VideoFile> videoFiles;
    public Friends friend;
    /**
     * Uploads started but not yet ended. Change it only through changePendingTasks.
     */
    public int pendingTasks = 0;

    public EnviarVideo() {
        super("EnviarVideo");
    }

    // stops the service once no upload is pending anymore
    public final synchronized void changePendingTasks(int value) {

        // Each upload adds 1 when it starts and takes away 1 when it ends.
        pendingTasks += value;


        // Two videos, for example, go +1, +1 (total 2), then -1 leaves 1 and the service keeps
        // running; the last -1 reaches 0 and stops it. The method is synchronized so each
        // read-modify-write of the counter happens as one step.
        if(pendingTasks <= 0) {

            stopSelf();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        friend = intent.getParcelableExtra("friend");
        // These are parcelable VideoFile entries from the file picker. Each entry's name, path,
        // size and duration are copied into the message below.
        videoFiles = intent.getParcelableArrayListExtra("list");
        ArrayList<AudioMessage> list = new ArrayList<>();
        for (VideoFile file : videoFiles) {

            // A VideoMessage held through its AudioMessage type. Its fields travel in the message
            // text via toString, and the task gets its name and path back with toVideoMessage().
            AudioMessage videoMessage = new VideoMessage();
            videoMessage.setName(file.name);
            videoMessage.setPathEnviado(file.path);
            videoMessage.setSize(file.size);
            videoMessage.setExtension(MimeTypeMap.getFileExtensionFromUrl(file.path));
            videoMessage.setMimeType(videoMessage.getMimeType());
            videoMessage.setDuration(file.duration);
            list.add(videoMessage);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE);
        int color = sharedPreferences.getInt("COLOR", Color.parseColor("#1aa18d"));
        for(AudioMessage videoMessage : list) {

            int de = UserSession.getInstance().getId();

            Mensagens mensagens = new Mensagens();
            mensagens.setDe(de);
            mensagens.setPara(friend.getId());
            mensagens.setMessage(videoMessage.toString());
            mensagens.setTipo(Mensagens.VIDEO);
            mensagens.setColor(color);
            mensagens.setEnviado(false);
            mensagens.setVisualizada(false);
            mensagens.setTime(System.currentTimeMillis());
            mensagens.setParaId(friend.getParaId());
            // The message has no id yet; the task assigns a conversation key only after the
            // upload. AsyncTask.execute runs tasks one after another on its default serial
            // executor.
            new VideoCompressor(mensagens).execute();
        }
    }

    /**
     * Called before every notification is built. On Android O and later a notification needs an
     * existing channel, and creating the same "default" channel again with the same values changes
     * nothing.
     */
    public final void createChannel() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel defaultChannel = new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(defaultChannel);
        }
    }

    /**
     * Replaces the progress notification (id 0) with a result notification under id 1, showing a
     * check or close icon. Tapping it opens ChatActivity for the friend. Because the id is fixed,
     * a later result replaces an earlier one.
     */
    public static void showResultNotification(EnviarVideo context, Friends friend, String name, boolean success) {

        NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager1!=null) {

            // removes the upload progress notification
            notificationManager1.cancel(0);
        }
        // The text is the file name, a space and a status string, e.g. "clip.mp4 " followed by the
        // success text.
        String message = name+" ";
        if(success) {

            message+=context.getString(R.string.enviado_com_sucesso);
        }
        else {

            message+=context.getString(R.string.falha_ao_enviar);
        }
        Intent notificationIntent = new Intent(context, ChatActivity.class)
                .putExtra("friend", friend);
        // With request code 0 and FLAG_UPDATE_CURRENT, these pending intents all share one slot,
        // so the friend extra from the latest call replaces earlier ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        int resIcon = R.drawable.ic_close_black_24dp;
        if(success) {

           resIcon = R.drawable.ic_check_black_24dp;
        }
        context.createChannel();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(resIcon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager!=null) {

            notificationManager.notify(1, mBuilder.build());
        }
    }

    /**
     * Uses the service's friend field, which belongs to the latest intent. It posts under id 3,
     * which the first progress update cancels.
     */
    public static void showPreparingNotification(EnviarVideo context, String name) {

        String message = context.getString(R.string.preparando_para_enivar)+" "+name;
        Intent notificationIntent = new Intent(context, ChatActivity.class)
                .putExtra("friend", context.friend);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        context.createChannel();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_check_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(3, mBuilder.build());
    }

    /**
     * Handles one video from compression through upload, saving the message, the notification
     * request and the final notification.
     */
    public class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        public Mensagens mensagem;
        // The friend of this video; the service's field holds the friend of the latest intent.
        public Friends friend = EnviarVideo.this.friend;
        /**
         * The friend's conversation root. A child key is pushed under it only after the upload
         * succeeds.
         */
        public DatabaseReference myRef;
        public VideoMessage videoMessage;
        public String path;

        public VideoCompressor(Mensagens mensagens) {

            this.mensagem = mensagens;
            myRef = AppUtils.conversation(friend);
            videoMessage = mensagem.toVideoMessage();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showPreparingNotification(EnviarVideo.this, videoMessage.getName());
        }

        @Override
        public Boolean doInBackground(Void... arg0) {

            path = mensagem.toVideoMessage().getPathEnviado();
            // true means a compressed copy was written, and onPostExecute reads it from
            // MediaController.cachedFile. Otherwise the original path is uploaded.
            return MediaController.getInstance().convertVideo(path);

        }

        @Override
        public void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);

                 if (compressed) {

                     // cachedFile is a static field, read right after this task's own conversion.
                     // That holds because the tasks run one at a time.
                     path = MediaController.cachedFile.getPath();
                 }

                 // The object name comes from the current time in milliseconds, not from a message
                 // key, since the key does not exist yet.
                 StorageReference storageReference = FirebaseStorage.getInstance()
                         .getReference().child(mensagem.getParaId()).child("videos").child("video" + System.currentTimeMillis());
                 Uri file = Uri.fromFile(new File(path));
                 // Counted before putFile so the service is not stopped while this upload runs.
                 // Each of the three ending paths below subtracts 1 exactly once.
                 changePendingTasks(1);
                 storageReference.putFile(file).addOnProgressListener(taskSnapshot -> {
                     String message = getString(R.string.enviando_arquivo)+" "+videoMessage.getName();
                     long bytes = taskSnapshot.getBytesTransferred();
                     long total = taskSnapshot.getTotalByteCount();
                     // Multiplying before dividing keeps the percentage exact, e.g. 2,500,000 of
                     // 10,000,000 bytes gives 25. A total of 0 gives 0 rather than dividing by
                     // zero.
                     int transferred = total>0 ? (int)((bytes*100)/total) : 0;

                     EnviarVideo context = EnviarVideo.this;
                     context.createChannel();
                     // Ongoing and not auto-cancelled, so the progress entry stays until
                     // showResultNotification cancels id 0.
                     NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                             .setSmallIcon(R.drawable.ic_file_upload_white_24dp)
                             .setContentTitle(context.getString(R.string.app_name))
                             .setContentText(message)
                             .setProgress(100, transferred, false)
                             .setOngoing(true)
                             .setAutoCancel(false);


                     NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                     if(notificationManager!=null) {

                         // Removes the preparing notification, then posts the progress under id 0.
                         // Every upload shares that id.
                         notificationManager.cancel(3);
                         notificationManager.notify(0, mBuilder.build());
                     }

                 }).addOnCompleteListener(task -> {

                     if(task.isSuccessful()) {

                         // The download URL is requested only after the upload succeeds. Both the
                         // storage path and the URL are stored in the message text.
                         storageReference.getDownloadUrl().addOnSuccessListener(uri -> {

                             videoMessage.setFirebasePath(storageReference.getPath());
                             videoMessage.setUrl(uri.toString());
                             mensagem.setMessage(videoMessage.toString());
                             // The id is assigned only now, after the upload, unlike images, which
                             // get their key before uploading.
                             DatabaseReference reference = myRef.push();
                             mensagem.setId(reference.getKey());
                             // The same two-step write as for images: the message first, then
                             // enviado true once that write succeeds.
                             reference.setValue(mensagem).addOnSuccessListener(r -> reference.child("enviado").setValue(true));
                             // The friend's numeric id as text, sent as userName in the
                             // notification request.
                             String userName = String.valueOf(friend.getId());
                             DatabaseReference notificationRequests = FirebaseDatabase.getInstance()
                                     .getReference().child("notificationRequests");
                             // The request record copies the message id, text, sender and styling
                             // fields, with tipo "file". It is pushed under a new key in
                             // notificationRequests.
                             HashMap<String, Object> map = new HashMap<>();
                             map.put("id", mensagem.getId());
                             map.put("tipo", "file");
                             map.put("mensagem", mensagem.getMessage());
                             map.put("de", UserSession.getInstance().getId());
                             map.put("cor", mensagem.getColor());
                             map.put("sublinhado", mensagem.isSublinhado());
                             map.put("riscado", mensagem.isRiscado());
                             map.put("negrito", mensagem.isNegrito());
                             map.put("fonte", mensagem.getFont());
                             map.put("italico", mensagem.isItalico());
                             map.put("userName", userName);
                             notificationRequests.push().setValue(map);
                             showResultNotification(EnviarVideo.this, friend, videoMessage.getName(), true);
                             // The success path ends here. A failed URL lookup below and a failed
                             // upload further down each subtract 1 instead.
                             changePendingTasks(-1);

                         }).addOnFailureListener(e -> {
                             showResultNotification(EnviarVideo.this, friend, videoMessage.getName(), false);
                             changePendingTasks(-1);
                         });
                     }
                     else {

                         showResultNotification(EnviarVideo.this, friend, videoMessage.getName(), false);
                         changePendingTasks(-1);
                     }
                 });
        }
    }

}

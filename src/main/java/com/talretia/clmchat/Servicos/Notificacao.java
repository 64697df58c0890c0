/*
 * Receives data messages from Firebase Cloud Messaging and acts on the "tipo" key. The types it
 * handles are friend requests, presence changes, text messages, winks, nudges, contact removals,
 * accepted requests and profile updates. Friend-request and accepted-request notifications are
 * built directly in the callback. The other handlers start a thread that opens the local database,
 * reads or changes one Friends row, closes the database and posts the result on the default
 * EventBus so open screens can refresh. Message and wink handlers store the message, load the
 * sender's unread messages and pass them to showMessageNotification, which builds a conversation
 * notification with an inline reply action. Per-contact SharedPreferences files decide whether
 * anything is shown, and sound names are checked against the app's raw resources with
 * hasRawResource.
 */
package com.talretia.clmchat.Servicos;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import com.talretia.clmchat.Utils.AppUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.AudioAttributesCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.FriendsRequest;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.YoutubeContent;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaPrincipal;
import com.talretia.clmchat.TelaSocitacaoAmizade;
import com.talretia.clmchat.Utils.ImageUtils;

import app.chat.core.events.FriendRemovedEvent;
import app.chat.model.ChatTheme;
import app.chat.model.UserSession;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FirebaseMessagingService, so the platform creates it and calls onMessageReceived for
 * each incoming data message. Background threads started from one message can still be running
 * when the next message arrives.
 */
public class Notificacao extends FirebaseMessagingService
{
    /**
     * These five flags are reassigned from "tipo" on every accepted message. Each one compares
     * against a different string, so at most one of them is true after the assignments. When a
     * message is rejected early, before the assignments, the flags keep the values from the
     * previous message.
     */
    public boolean acceptedRequestEvent;
    public boolean deleteContactEvent;
    public boolean smsEvent;
    public boolean statusChangeEvent;
    public boolean addContactEvent;
    /**
     * Both preference fields are reassigned inside background threads on every message or wink.
     * They hold whichever file was read last, not a value that belongs to the current call, and
     * concurrent threads overwrite each other's reference.
     */
    public SharedPreferences soundConfigPrefs;
    public SharedPreferences notificationPrefs;

    /**
     * The service is instantiated by the platform, which needs a public constructor that takes no
     * arguments.
     */
    public Notificacao() {}

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        // A message without "tipo" is ignored, and so is any message received while UserSession
        // has no user. Nothing is stored or shown in either case.
        if(!remoteMessage.getData().containsKey("tipo")) return;
        if(!UserSession.getInstance().hasUser()) return;

        // The key can be present while mapping to null, so the null check on the next line is
        // still needed after containsKey.
        final String type = remoteMessage.getData().get("tipo");
        if (type == null) return;
        // equalsIgnoreCase lets "SMS" and "sms" select the same branch. The wink, nudge and
        // user_updated types are compared inline further down instead of through a flag.
        addContactEvent = type.equalsIgnoreCase("adicionar_contato");
        statusChangeEvent = type.equalsIgnoreCase("status_mudanca");
        smsEvent     = type.equalsIgnoreCase("sms");
        deleteContactEvent = type.equalsIgnoreCase("deletecontato");
        acceptedRequestEvent = type.equalsIgnoreCase("aceitou_solicitacao");


        // A friend request first refreshes the friend list from the server and posts a
        // FriendsRequest event so a request screen can reload. It then shows a notification that
        // opens TelaSocitacaoAmizade.
        if(addContactEvent)
        {
            Friends.getFriendsOnServer(this);
            EventBus.getDefault().post(new FriendsRequest());


            String de      =  remoteMessage.getData().get("nome");
            String title   =  getString(R.string.nova_solicitacao_de_amizade);
            String mess    =  de+" "+getString(R.string.quer_ser_seu_amigo_no_clm);
            final String photo   =  remoteMessage.getData().get("foto");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The "notification" id given to the constructor is replaced by setChannelId("56448"),
            // the channel created below. The numeric priority 10 is later replaced by
            // PRIORITY_HIGH.
            NotificationCompat.Builder notifica = new NotificationCompat.Builder(this, "notification")
                    .setContentTitle(title)
                    .setContentText(mess)
                    .setAutoCancel(true)
                    .setDefaults(0)
                    .setPriority(10)
                    .setShowWhen(true)
                    .setChannelId("56448")
                    .setSmallIcon(R.drawable.ic_msn_notification);

            try
            {
                // A numeric "foto" is an avatar index that ImageUtils maps to a drawable, so "3"
                // loads a bundled image. Anything else, including null, throws
                // NumberFormatException and is treated as a URL.
                int icone = ImageUtils.getAvatarResId(getApplicationContext(), Integer.parseInt(photo));
                notifica.setLargeIcon(BitmapFactory.decodeResource(getResources(), icone));
            }
            catch (NumberFormatException e) {
                try {
                    // The image is downloaded synchronously before the notification is posted. A
                    // null or malformed value raises MalformedURLException, which is an
                    // IOException, so it ends at the boneco placeholder just like a failed
                    // download does.
                    notifica.setLargeIcon(BitmapFactory.decodeStream(new URL(photo).openStream()));
                } catch (IOException e1) {
                    e1.printStackTrace();
                    notifica.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.boneco));
                }
            }

            Intent intent = new Intent(this, TelaSocitacaoAmizade.class);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Channel "56448" is shared with the accepted-request branch. Once a channel exists,
            // creating it again updates only its name and description, so the sound and vibration
            // set the first time are the ones that stay in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel("56448", getString(R.string.nova_solicitacao_de_amizade), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(getString(R.string.alguem_te_adicionou_como_amigo));
                notificationChannel.enableLights(true);
                AudioAttributes.Builder attr = new AudioAttributes.Builder();
                attr.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                attr.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                notificationChannel.setSound(soundUri, attr.build());
                notificationChannel.setLightColor(Color.YELLOW);
                notificationChannel.enableVibration(true);
                // The platform reads this array as alternating off and on durations in
                // milliseconds. It starts with a 100 ms wait, then vibrates for 200 ms, and so on.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // On Android O and later the channel's sound takes precedence over the builder's. The
            // setSound calls on the builder matter only on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                final AudioAttributesCompat.Builder builder = new AudioAttributesCompat.Builder();
                    builder.setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION);
                    builder.setUsage(AudioAttributesCompat.USAGE_NOTIFICATION);
                    notifica.setSound(soundUri);

            }
            else
            {
                notifica.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
            }

            // The device vibrates once for 500 ms right away, separately from the notification,
            // using amplitude 1, the lowest valid value. The SDK check picks between the
            // VibrationEffect API and the older duration-only call.
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //deprecated in API 26
                v.vibrate(VibrationEffect.createOneShot(500, 1));
            } else {
                v.vibrate(500);
            }
            notifica.setPriority(NotificationCompat.PRIORITY_HIGH);

            // Request code 520 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
            // friend-request notification. The accepted-request branch also uses 520, but it
            // targets another activity, so the two stay distinct.
            PendingIntent abrir = PendingIntent.getActivity(this, 520, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notifica.setAutoCancel(true);
            notifica.setLights(Color.YELLOW, 500, 3000);
            notifica.setContentIntent(abrir);
            // The fixed id 0 means a new request replaces the previous request notification. It
            // also replaces an accepted-request notification, which posts with id 0 as well.
            notificationManager.notify(0, notifica.build());
        }
        else if(statusChangeEvent)
        {
            // A presence change reads and writes the database, so all of the work runs on a new
            // thread. That thread also builds and posts the notification.
            new Thread(()->
            {

                Banco db = AppUtils.openDatabase(getApplicationContext());
                Friends f = db.friendsDao().findById(Integer.parseInt(remoteMessage.getData().get("id")));
                // A presence update for someone not in the local friend list unsubscribes from
                // that user's "user_friends_<id>" topic, so later updates for them stop arriving,
                // and nothing else happens.
                if(f == null)
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("user_friends_"+remoteMessage.getData().get("id"));
                    db.close();
                    return;
                }

                final String titulo = getString(R.string.acabou_de_entrar);
                // status 3 is offline
                if(f.getStatus() == 3 && Integer.valueOf(remoteMessage.getData().get("newStatus")) != 3)
                {
                    // The new status is set before the notification is built so that the frame
                    // switch below shows it. For example, a stored 3 with a newStatus of 0
                    // notifies and shows the av_online frame, while a stored 1 with a newStatus of
                    // 0 only updates the row.
                    f.setStatus(Integer.parseInt(remoteMessage.getData().get("newStatus")));
                    final String mess = f.getFrase();
                    final Intent it = new Intent(Notificacao.this, ChatActivity.class).putExtra("friend", f);
                    String soundName = "contact_online".replaceAll(" ", "_");

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        // Channel "231231" always points at the contact_online raw resource for
                        // its sound. The builder's uri falls back to the default sound only on
                        // versions earlier than O.
                        NotificationChannel channel = new NotificationChannel("231231", "ALERTAS", NotificationManager.IMPORTANCE_HIGH);
                        channel.setDescription(getString(R.string.algum_contato_acabou_de_entrar));
                        channel.enableLights(true);
                        channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + soundName + "/"), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                        channel.setLightColor(Color.YELLOW);
                        channel.enableVibration(true);
                        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
                    }

                    Uri uri;
                    // The raw resource is used when it exists. Otherwise the user's current
                    // default notification sound is used.
                    if (hasRawResource(soundName))
                    {
                        uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundName + "/");
                    }
                    else
                    {
                        uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                    }

                    // setTimeoutAfter(10000) makes the system dismiss this notification after 10
                    // seconds if the user has not acted on it.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Notificacao.this, "notification")
                            .setContentTitle(titulo)
                            .setContentText(mess)
                            .setAutoCancel(true)
                            .setDefaults(0)
                            .setPriority(10)
                            .setShowWhen(true)
                            .setTimeoutAfter(10000)
                            .setChannelId("231231")
                            .setSmallIcon(R.mipmap.ic_launcher);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        AudioAttributesCompat.Builder builder = new AudioAttributesCompat.Builder();
                        builder.setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION);
                        builder.setUsage(AudioAttributesCompat.USAGE_NOTIFICATION);
                        notificationBuilder.setSound(uri);
                    } else{
                        notificationBuilder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                    }
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //deprecated in API 26
                        v.vibrate(VibrationEffect.createOneShot(500, 1));
                    } else {
                        v.vibrate(500);
                    }
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    // A single RemoteViews built from remote_view supplies the heads-up, collapsed
                    // and expanded layouts. Its txtMessage shows the title and its textView35
                    // shows the friend's display name.
                    RemoteViews alertWinkNotification = new RemoteViews(getPackageName(), R.layout.remote_view);
                    alertWinkNotification.setCharSequence(R.id.txtMessage, "setText", titulo);
                    alertWinkNotification.setCharSequence(R.id.textView35, "setText", f.getNameToShow());
                    try
                    {
                        // The friend's photo goes through the same lookup as above: an avatar
                        // index, then a download, then the boneco placeholder.
                        alertWinkNotification.setImageViewResource(R.id.img,ImageUtils.getAvatarResId(getApplicationContext(), Integer.parseInt(f.getFotoRight())));
                    }
                    catch (NumberFormatException e)
                    {
                        try
                        {
                            alertWinkNotification.setImageViewBitmap(R.id.img, BitmapFactory.decodeStream(new URL(f.getFotoRight()).openStream()));
                        }
                        catch (IOException ex)
                        {
                            ex.printStackTrace();
                            alertWinkNotification.setImageViewResource(R.id.img, R.drawable.boneco);
                        }
                    }

                    // Status codes 0, 1 and 2 each select their own frame drawable. Any other
                    // code, including 3, falls through to av_offline.
                    switch (f.getStatus())
                    {
                        case 0:
                            alertWinkNotification.setImageViewResource(R.id.frameImg, R.drawable.av_online);
                            break;
                        case 1:
                            alertWinkNotification.setImageViewResource(R.id.frameImg,R.drawable.av_ocupado);
                            break;
                        case 2:
                            alertWinkNotification.setImageViewResource(R.id.frameImg, R.drawable.av_ausente);
                            break;
                        default:
                            alertWinkNotification.setImageViewResource(R.id.frameImg, R.drawable.av_offline);
                            break;
                    }
                    alertWinkNotification.setViewPadding(R.id.viewToPadding, 10, 10, 10, 10);
                    notificationBuilder.setCustomHeadsUpContentView(alertWinkNotification);
                    notificationBuilder.setCustomContentView(alertWinkNotification);
                    notificationBuilder.setCustomBigContentView(alertWinkNotification);
                    notificationBuilder.setSmallIcon(R.drawable.ic_msn_notification);

                    // The friend's id serves as both the PendingIntent request code and the
                    // notification id. Each friend therefore has one presence notification,
                    // updated in place, whose intent carries that friend.
                    PendingIntent abrir = PendingIntent.getActivity(Notificacao.this, f.getId(), it, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setLights(Color.YELLOW, 500, 3000);
                    notificationBuilder.setContentIntent(abrir);
                    notificationManager.notify(f.getId(), notificationBuilder.build());
                }
                // This runs on every status change, whether or not a notification was shown. The
                // stored status is always brought up to date, and the friend is posted so screens
                // can redraw it.
                f.setStatus(Integer.valueOf(remoteMessage.getData().get("newStatus")));
                db.friendsDao().update(f);
                db.close();
                EventBus.getDefault().post(f);
            }).start();
        }
        else if(smsEvent)
        {
            // The message JSON in "data" is parsed on the calling thread. Only the database work
            // and the notification happen on the new thread.
            final Mensagens m = new Gson().fromJson(remoteMessage.getData().get("data"), Mensagens.class);
            new Thread(()->
            {
                final Banco db = AppUtils.openDatabase(Notificacao.this);
                // Messages whose sender is not a stored friend are dropped without being saved or
                // shown.
                Friends f = db.friendsDao().findById(m.getDe());
                if(f == null)
                {
                    db.close();
                    return;
                }

                // The receive time is set on this device when the message is stored.
                m.setTimeReceveid(System.currentTimeMillis());
                db.mensagensDao().insert(m);
                // The unread list is read after the insert, so the notification is rebuilt from
                // the sender's whole unread backlog and not just from this one message.
                List<Mensagens> mess = db.mensagensDao().getUnreadByDe(f.getId());
                db.close();
                // Posted whether or not a notification is shown, as a wink is.
                EventBus.getDefault().post(m);

                // The "SMS" sound setting defaults to "type" and is lowercased.
                // showMessageNotification then swaps spaces for underscores to form a raw resource
                // name.
                soundConfigPrefs = getSharedPreferences("SONSCONFIG", Context.MODE_PRIVATE);
                String soundName = soundConfigPrefs.getString("SMS", "type").toLowerCase();

                notificationPrefs = getSharedPreferences("NOTIFICPESSOA" + m.getDe(), Context.MODE_PRIVATE);
                // No notification is shown when the user is already viewing this sender's
                // conversation, or when the per-contact file "NOTIFICPESSOA<id>" has
                // EXIBIRNOTIFICACAO set to false. A missing value counts as true.
                if(ChatActivity.friendIdConversationRunning != m.getDe() && notificationPrefs.getBoolean("EXIBIRNOTIFICACAO", true))
                {
                    showMessageNotification(mess, soundName, f);
                }
                // The received flag is set after the local insert and the EventBus post. Only the
                // copy written to the remote conversation carries it.
                m.setReceived(true);
                // mark the message as received in the remote conversation
                AppUtils.conversation(f).child(m.getId()).getRef().setValue(m);
            }).start();
        }
        else if(deleteContactEvent)
        {
            // "de" is the id of the contact who removed the user. The local row is deleted if it
            // exists, and FriendRemovedEvent is posted in either case.
            new Thread(()->
            {
                Banco db = AppUtils.openDatabase(Notificacao.this);
                Friends f = db.friendsDao().findById(Integer.parseInt(remoteMessage.getData().get("de")));
                if(f != null)
                {
                    db.friendsDao().delete(f);
                }
                db.close();
                EventBus.getDefault().post(new FriendRemovedEvent());
            }).start();
        }
        else if(acceptedRequestEvent)
        {
            // An accepted request refreshes the friend list from the server. "foto" is optional
            // here, and hasText skips the large icon when it is absent or empty.
            Friends.getFriendsOnServer(this);
            String de      =  remoteMessage.getData().get("nome");
            String photo   = remoteMessage.getData().containsKey("foto") ? remoteMessage.getData().get("foto") : null;
            String title   =  de+" "+getString(R.string.aceitou_sua_solicitacao_de_amizade);
            String mess    =  getString(R.string.diga_oi);


            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // This notification uses channel "56448", the same one as friend requests, so it
            // sounds and vibrates however that channel was first set up.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification")
                    .setContentTitle(title)
                    .setContentText(mess)
                    .setAutoCancel(true)
                    .setDefaults(0)
                    .setPriority(10)
                    .setShowWhen(true)
                    .setChannelId("56448")
                    .setSmallIcon(R.drawable.ic_msn_notification);

            if(AppUtils.hasText(photo))
            {
                try
                {
                    int icone = ImageUtils.getAvatarResId(getApplicationContext(), Integer.parseInt(photo));
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), icone));
                }
                catch (NumberFormatException e)
                {
                    try
                    {
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeStream(new URL(photo).openStream()));
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.boneco));
                    }
                }
            }

            // This channel setup has no setSound call and no vibration pattern. It only decides
            // those settings if this branch is the first to create channel "56448".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel notificationChannel = new NotificationChannel("56448", getString(R.string.nova_solicitacao_de_amizade), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(getString(R.string.alguem_te_adicionou_como_amigo));
                notificationChannel.enableLights(true);
                AudioAttributes.Builder attr = new AudioAttributes.Builder();
                attr.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
                attr.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                notificationChannel.setLightColor(Color.YELLOW);
                notificationChannel.enableVibration(true);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            AudioAttributesCompat.Builder builder = new AudioAttributesCompat.Builder();
            builder.setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION);
            builder.setUsage(AudioAttributesCompat.USAGE_NOTIFICATION);

            // Tapping the notification opens TelaPrincipal.
            Intent intent = new Intent(this, TelaPrincipal.class);
            PendingIntent abrir = PendingIntent.getActivity(this, 520, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setLights(Color.YELLOW, 500, 3000);
            notificationBuilder.setContentIntent(abrir);

            if(notificationManager != null)
            {
                // Id 0 is shared with the friend-request notification, so whichever of the two is
                // posted later replaces the other.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
        else if(type.equalsIgnoreCase("wink"))
        {
            // A wink is stored and posted like a text message, but it has its own per-contact
            // switch, "EXIBIRWINKS".
            final Mensagens m = new Gson().fromJson(remoteMessage.getData().get("data"), Mensagens.class);
            // The wink thread matches the text-message thread step for step, except that it uses
            // the EXIBIRWINKS switch and writes no received flag back to the conversation.
            new Thread(()->
            {
                Banco db = AppUtils.openDatabase(Notificacao.this);
                Friends f = db.friendsDao().findById(m.getDe());
                if(f == null)
                {
                    db.close();
                    return;
                }
                m.setTimeReceveid(System.currentTimeMillis());
                db.mensagensDao().insert(m);
                List<Mensagens> mess = db.mensagensDao().getUnreadByDe(f.getId());
                db.close();
                EventBus.getDefault().post(m);

                soundConfigPrefs = getSharedPreferences("SONSCONFIG", Context.MODE_PRIVATE);
                String soundName = soundConfigPrefs.getString("SMS", "type").toLowerCase();
                notificationPrefs = getSharedPreferences("NOTIFICPESSOA" + m.getDe(), Context.MODE_PRIVATE);
                // EXIBIRWINKS defaults to true, so winks are shown unless the user turned them off
                // for this contact. Winks are also suppressed while this sender's conversation is
                // open.
                if(ChatActivity.friendIdConversationRunning != m.getDe() && notificationPrefs.getBoolean("EXIBIRWINKS", true))
                {
                    showMessageNotification(mess, soundName, f);
                }
            }).start();
        }
        else if(type.equalsIgnoreCase("nudge"))
        {
            // The data map is captured once and read inside the thread.
            final Map<String, String> data = remoteMessage.getData();
            new Thread(()->
            {
                final Banco db = AppUtils.openDatabase(this);
                // The broadcast is sent before the friend lookup, so it goes out even for unknown
                // senders. FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in packages that
                // are in the stopped state.
                Intent intent1 = new Intent();
                intent1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent1.putExtra("updateConversation", "now");
                intent1.setAction("com.talretia.clmchat.Receiver.NudgeReceiver");
                sendBroadcast(intent1);
                Friends f = db.friendsDao().findById(Integer.parseInt(data.get("de")));
                db.close();
                // A nudge from an unknown sender ends here, after the broadcast and before any
                // activity is started.
                if(f == null) return;
                notificationPrefs = getSharedPreferences("NOTIFICPESSOA" + f.getId(), Context.MODE_PRIVATE);
                if((ChatActivity.friendIdConversationRunning != Integer.parseInt(data.get("de")))  && notificationPrefs.getBoolean("EXIBIRATENCAO", true))
                {
                    // Instead of a notification, a nudge opens the chat screen directly with a
                    // "nudge" extra, unless that chat is already open or EXIBIRATENCAO is false
                    // for the contact. FLAG_ACTIVITY_NEW_TASK is required when a service starts an
                    // activity.
                    startActivity(new Intent(this, ChatActivity.class).putExtra("friend", f).putExtra("nudge",true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }).start();
        }

        // This is a separate if rather than part of the else-if chain. It still runs alone,
        // because "user_updated" cannot equal any of the strings matched above.
        if(type.equalsIgnoreCase("user_updated"))
        {
            new Thread(()->
            {
                Banco db = AppUtils.openDatabase(Notificacao.this);
                Friends f = db.friendsDao().findById(Integer.parseInt(remoteMessage.getData().get("id")));
                if(f == null)
                {
                    db.close();
                    return;
                }

                // Only the first present key among "cover", "foto", "frase" and "nome" is applied.
                // For example, a payload carrying both "foto" and "nome" updates only the photo.
                if (remoteMessage.getData().get("cover") != null)
                {
                    try
                    {
                        // "cover" holds a JSON array, and only its first object is read. A missing
                        // "cover" inside it falls back to ChatTheme's default cover. Missing
                        // "frase", "foto" or "status" throws JSONException before the update, so
                        // nothing is written, but the posted friend may already carry the fields
                        // set before the failure.
                        JSONArray jsonArray = new JSONArray(remoteMessage.getData().get("cover"));
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        if (jsonObject.has("cover"))
                        {
                            f.setCoverPic(jsonObject.getString("cover"));
                        }
                        else
                        {
                            f.setCoverPic(ChatTheme.getDefaultCover());
                        }
                        f.setFrase(jsonObject.getString("frase"));
                        f.setFoto(jsonObject.getString("foto"));
                        f.setStatus(jsonObject.getInt("status"));
                        db.friendsDao().update(f);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(remoteMessage.getData().get("foto") != null)
                {
                    f.setFoto(remoteMessage.getData().get("foto"));
                    db.friendsDao().update(f);
                }
                else if(remoteMessage.getData().get("frase") != null)
                {
                    f.setFrase(remoteMessage.getData().get("frase"));
                    db.friendsDao().update(f);
                }
                else if(remoteMessage.getData().get("nome") != null)
                {
                    f.setName(remoteMessage.getData().get("nome"));
                    db.friendsDao().update(f);
                }
                db.close();
                // The friend is posted even when no key matched and nothing changed, so listeners
                // simply redraw the stored values.
                EventBus.getDefault().post(f);
            }).start();
        }
    }

    /**
     * Builds one conversation notification per friend from mensagensList. The list must not be
     * empty, because the last element supplies the timestamp. Each call replaces the friend's
     * previous notification with one rebuilt from the full list.
     */
    public void showMessageNotification(List<Mensagens> mensagensList, String messageSoundName, @NonNull Friends f)
    {
        final Intent it = new Intent(Notificacao.this, ChatActivity.class).putExtra("friend", f);
        // The Person is keyed by the friend's id and carries their display name. It is used as the
        // sender of every line in the conversation.
        Person.Builder builderPerson = new Person.Builder()
                .setName(f.getNameToShow())
                .setImportant(true)
                .setBot(false)
                .setKey(String.valueOf(f.getId()));
        Person person;
        // The icon comes from the avatar index, then a download, then the boneco drawable. The
        // placeholder is cast to BitmapDrawable to get a Bitmap for IconCompat.
        try
        {
            person = builderPerson.setIcon(IconCompat.createWithResource(getApplicationContext(), ImageUtils.getAvatarResId(getApplicationContext(), Integer.parseInt(f.getFotoRight())))).build();
        }
        catch (NumberFormatException e)
        {
            try
            {
                person = builderPerson.setIcon(IconCompat.createWithBitmap(BitmapFactory.decodeStream(new URL(f.getFotoRight()).openStream()))).build();
            }
            catch (IOException ex) {
                ex.printStackTrace();
                person = builderPerson.setIcon(IconCompat.createWithBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.boneco)).getBitmap())).build();
            }
        }

        // Spaces become underscores so that a setting like "new message" maps to a raw resource
        // named new_message.
        String soundName = messageSoundName.replaceAll(" ", "_");

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The text the user types is returned under the key "reply" in the results delivered to
        // ResponderService together with the "friend" extra.
        RemoteInput remoteInput = new RemoteInput.Builder("reply").setLabel(getString(R.string.responder)).build();

        // FLAG_ONE_SHOT makes the reply PendingIntent usable only once, so each notification
        // supports a single reply; the friend's id gives each friend a PendingIntent of its own.
        PendingIntent replyActionPendingIntent = PendingIntent
                .getService(
                        this,
                        f.getId(),
                        new Intent(getApplicationContext(), ResponderService.class)
                                .putExtra("friend",f),
                        PendingIntent.FLAG_ONE_SHOT);

        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
        PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The conversation is titled with the friend's name and marked as not a group
        // conversation.
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(person).setConversationTitle(f.getNameToShow()).setGroupConversation(false);
        // setChannelId("1") replaces the "notification" id given to the constructor. The later
        // PRIORITY_MAX replaces the earlier numeric priority.
        NotificationCompat.Builder n = new NotificationCompat.Builder(getApplicationContext(), "notification")
                .setAutoCancel(true)
                .setPriority(10)
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("1")
                .setSmallIcon(R.drawable.ic_msn_notification)
                .setStyle(messagingStyle);

        try
        {
            int icone = ImageUtils.getAvatarResId(getApplicationContext(), Integer.parseInt(f.getFotoRight()));
            n.setLargeIcon(BitmapFactory.decodeResource(getResources(), icone));
        }
        catch (NumberFormatException e)
        {
            try
            {
                n.setLargeIcon(BitmapFactory.decodeStream(new URL(f.getFotoRight()).openStream()));
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
                n.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.boneco));
            }
        }

        // The reply action with its RemoteInput is added only on Android N and later.
        // setAllowGeneratedReplies lets the system offer suggested replies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            n.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_send_black_24dp, getString(R.string.responder), replyActionPendingIntent).setAllowGeneratedReplies(true).addRemoteInput(remoteInput).build());
        }
        // The content text is a fixed "sent a message" string. The actual message lines are
        // carried by the MessagingStyle.
        n.setContentText(getString(R.string.enviou_uma_mensagem));

        // Only text and YouTube messages show their content; other known types show a
        // fixed description, and unknown types add no line.
        for (Mensagens m : mensagensList)
        {
            if (m.getTipo() == Mensagens.WINK)
            {
                messagingStyle.addMessage(getString(R.string.enviou_um_wink), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.TEXT)
            {
                messagingStyle.addMessage(m.getMessage(), m.getTime(), person);
            }


            else if (m.getTipo() == Mensagens.VIDEO)
            {
                messagingStyle.addMessage(getString(R.string.enviou_um_video), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.IMAGE)
            {
                messagingStyle.addMessage(getString(R.string.enviou_uma_imagem), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.FILE)
            {
                messagingStyle.addMessage(getString(R.string.enviou_um_arquivo), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.AUDIO)
            {
                messagingStyle.addMessage(getString(R.string.enviou_um_audio), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.VOICE_MESSAGE)
            {
                messagingStyle.addMessage(getString(R.string.enviou_uma_mensagen_de_voz), m.getTime(), person);
            }

            else if (m.getTipo() == Mensagens.YOUTUBE_CONTENT)
            {
                // For YOUTUBE_CONTENT the raw message text is parsed into YoutubeContent, and that
                // object's getMessage supplies the line that is shown.
                messagingStyle.addMessage(new YoutubeContent(m.getMessage()).getMessage(), m.getTime(), person);
            }
        }

        // The notification's timestamp is the time of the last element in the list. An empty list
        // would throw here.
        n.setWhen(mensagensList.get(mensagensList.size()-1).getTime());
        // The raw resource URI is tried first and replaced by the default notification sound when
        // no resource with that name exists.
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + soundName + "/");
        if(!hasRawResource(soundName))
        {
            uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
        }
        // On O and later the sound is set only on channel "1". Because an existing channel keeps
        // its sound, later changes to the SMS sound setting do not change it there. Earlier
        // versions set the sound on the builder on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            NotificationChannel notificationChannel = new NotificationChannel("1", "Mensagens", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setSound(uri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            if(notificationManager != null)notificationManager.createNotificationChannel(notificationChannel);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            AudioAttributesCompat.Builder builder = new AudioAttributesCompat.Builder();
            builder.setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION);
            builder.setUsage(AudioAttributesCompat.USAGE_NOTIFICATION_COMMUNICATION_INSTANT);

            n.setSound(uri);

        }
        else
        {
            n.setSound(uri, AudioManager.STREAM_NOTIFICATION);
        }
        RemoteViews viewMessageNotification = new RemoteViews(getPackageName(), R.layout.remote_view);
        if(mensagensList.get(mensagensList.size()-1) == null)
        {
            viewMessageNotification.setCharSequence(R.id.txtMessage, "setText", mensagensList.get(mensagensList.size() - 1).getMessage());
        }
        else
        {
            viewMessageNotification.setCharSequence(R.id.txtMessage, "setText", "Mensagem");
        }

        // Tapping the notification opens ChatActivity with the friend attached. The friend's id as
        // request code keeps each friend's PendingIntent separate.
        PendingIntent abrir = PendingIntent.getActivity(getApplicationContext(), f.getId(), it, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setAutoCancel(true);
        n.setContentIntent(abrir);
        // Posting under the friend's id replaces any earlier message or presence notification for
        // the same friend.
        if(notificationManager != null)notificationManager.notify(f.getId(), n.build());
    }

    /**
     * getIdentifier returns 0 when no resource with that name and type exists, so "contact_online"
     * is true only if res/raw holds a file of that name.
     */
    public boolean hasRawResource(String resourceName)
    {
        return getResources().getIdentifier(resourceName, "raw", getPackageName()) != 0;
    }
}

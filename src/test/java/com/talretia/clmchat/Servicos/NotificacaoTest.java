/*
 * Robolectric tests that feed data pushes to the Notificacao messaging service, as the push
 * service would, against a backend started for each test with the current user and two friends.
 * They then check posted notifications, channels, rows in the local database, flags in the remote
 * conversation, broadcasts and started activities or services. setUp takes fresh ids from a static
 * counter, and tearDown resets the static open-chat id and stops the server. Every scenario goes
 * through push: it builds the message, calls onMessageReceived on a newly created service, joins
 * the plain threads that call started, and drains the main looper so queued work has run before
 * any assertion.
 */
package com.talretia.clmchat.Servicos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talretia.clmchat.TestBackend.notifications;
import static com.talretia.clmchat.TestBackend.query;
import static com.talretia.clmchat.TestBackend.read;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Receiver.NudgeReceiver;
import com.talretia.clmchat.TelaPrincipal;
import com.talretia.clmchat.TelaSocitacaoAmizade;
import com.talretia.clmchat.TestBackend;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificacaoTest {

    // Firebase stand-ins keep their state for the whole JVM: every test gets its own users.
    private static int nextId = 7500;

    private App app;
    private BackendServer server;
    private NotificationManager nm;
    /**
     * Id of the signed-in user; pushes carry "user_" + me as their destination.
     */
    private int me;
    /**
     * Main friend. Its photo, phrase and status are set before the server starts so that the
     * server and the stored row carry them; the first status push moves it away from status 3.
     */
    private Friends friend;
    private Friends second;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        me = nextId++;
        friend = TestBackend.friend(nextId++, "Bia");
        friend.setFoto("2");
        friend.setFrase("cheguei");
        friend.setStatus(3);
        second = TestBackend.friend(nextId++, "Caio");
        // Both friends are registered with me before any push, so stored() finds friend until the
        // deletecontato test removes it.
        server = TestBackend.startWithFriends(me, friend, second);
    }

    @After
    public void tearDown() {
        // The open-chat id is static, so it is cleared here; a test that stops midway would
        // otherwise leave notifications suppressed for the next one.
        ChatActivity.friendIdConversationRunning = 0;
        server.stop();
    }

    /** Hands a data message to the service as the push service does, and waits for its threads. */
    private void push(String... keyValues) throws InterruptedException {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("user_" + me);
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) builder.addData(keyValues[i], keyValues[i + 1]);
        // The snapshot lets the join loop below pick out only threads created while the service
        // handled this message.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // A new service instance is created for each push, so anything that must survive from one
        // push to the next lives in the database, preferences or static fields.
        Robolectric.buildService(Notificacao.class).create().get().onMessageReceived(builder.build());
        // Only threads of the plain Thread class with default "Thread-" names are joined, each for
        // at most 10 seconds; a thread still running after that is left alone.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getClass() == Thread.class && t.getName().startsWith("Thread-")) t.join(10000);
        // Idling runs callbacks that those threads posted to the main thread, such as notification
        // updates, before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    private Friends stored() {
        // Returns null once the friend's row is deleted, which is how the friendship test checks
        // the removal.
        return query(b -> b.friendsDao().findById(friend.getId()));
    }

    private Mensagens message(int tipo, String text) {
        // The nanoTime suffix keeps message ids distinct between pushes and tests, since backend
        // data outlives a single test.
        return TestBackend.message(friend, me, "m" + System.nanoTime(), tipo, text);
    }

    private Mensagens remote(Mensagens m) {
        // Reads the message back from the friend's remote conversation, so tests can see what the
        // service wrote there, such as the received flag.
        return read(AppUtils.conversation(friend).child(m.getId())).getValue(Mensagens.class);
    }

    /**
     * Returns the MessagingStyle texts in order. A friend's single notification therefore yields
     * one entry for each message pushed so far.
     */
    private List<String> lines(Notification n) {
        List<String> texts = new ArrayList<>();
        for (NotificationCompat.MessagingStyle.Message m
                : NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n).getMessages())
            texts.add(m.getText().toString());
        return texts;
    }

    private String opens(Notification n) {
        // Class name of the component the notification's tap intent targets.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void messageAndWinkAreStoredAndShownInOneNotificationWithTheChosenSound() throws Exception {
        // Picks a sound under SONSCONFIG/SMS; the check below expects channel "1" to point at the
        // matching raw resource.
        app.getSharedPreferences("SONSCONFIG", Context.MODE_PRIVATE).edit().putString("SMS", "Band intro").apply();
        Mensagens sms = message(Mensagens.TEXT, "oi, tudo bem?");

        push("tipo", "sms", "data", sms.toString());

        // The notification id is the friend's id, so later pushes from the same friend update this
        // notification instead of adding another.
        Notification n = shadowOf(nm).getNotification(friend.getId());
        assertEquals(List.of("oi, tudo bem?"), lines(n));
        assertEquals(ChatActivity.class.getName(), opens(n));
        assertTrue(nm.getNotificationChannel("1").getSound().toString().contains("/raw/band_intro"));
        // Exactly one unread row from friend means the text was stored once.
        assertEquals(1, (int) query(b -> b.mensagensDao().getUnreadByDe(friend.getId()).size()));
        assertTrue(remote(sms).isReceived());

        // A wink from the same friend is appended to the same notification as a second line with
        // the wink text.
        push("tipo", "wink", "data", message(Mensagens.WINK, "3").toString());
        assertEquals(List.of("oi, tudo bem?", app.getString(R.string.enviou_um_wink)),
                lines(shadowOf(nm).getNotification(friend.getId())));
    }

    /**
     * Collects the Mensagens events delivered by EventBus while this test object is registered.
     */
    private final List<Mensagens> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(Mensagens m) {
        posted.add(m);
    }

    @Test
    public void noNotificationForTheOpenChatOrAContactWhoseNotificationsAreOff() throws Exception {
        // Marking friend's chat as open must stop the notification but not the storing, the
        // received flag or the event.
        ChatActivity.friendIdConversationRunning = friend.getId();
        Mensagens sms = message(Mensagens.TEXT, "estou na conversa");
        // Registration covers only this push, so posted ends up holding just this message.
        EventBus.getDefault().register(this);
        push("tipo", "sms", "data", sms.toString());
        EventBus.getDefault().unregister(this);
        assertTrue(remote(sms).isReceived());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // the lists still learn of it
        assertEquals(sms.getId(), posted.get(0).getId());

        ChatActivity.friendIdConversationRunning = 0;
        // Per-contact preferences are named NOTIFICPESSOA + id; switching off both keys silences
        // texts and winks from that contact.
        app.getSharedPreferences("NOTIFICPESSOA" + friend.getId(), Context.MODE_PRIVATE).edit()
                .putBoolean("EXIBIRNOTIFICACAO", false).putBoolean("EXIBIRWINKS", false).apply();
        push("tipo", "sms", "data", message(Mensagens.TEXT, "silencio").toString());
        push("tipo", "wink", "data", message(Mensagens.WINK, "1").toString());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Three unread rows: the open-chat message plus the two silenced ones. All were stored
        // even though none was shown.
        assertEquals(3, (int) query(b -> b.mensagensDao().getUnreadByDe(friend.getId()).size()));
    }

    @Test
    public void inlineReplyReachesTheFriendOfItsNotificationAndMarksTheConversationRead() throws Exception {
        // another friend's notification came first: its reply and tap stay with that friend
        Mensagens other = message(Mensagens.TEXT, "e eu?");
        // Sender and conversation are moved to second, so this push is stored and shown under
        // second's id.
        other.setDe(second.getId());
        other.setParaId(second.getParaId());
        push("tipo", "sms", "data", other.toString());
        push("tipo", "sms", "data", message(Mensagens.TEXT, "responde?").toString());
        // second's tap intent still carries second as "friend" even though friend's push came
        // later, so each notification keeps its own extra.
        assertEquals(second.getId(), ((Friends) shadowOf(shadowOf(nm).getNotification(second.getId()).contentIntent)
                .getSavedIntent().getParcelableExtra("friend")).getId());
        // The first action is the reply action that holds the RemoteInput.
        Notification.Action action = shadowOf(nm).getNotification(friend.getId()).actions[0];
        Intent typed = new Intent();
        Bundle results = new Bundle();
        // keyboards hand back styled text
        results.putCharSequence("reply", new SpannableString("respondi"));
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, results);
        // Sending the PendingIntent with the filled intent records a service start in the shadow
        // application, which the next line takes out.
        action.actionIntent.send(app, 0, typed);
        Intent started = shadowOf(app).getNextStartedService();

        // Robolectric does not run the started service by itself, so it is built and given the
        // recorded intent by hand.
        Robolectric.buildService(ResponderService.class, started).create().startCommand(0, 1);

        // Done when friend's notification is cancelled and the server has recorded an sms push
        // addressed to friend.
        TestBackend.waitFor(() -> shadowOf(nm).getNotification(friend.getId()) == null && notified("sms", "to", String.valueOf(friend.getId())));
        assertNotNull(shadowOf(nm).getNotification(second.getId()));
        List<Mensagens> conversation = query(b -> b.mensagensDao().getContatoMensagens(friend.getParaId()));
        // The reply is the newest message of friend's conversation.
        Mensagens reply = conversation.get(conversation.size() - 1);
        assertEquals("respondi", reply.getMessage());
        assertEquals(me, reply.getDe());
        assertEquals(friend.getId(), reply.getPara());
        assertEquals("respondi", remote(reply).getMessage());
        // The reply also marks the conversation read, so the count of friend's unread messages
        // falls to zero.
        TestBackend.waitFor(() -> query(b -> b.mensagensDao().getMessagesNotReadByDe(friend.getId())) == 0);
    }

    private boolean notified(String tipo, String key, String value) {
        // Scans every push the server recorded and returns true at the first one whose tipo and
        // chosen field both match.
        for (Map<String, String> n : notifications(server))
            if (tipo.equals(n.get("tipo")) && value.equals(n.get(key))) return true;
        return false;
    }

    @Test
    public void friendshipPushesNotifyAndDeleteTheContact() throws Exception {
        // deletecontato first: the other two start a friends sync that would store the friend again
        push("tipo", "deletecontato", "de", String.valueOf(friend.getId()));
        // The contact row is removed locally.
        assertNull(stored());

        push("tipo", "adicionar_contato", "nome", "Caio", "foto", "4");
        // Friendship notifications use id 0, so the acceptance below replaces the request
        // notification.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(app.getString(R.string.nova_solicitacao_de_amizade), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Caio " + app.getString(R.string.quer_ser_seu_amigo_no_clm), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TelaSocitacaoAmizade.class.getName(), opens(n));
        // The notification's channel must have been created, or Android would drop the
        // notification.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));

        push("tipo", "aceitou_solicitacao", "nome", "Caio");
        n = shadowOf(nm).getNotification(0);
        assertEquals("Caio " + app.getString(R.string.aceitou_sua_solicitacao_de_amizade), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(TelaPrincipal.class.getName(), opens(n));
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void statusAndProfilePushesUpdateTheStoredFriend() throws Exception {
        // Status 0 arriving while the stored status is 3 is announced with the "just came in"
        // title and the friend's phrase as text.
        push("tipo", "status_mudanca", "id", String.valueOf(friend.getId()), "newStatus", "0");
        Notification online = shadowOf(nm).getNotification(friend.getId());
        assertEquals(app.getString(R.string.acabou_de_entrar), online.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("cheguei", online.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ChatActivity.class.getName(), opens(online));
        assertEquals(0, stored().getStatus());

        // only a friend coming from offline is announced
        nm.cancelAll();
        push("tipo", "status_mudanca", "id", String.valueOf(friend.getId()), "newStatus", "1");
        assertEquals(1, stored().getStatus());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // no longer a friend: the device leaves that user's topic
        FirebaseMessaging.getInstance().subscribeToTopic("user_friends_" + nextId);
        push("tipo", "status_mudanca", "id", String.valueOf(nextId), "newStatus", "0");
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("user_friends_" + nextId));

        // A single field in the push updates only that field of the stored friend.
        push("tipo", "user_updated", "id", String.valueOf(friend.getId()), "frase", "nova frase");
        assertEquals("nova frase", stored().getFrase());
        // The cover field holds a JSON array whose first object updates cover, phrase, photo and
        // status together.
        push("tipo", "user_updated", "id", String.valueOf(friend.getId()),
                "cover", "[{\"cover\":\"c9\",\"frase\":\"outra\",\"foto\":\"5\",\"status\":2}]");
        Friends f = stored();
        assertEquals("c9", f.getCoverPic());
        assertEquals("outra", f.getFrase());
        assertEquals("5", f.getFoto());
        assertEquals(2, f.getStatus());
    }

    @Test
    public void nudgeIsBroadcastAndOpensTheChatUnlessItIsOpenOrSwitchedOff() throws Exception {
        push("tipo", "nudge", "de", String.valueOf(friend.getId()));
        // The last broadcast sent is the nudge's, carrying updateConversation="now" for
        // NudgeReceiver.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("now", broadcast.getStringExtra("updateConversation"));
        assertTrue(shadowOf(app).getReceiversForIntent(broadcast).stream().anyMatch(r -> r instanceof NudgeReceiver));
        // A nudge also starts ChatActivity with the nudge flag and the friend as extra.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("nudge", false));
        assertEquals(friend.getId(), ((Friends) chat.getParcelableExtra("friend")).getId());

        ChatActivity.friendIdConversationRunning = friend.getId();
        push("tipo", "nudge", "de", String.valueOf(friend.getId()));
        ChatActivity.friendIdConversationRunning = 0;
        app.getSharedPreferences("NOTIFICPESSOA" + friend.getId(), Context.MODE_PRIVATE).edit().putBoolean("EXIBIRATENCAO", false).apply();
        push("tipo", "nudge", "de", String.valueOf(friend.getId()));
        // The earlier call consumed the first started activity, so null means that neither later
        // nudge (chat open, then EXIBIRATENCAO off) started one.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

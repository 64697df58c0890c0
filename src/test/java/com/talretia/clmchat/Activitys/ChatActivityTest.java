/*
 * Robolectric tests of ChatActivity against a test backend server. setUp gives each test new ids
 * for the user and the friend, a backend that serves this friendship, and a signed-up auth user.
 * open starts the chat from the intent the friend's own startConversation builds and waits until
 * the adapter exists. The tests drive the UI with clicks and text and wait with
 * TestBackend.waitFor for asynchronous writes. They then check the conversation node via read, the
 * local database via db, the notifications the backend received, and rows bound through bindRow.
 * tearDown stops the backend after each test.
 */
package com.talretia.clmchat.Activitys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talretia.clmchat.TestBackend.db;
import static com.talretia.clmchat.TestBackend.fromFriend;
import static com.talretia.clmchat.TestBackend.notifications;
import static com.talretia.clmchat.TestBackend.read;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Vibrator;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.VoiceMessage;
import com.talretia.clmchat.Entidades.YoutubeContent;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Servicos.BaixarFiles;
import com.talretia.clmchat.TestBackend;

import app.chat.model.ChatMessage;
import app.chat.model.WinkItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the views, main looper, vibrator, media player and dialogs inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    // Firebase stand-ins keep their state for the whole JVM: every test gets its own users.
    private static int nextId = 7100;

    /**
     * The Robolectric application cast to App; it also supplies preferences, system services and
     * the record of started services.
     */
    private App app;
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private BackendServer server;
    /**
     * This test's own user id, taken from nextId so that no two tests share one.
     */
    private int me;
    /**
     * The friend gets the id after me; the first test, for example, uses 7100 and 7101.
     */
    private Friends friend;
    /**
     * Set by open; tests use it to pause or tear down the chat.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // Post-increment: me takes the current value and the friend the next one.
        me = nextId++;
        friend = TestBackend.friend(nextId++, "Bia");
        // The backend already knows the two users as friends before any chat opens.
        server = TestBackend.startWithFriends(me, friend);
        // The email is built from the id, so each test signs up a separate account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("chat" + me + "@x.test", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the conversation the way a tap on the friend's row does. */
    private ChatActivity open(boolean nudge) {
        // A plain host activity whose started activities are recorded, so the intent built by
        // startConversation can be read back.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        friend.startConversation(home);
        // The recorded intent is used as it is, with only the nudge flag added.
        Intent intent = shadowOf(home).getNextStartedActivity().putExtra("nudge", nudge);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        // The adapter is created asynchronously after setup; tests must not touch it before this
        // wait returns.
        TestBackend.waitFor(() -> activity.mensagensAdapter != null);
        return activity;
    }

    private Mensagens lastMessage(ChatActivity activity) {
        List<Mensagens> list = activity.mensagensAdapter.getList();
        // Null for an empty conversation, so callers check for null before calling isEnviado.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Sends the text with the send button and waits until it has been written. */
    private Mensagens send(ChatActivity activity, String text) {
        // The count is taken before the click so the wait below can detect the new row.
        int before = activity.mensagensAdapter.getItemCount();
        ((TextView) activity.findViewById(R.id.edtTexto)).setText(text);
        activity.findViewById(R.id.btnEnviar).performClick();
        // Waits for both a new row and the sent flag on the last row, which together mean the
        // write has completed.
        TestBackend.waitFor(() -> activity.mensagensAdapter.getItemCount() > before && lastMessage(activity).isEnviado());
        // Reads the stored copy back from the conversation node under the message id, so
        // assertions check what was actually written.
        return read(AppUtils.conversation(friend).child(lastMessage(activity).getId())).getValue(Mensagens.class);
    }

    private View bindRow(ChatActivity activity, int position) {
        // Creates and binds a holder directly, without a RecyclerView layout pass, so any position
        // can be inspected.
        RecyclerView.ViewHolder holder = activity.mensagensAdapter.createViewHolder(
                activity.findViewById(R.id.rcConversa), activity.mensagensAdapter.getItemViewType(position));
        activity.mensagensAdapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * True if any notification received by the backend has this tipo and the given field equal to
     * value, for example tipo "sms" with "to" set to the friend's id.
     */
    private boolean notified(String tipo, String key, String value) {
        for (Map<String, String> n : notifications(server))
            if (tipo.equals(n.get("tipo")) && value.equals(n.get(key))) return true;
        return false;
    }

    /** The friend's i-th message as an earlier visit stored it. */
    private Mensagens stored(int i, int tipo, String message, boolean read) {
        // Ids of the form "old" + me + i keep stored messages distinct across tests.
        Mensagens m = TestBackend.message(friend, me, "old" + me + i, tipo, message);
        // Times 1, 2, 3 order the messages by index.
        m.setTime(i + 1);
        m.setVisualizada(read);
        return m;
    }

    @Test
    public void openShowsStoredMessagesWithUnreadSeparatorAndMarksThemRead() throws Exception {
        // Three stored messages from the friend, of which only the first is already read.
        db(b -> {
            for (int i = 0; i < 3; i++) {
                b.mensagensDao().insert(stored(i, Mensagens.TEXT, "m" + i, i == 0));
            }
        });

        ChatActivity activity = open(false);

        List<Mensagens> list = activity.mensagensAdapter.getList();
        // Three messages plus one UNREAD separator, placed at index 1 right after the single read
        // message.
        assertEquals(4, list.size());
        assertEquals(Mensagens.UNREAD, list.get(1).getTipo());
        // The separator counts the two unread messages, m1 and m2.
        assertEquals("2 MENSAGEM N\u00c3O LIDA", ((TextView) bindRow(activity, 1).findViewById(R.id.txtInfor)).getText().toString());
        // While the chat is open, the activity publishes which friend's conversation is in the
        // foreground.
        assertEquals(friend.getId(), ChatActivity.friendIdConversationRunning);
        int[] unread = new int[1];
        // Opening the chat marked every stored message from the friend as read.
        db(b -> unread[0] = b.mensagensDao().getMessagesNotReadByDe(friend.getId()));
        assertEquals(0, unread[0]);

        controller.pause();
        // Pausing resets the published id to 0.
        assertEquals(0, ChatActivity.friendIdConversationRunning);
    }

    @Test
    public void sendsTextInTheUsersStyleAndNotifiesTheFriend() {
        // The user's saved style: red, bold and underlined, but not italic.
        app.getSharedPreferences("FONTCOLOR", 0).edit().putInt("COLOR", Color.RED).putBoolean("NEGRITO", true)
                .putBoolean("SUBLINHADO", true).apply();
        ChatActivity activity = open(false);

        Mensagens stored = send(activity, "Oi Bia");

        assertEquals(Mensagens.TEXT, stored.getTipo());
        assertEquals("Oi Bia", stored.getMessage());
        assertEquals(Color.RED, stored.getColor());
        assertTrue(stored.isNegrito() && stored.isSublinhado() && !stored.isItalico());
        assertEquals(me, stored.getDe());
        assertEquals(friend.getId(), stored.getPara());
        TextView row = bindRow(activity, activity.mensagensAdapter.getItemCount() - 1).findViewById(R.id.txtMessagem);
        assertEquals("Oi Bia", row.getText().toString());
        assertEquals(Color.RED, row.getCurrentTextColor());
        // Masked so only the bold bit is compared, whatever other style bits are set.
        assertEquals(Typeface.BOLD, row.getTypeface().getStyle() & Typeface.BOLD);
        assertTrue((row.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The notification is sent asynchronously, hence the wait.
        TestBackend.waitFor(() -> notified("sms", "to", String.valueOf(friend.getId())));

        // blank text sends nothing
        ((TextView) activity.findViewById(R.id.edtTexto)).setText("   ");
        activity.findViewById(R.id.btnEnviar).performClick();
        // Drains the main looper so that a send, had one started, would already show in the count.
        shadowOf(getMainLooper()).idle();
        // Still only the earlier message.
        assertEquals(1, activity.mensagensAdapter.getItemCount());

        // reopened, the conversation still shows it as sent
        controller.pause().stop().destroy();
        ChatActivity again = open(false);
        TestBackend.waitFor(() -> again.mensagensAdapter.getItemCount() == 1);
        // The reopened chat shows the message with the sent status icon.
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(((ImageView) bindRow(again, 0).findViewById(R.id.btnStatus)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typingIsSentToTheFriendAndTheFriendsTypingIsShown() {
        // Collects every typing event written for the friend, in order of arrival.
        List<ChatMessage> toFriend = new ArrayList<>();
        AppUtils.typingEvents(friend.getId()).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previous) {
                toFriend.add(snapshot.getValue(ChatMessage.class));
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previous) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previous) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ChatActivity activity = open(false);

        ((TextView) activity.findViewById(R.id.edtTexto)).setText("o");
        // A single keystroke yields exactly one typing event.
        TestBackend.waitFor(() -> toFriend.size() == 1);
        assertTrue(toFriend.get(0).isTyping());
        assertEquals(ChatMessage.TYPING, toFriend.get(0).getTipo());
        assertEquals(me, toFriend.get(0).getDe());
        // stopped: sent by the watcher's timer once the typing pauses
        TestBackend.waitFor(() -> toFriend.size() == 2);
        assertFalse(toFriend.get(1).isTyping());

        // The reverse direction: events pushed to the shared typing node drive this indicator.
        View digitando = activity.findViewById(R.id.digitando);
        // A current event from the friend shows the indicator.
        typingEvent(friend.getId(), true, 0);
        assertEquals(View.VISIBLE, digitando.getVisibility());
        // an old event and one from someone else change nothing
        typingEvent(friend.getId(), false, 20000);
        typingEvent(friend.getId() + 1000, false, 0);
        assertEquals(View.VISIBLE, digitando.getVisibility());
        // Only a current event from the friend, with typing false, hides it.
        typingEvent(friend.getId(), false, 0);
        assertEquals(View.GONE, digitando.getVisibility());
    }

    /**
     * age is subtracted from the current time, so 20000 makes an event 20 seconds old.
     */
    private void typingEvent(int de, boolean typing, long age) {
        ChatMessage event = new ChatMessage();
        event.setDe(de);
        event.setTyping(typing);
        event.setTipo(ChatMessage.TYPING);
        event.setTime(System.currentTimeMillis() - age);
        AppUtils.typingEvents().push().setValue(event);
        // Idles the looper so the listener has applied the event before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void youtubeLinkIsPreviewedAndSentAsYoutubeContent() {
        ChatActivity activity = open(false);
        View preview = activity.findViewById(R.id.ccYoutubeExample);
        TextView edtTexto = activity.findViewById(R.id.edtTexto);

        // A link that is not a YouTube link shows no preview.
        edtTexto.setText("veja https://example.com");
        assertEquals(View.GONE, preview.getVisibility());
        edtTexto.setText("veja https://youtu.be/abc123");
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The preview shows the extracted link alone, without the surrounding text.
        assertEquals("https://youtu.be/abc123", ((TextView) activity.findViewById(R.id.txtExample)).getText().toString());

        Mensagens stored = send(activity, "veja https://youtu.be/abc123");

        assertEquals(Mensagens.YOUTUBE_CONTENT, stored.getTipo());
        // The stored message field holds the serialized YoutubeContent; parsing it back gives the
        // text and the title.
        YoutubeContent content = new YoutubeContent(stored.getMessage());
        assertEquals("veja https://youtu.be/abc123", content.getMessage());
        assertEquals("https://youtu.be/abc123", content.getTitulo());
        // Sending hides the preview again.
        assertEquals(View.GONE, preview.getVisibility());
        View row = bindRow(activity, activity.mensagensAdapter.getItemCount() - 1);
        assertEquals("https://youtu.be/abc123", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("veja https://youtu.be/abc123", ((TextView) row.findViewById(R.id.txtMessagem)).getText().toString());
    }

    @Test
    public void chosenWinkIsSentAndShown() {
        ChatActivity activity = open(false);

        activity.findViewById(R.id.btnWink).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rcWinks = dialog.findViewById(R.id.rcWinks);
        // The dialog's list is measured and laid out by hand so its children exist and can be
        // clicked.
        rcWinks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rcWinks.layout(0, 0, 1000, 1000);
        // The third wink, at index 2; the stored message is that index as text, "2".
        rcWinks.getChildAt(2).performClick();
        int wink = WinkItem.getAll().get(2).getDrawableRes();
        // Clicking puts the chosen wink into the preview image before it is sent.
        assertEquals(wink, shadowOf(((ImageView) dialog.findViewById(R.id.imgWinkSelecionado)).getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.btnEnviar).performClick();

        TestBackend.waitFor(() -> lastMessage(activity) != null && lastMessage(activity).isEnviado());
        Mensagens stored = read(AppUtils.conversation(friend).child(lastMessage(activity).getId())).getValue(Mensagens.class);
        assertEquals(Mensagens.WINK, stored.getTipo());
        assertEquals("2", stored.getMessage());
        ImageView shown = activity.findViewById(R.id.imgWink);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(wink, shadowOf(shown.getDrawable()).getCreatedFromResId());
        TestBackend.waitFor(() -> notified("wink", "to", String.valueOf(friend.getId())));
    }

    @Test
    public void nudgeShakesOnArrivalAndIsSentToTheFriend() {
        // Opened with nudge set to true, the chat vibrates as it arrives.
        ChatActivity activity = open(true);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // two pulses of a second, each cut short by its cancel
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, the vibrator has recorded a 1000 ms pulse and a cancel.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isCancelled());

        // The nudge sent back is checked through the backend notification, by both sender and
        // target.
        activity.findViewById(R.id.btnAtencao).performClick();

        TestBackend.waitFor(() -> notified("nudge", "de", String.valueOf(me)));
        assertTrue(notified("nudge", "to", String.valueOf(friend.getId())));
    }

    @Test
    public void recordedVoiceIsUploadedAndSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity activity = open(false);

        // The first click starts recording; the second stops it, which leads to the upload and
        // send.
        activity.findViewById(R.id.iv_rec_aud).performClick();
        // the recorder stand-in writes nothing: the test plays the microphone
        Files.write(new File(shadowOf(activity.mediaRecorder).getOutputPath()).toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.iv_rec_aud).performClick();

        TestBackend.waitFor(() -> lastMessage(activity) != null && lastMessage(activity).isEnviado());
        Mensagens stored = read(AppUtils.conversation(friend).child(lastMessage(activity).getId())).getValue(Mensagens.class);
        assertEquals(Mensagens.VOICE_MESSAGE, stored.getTipo());
        VoiceMessage voice = new VoiceMessage(stored.getMessage());
        // Voice files are stored under the friend's paraId, in its voice folder.
        assertTrue(voice.getUrl().startsWith("/" + friend.getParaId() + "/voice/voice"));
        File copy = File.createTempFile("voice", null);
        FirebaseStorage.getInstance().getReference().child(voice.getUrl()).getFile(copy);
        // The copy has the three bytes written above, so the upload carried the recording.
        assertEquals(3, copy.length());
        TestBackend.waitFor(() -> notified("sms", "to", String.valueOf(friend.getId())));
    }

    @Test
    public void receivedMessagesAreShownMarkedReadAndTheirMediaDownloaded() throws Exception {
        ChatActivity activity = open(false);
        // Sent first, so the friend's read receipt later has a message of mine to update.
        Mensagens mine = send(activity, "tudo bem?");

        Mensagens text = fromFriend(friend, me, Mensagens.TEXT, "oi!");
        // The friend's message arrives through the conversation listener.
        TestBackend.waitFor(() -> activity.mensagensAdapter.getList().contains(text));
        // read receipt written back to the conversation
        assertTrue(read(AppUtils.conversation(friend).child(text.getId())).getValue(Mensagens.class).isVisualizada());

        // the friend reads my message: it shows as read and leaves the server
        mine.setVisualizada(true);
        // Acts as the friend reading it: the message is written back with visualizada set.
        AppUtils.conversation(friend).child(mine.getId()).setValue(mine);
        // Once a message of mine is marked read, the activity deletes it from the server.
        TestBackend.waitFor(() -> !read(AppUtils.conversation(friend).child(mine.getId())).exists());
        int row = activity.mensagensAdapter.getList().indexOf(mine);
        // Its row now shows the read icon.
        assertEquals(R.drawable.ic_visualizada, shadowOf(((ImageView) bindRow(activity, row).findViewById(R.id.btnStatus)).getDrawable()).getCreatedFromResId());

        fromFriend(friend, me, Mensagens.VOICE_MESSAGE, "{\"url\":\"/" + friend.getParaId() + "/voice/voice1\",\"duration\":1000}");
        boolean download = false;
        // Polls up to 50 times, with 20 ms sleeps, for a started BaixarFiles service; each
        // getNextStartedService call consumes one recorded intent.
        for (int i = 0; i < 50 && !download; i++) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            download = started != null && BaixarFiles.class.getName().equals(started.getComponent().getClassName());
            Thread.sleep(20);
        }
        assertTrue(download);
    }

    @Test
    public void voicePlaysAndOneThatCannotLeavesNoPlayerBehind() throws Exception {
        // the first can be played, the second is no sound the player knows, the third is gone
        File[] files = {File.createTempFile("voice", ".m4a"), File.createTempFile("voice", ".m4a"), new File("/nowhere/voice.m4a")};
        // Only the first file is registered with a duration, 5000 ms; the second exists but the
        // player does not know it, and the third does not exist.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(files[0])), new ShadowMediaPlayer.MediaInfo(5000, 0));
        db(b -> {
            for (int i = 0; i < 3; i++) {
                b.mensagensDao().insert(stored(i, Mensagens.VOICE_MESSAGE, "{\"pathRecebido\":\"" + files[i].getPath() + "\",\"duration\":5000}", true));
            }
        });
        ChatActivity activity = open(false);
        // Three voice rows and no separator, since all three were stored as read.
        TestBackend.waitFor(() -> activity.mensagensAdapter.getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.rcConversa);
        // a row bound again, as when scrolled back
        IntFunction<View> row = position -> {
            // Rebinding every row and then running a real measure and layout gives a holder as it
            // would be after scrolling back.
            activity.mensagensAdapter.notifyDataSetChanged();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position).itemView;
        };
        row.apply(0).findViewById(R.id.playPause).performClick();
        // Playback of the first file starts.
        assertTrue(activity.mensagensAdapter.mediaPlayer.isPlaying());
        // The missing file first, then the unknown one; each failed start disables that row's seek
        // bar.
        for (int cannot : new int[]{2, 1}) {
            row.apply(cannot).findViewById(R.id.playPause).performClick();
            assertFalse(row.apply(cannot).findViewById(R.id.seekBar).isEnabled());
        }
        // The first file still plays afterwards, so the failed attempts left the player usable.
        row.apply(0).findViewById(R.id.playPause).performClick();
        assertTrue(activity.mensagensAdapter.mediaPlayer.isPlaying());
    }

    @Test
    public void clearsTheConversationAndRemovesTheContact() throws Exception {
        // Subscribed up front so that removal can be checked by the topic disappearing.
        FirebaseMessaging.getInstance().subscribeToTopic("user_friends_" + friend.getId());
        ChatActivity activity = open(false);
        Mensagens received = fromFriend(friend, me, Mensagens.TEXT, "oi");
        TestBackend.waitFor(() -> activity.mensagensAdapter.getItemCount() == 1);

        shadowOf(activity).clickMenuItem(R.id.opLimparConversa);
        // Confirms the clear in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClearConversa).performClick();
        TestBackend.waitFor(() -> activity.mensagensAdapter.getItemCount() == 0);
        // Clearing also deletes the friend's message from the server conversation.
        assertFalse(read(AppUtils.conversation(friend).child(received.getId())).exists());
        List<Mensagens> left = new ArrayList<>();
        // It also removes the messages from the local database, where they are keyed by the
        // friend's paraId.
        db(b -> left.addAll(b.mensagensDao().getContatoMensagens(friend.getParaId())));
        assertTrue(left.isEmpty());

        shadowOf(activity).clickMenuItem(R.id.opRemover);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the removal finishes the activity.
        TestBackend.waitFor(activity::isFinishing);
        // The toast names the friend who was removed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bia"));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("user_friends_" + friend.getId()));
        Friends[] found = new Friends[1];
        db(b -> found[0] = b.friendsDao().findById(friend.getId()));
        // The friend's row is gone from the local database.
        assertNull(found[0]);
    }
}

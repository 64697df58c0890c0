/*
 * Robolectric tests that drive the chat's media flows against a local backend server started fresh
 * for each test. The flows are: sending picked pictures with captions, attaching audio, documents
 * and videos, receiving a picture and an audio and downloading them, and sharing text or a picture
 * from another app. Each test takes new user ids from the static counter, starts the server in
 * setUp and stops it in tearDown. Robolectric only records the services the app starts, so tests
 * take them with nextService or download and run them with runService. Results are then read back
 * from the realtime database, storage, Room and the backend's notification list.
 */
package com.talretia.clmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talretia.clmchat.TestBackend.db;
import static com.talretia.clmchat.TestBackend.fromFriend;
import static com.talretia.clmchat.TestBackend.notifications;
import static com.talretia.clmchat.TestBackend.read;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fxn.pix.Pix;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.AudioMessage;
import com.talretia.clmchat.Entidades.FotoMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.VideoMessage;
import com.talretia.clmchat.Servicos.BaixarFiles;
import com.talretia.clmchat.Servicos.EnviarImagens;

import app.chat.model.DocumentMessage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

// pictures are shown from file Uris (ImageView.setImageURI), which needs the real image decoder
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    // Firebase stand-ins keep their state for the whole JVM: every test gets its own users.
    private static int nextId = 8100;

    /**
     * The Robolectric application cast to App; its shadow keeps the queue of started services that
     * nextService and download consume.
     */
    private App app;
    private BackendServer server;
    /**
     * Taken from nextId, and friend takes the following id, so the two ids in a test are
     * consecutive, e.g. 8100 and 8101 in whichever test runs first.
     */
    private int me;
    private Friends friend;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        me = nextId++;
        friend = TestBackend.friend(nextId++, "Bia");
        // The server is seeded with me and friend as friends; every test starts its own, so
        // tearDown must stop it.
        server = TestBackend.startWithFriends(me, friend);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * startConversation is given a plain host activity, and the ChatActivity is built from the
     * intent that host recorded as started; waiting for mensagensAdapter means the chat has loaded
     * before a test counts items or binds holders.
     */
    private ChatActivity openChat() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        friend.startConversation(home);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> chat.mensagensAdapter != null);
        return chat;
    }

    /** Chooses an entry of the chat's attach menu and answers the picker it opens with data. */
    private void attach(ChatActivity chat, int item, Intent data) {
        // The list position picks the entry: the tests use 0 for pictures and 1, 2 and 3 for
        // audio, document and video.
        shadowOf(chat).clickMenuItem(R.id.opAnexar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // The picker never runs: its result is fed straight back with RESULT_OK, so data is
        // exactly what the chat receives as its answer.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /**
     * Android runs an IntentService's work on a worker thread, one intent after another on the
     * running service: so does the test.
     */
    private void runService(Intent... started) throws Exception {
        // The service class comes from the first intent's component, and every intent goes to that
        // one instance, so all intents passed must target the same service.
        @SuppressWarnings("unchecked")
        Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(started[0].getComponent().getClassName());
        // Only create() is driven; onHandleIntent is protected, so it is called through reflection
        // for each intent.
        IntentService service = Robolectric.buildIntentService(type, started[0]).create().get();
        Thread thread = new Thread(() -> {
            for (Intent intent : started)
                ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        });
        // join blocks the test until every intent has been handled, so assertions after runService
        // see the work done inside onHandleIntent.
        thread.start();
        thread.join();
    }

    /**
     * Polls the started-service queue until an entry appears; each call consumes one entry.
     */
    private Intent nextService() {
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> (found[0] = shadowOf(app).getNextStartedService()) != null);
        return found[0];
    }

    /** The next download started for a message of this type; the ones started before it are passed over. */
    private Intent download(int tipo) {
        // Entries whose message has another tipo are consumed and dropped, so callers must ask in
        // an order that never passes over a download still needed; every entry looked at must
        // carry a "mensagem" extra.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> (found[0] = shadowOf(app).getNextStartedService()) != null
                && ((Mensagens) found[0].getParcelableExtra("mensagem")).getTipo() == tipo);
        return found[0];
    }

    /** The stored messages of the conversation; Room refuses the main thread. */
    private List<Mensagens> stored() {
        List<Mensagens> list = new ArrayList<>();
        db(b -> list.addAll(b.mensagensDao().getContatoMensagens(friend.getParaId())));
        return list;
    }

    /** The children of a node, in push order. */
    @SuppressWarnings("unchecked")
    private <T> List<T> children(DatabaseReference ref, Class<T> type) {
        // An absent node gives an empty list. Keys are sorted with a TreeSet because push keys
        // sort in creation order, so index i is the i-th message sent; each child is then read on
        // its own and converted to type.
        List<T> out = new ArrayList<>();
        Map<String, Object> node = read(ref).getValue(Map.class);
        if (node != null)
            for (String key : new TreeSet<>(node.keySet())) out.add(read(ref.child(key)).getValue(type));
        return out;
    }

    private byte[] storedBytes(String path) throws Exception {
        // The task's success is checked at once, with no wait, so the storage read must already be
        // complete when getFile returns.
        File copy = File.createTempFile("stored", null);
        assertTrue(FirebaseStorage.getInstance().getReference().child(path).getFile(copy).isSuccessful());
        return Files.readAllBytes(copy.toPath());
    }

    private boolean notified(String key, String value) {
        // True when any recorded notification maps key to value; a notification without the key
        // gives null and never matches.
        for (Map<String, String> n : notifications(server)) if (value.equals(n.get(key))) return true;
        return false;
    }

    private static File picture(String name) throws Exception {
        // A new temporary directory per call lets the file keep the given name; the picture is a
        // blank 40x30 RGB PNG.
        File file = new File(Files.createTempDirectory("pics").toFile(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void picturesPickedInTheChatAreSentWithTheirCaptions() throws Exception {
        ChatActivity chat = openChat();
        // Only a.png goes through the chat's picker; b.png and c.png arrive later through the
        // pre-send screen's own picker.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(picture("a.png").getPath(), picture("b.png").getPath(), picture("c.png").getPath()));
        attach(chat, 0, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, new ArrayList<>(picked.subList(0, 1))));

        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(TelaPreEnviarImagem.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the screen can be recreated further down.
        ActivityController<TelaPreEnviarImagem> controller = Robolectric.buildActivity(TelaPreEnviarImagem.class, next).setup();
        // two more are added with the picker and the first one dropped; the list survives the
        // screen being recreated
        controller.get().adicionarImagem(null);
        // The answer lists all three paths while the screen already holds a.png; the list asserted
        // after recreation has a.png once, so it is not kept twice.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, new ArrayList<>(picked)));
        // the second one is dropped while it is shown: the field shows the first one's caption
        TelaPreEnviarImagem first = controller.get();
        // Page 1 is b.png; after removing it the field shows a.png's caption, still empty, so "de
        // b" leaves with the removed picture.
        first.pager.setCurrentItem(1);
        first.messageField.setText("de b");
        first.remover(first.findViewById(R.id.btnExcluir));
        assertEquals("", first.messageField.getText().toString());
        first.messageField.setText("primeira");
        // Recreation must keep both lists, which run in parallel: "primeira" belongs to a.png and
        // the empty caption to c.png.
        controller.recreate();
        TelaPreEnviarImagem screen = controller.get();
        assertEquals(Arrays.asList(picked.get(0), picked.get(2)), screen.images);
        assertEquals(Arrays.asList("primeira", ""), screen.captions);

        // pinching the shown picture zooms it
        ViewPager pager = screen.findViewById(R.id.vpFotos);
        // Without a measure and layout pass the pager creates no page views and getChildAt(0)
        // would be null.
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 800);
        ImageView shown = pager.getChildAt(0).findViewById(R.id.imageViewa);
        pinch(shown);
        assertTrue(shown.getScaleX() > 1f);

        EditText caption = screen.findViewById(R.id.edtTexto);
        // Each caption is typed while its page is shown, so it is filed under that picture: the
        // sent messages must carry "primeira" first and "segunda" second.
        pager.setCurrentItem(0);
        caption.setText("primeira");
        pager.setCurrentItem(1);
        caption.setText("segunda");
        screen.enviar(null);

        // enviar starts EnviarImagens, which Robolectric only records, so the test runs it.
        Intent service = nextService();
        assertEquals(EnviarImagens.class.getName(), service.getComponent().getClassName());
        runService(service);
        DatabaseReference conversa = AppUtils.conversation(friend);
        // The two pictures are pushed as two messages under the conversation node; the wait covers
        // work the service completes after returning.
        TestBackend.waitFor(() -> children(conversa, Mensagens.class).size() == 2);
        List<Mensagens> sent = children(conversa, Mensagens.class);
        for (int i = 0; i < 2; i++) {
            FotoMessage foto = new FotoMessage(sent.get(i).getMessage());
            assertEquals(Mensagens.IMAGE, sent.get(i).getTipo());
            assertEquals(i == 0 ? "primeira" : "segunda", foto.getText());
            // Uploads go under /<paraId>/images/image, and the stored bytes must be non-empty.
            assertTrue(foto.getUrl().startsWith("/" + friend.getParaId() + "/images/image"));
            assertTrue(storedBytes(foto.getUrl()).length > 0);
        }
        assertEquals(2, stored().size());
        TestBackend.waitFor(() -> notified("to", String.valueOf(friend.getId())));
    }

    /**
     * A two-finger spread centred on (400, 400): the first finger goes down alone at time 0, the
     * second joins, then five moves follow. spread grows by 40 per step from 50 to 250, so the
     * fingers move from 100 pixels apart (350 and 450) to 500 apart (150 and 650).
     */
    private static void pinch(View view) {
        long t = 0;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        for (int step = 0; step < 6; step++) {
            float spread = 50 + step * 40;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = 400 - spread;
            b.x = 400 + spread;
            a.y = b.y = 400;
            // At step 0 the second finger's index 1 is shifted into the action to make a
            // pointer-down; later steps are moves of both pointers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0)
                view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{props[0]},
                        new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            // t is advanced before use, so the two-pointer events fall at 20, 40, …, 120 ms, all
            // with down time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 20, action, 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void audioDocumentsAndVideosAttachedInTheChatAreSent() throws Exception {
        ChatActivity chat = openChat();
        DatabaseReference conversa = AppUtils.conversation(friend);
        String[] names = {"som.mp3", "contrato.pdf", "filme.mp4"};
        // Parallel to names: entry i is attached through menu item i + 1.
        int[] tipos = {Mensagens.AUDIO, Mensagens.FILE, Mensagens.VIDEO};
        for (int i = 0; i < 3; i++) {
            // Each picked file holds its own name as its bytes, so the uploaded copy can be
            // compared with the name.
            attach(chat, i + 1, picked(names[i]));
            runService(nextService());
            // A copy of i + 1 that the lambda can capture.
            int count = i + 1;
            TestBackend.waitFor(() -> children(conversa, Mensagens.class).size() == count);
            Mensagens sent = children(conversa, Mensagens.class).get(i);
            assertEquals(tipos[i], sent.getTipo());
            // Videos give their storage path through getFirebasePath, audio and documents through
            // getUrl.
            String url = i == 0 ? new AudioMessage(sent.getMessage()).getUrl()
                    : i == 1 ? new DocumentMessage(sent.getMessage()).getUrl() : new VideoMessage(sent.getMessage()).getFirebasePath();
            assertEquals(names[i], new String(storedBytes(url)));
        }
        // The extension comes from the picked name, so "contrato.pdf" gives "pdf".
        assertEquals("pdf", new DocumentMessage(children(conversa, Mensagens.class).get(1).getMessage()).getExtension());
        // audio goes to the backend; documents and videos are queued for the server in the database
        TestBackend.waitFor(() -> notified("to", String.valueOf(friend.getId())));
        // Two requests: one for the document and one for the video.
        assertEquals(2, requestsFor(friend));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notification 1 reports the video: its text starts with the file name and the success
        // string.
        assertTrue(shadowOf(manager).getNotification(1).extras.getCharSequence("android.text").toString()
                .startsWith("filme.mp4 " + app.getString(R.string.enviado_com_sucesso)));

        // another friend's video is handled before this one's is prepared: each is queued for its own friend
        Friends other = TestBackend.friend(nextId++, "Caio");
        attach(chat, 3, picked("outro.mp4"));
        Intent video = nextService();
        // The copy differs only in its friend extra, so the one service instance handles the same
        // video twice, for two friends, back to back; friend then has its two earlier requests
        // plus one, and other has one.
        runService(video, new Intent(video).putExtra("friend", other));
        TestBackend.waitFor(() -> requestsFor(other) == 1 && requestsFor(friend) == 3);
    }

    /** The picker's answer with a file that holds its name. */
    private static Intent picked(String name) throws Exception {
        // A new directory per call, so the file keeps the name, whose bytes are also its content.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(file.toPath(), name.getBytes());
        return new Intent().setData(Uri.fromFile(file));
    }

    private int requestsFor(Friends to) {
        int files = 0;
        // Counts queued entries whose userName equals the friend's id written as a string.
        for (Map<?, ?> r : children(FirebaseDatabase.getInstance().getReference().child("notificationRequests"), Map.class))
            if (String.valueOf(to.getId()).equals(r.get("userName"))) files++;
        return files;
    }

    @Test
    public void receivedPictureAndAudioAreShownOpenedAndDownloadedEachToItsOwnFile() throws Exception {
        // nanoTime keeps the path unique, because storage contents outlive a single test.
        String path = "/" + friend.getParaId() + "/images/image" + System.nanoTime();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        FirebaseStorage.getInstance().getReference().child(path).putBytes(png.toByteArray());
        String audioPath = "/" + friend.getParaId() + "/audios/audio" + System.nanoTime();
        FirebaseStorage.getInstance().getReference().child(audioPath).putBytes("som".getBytes());
        ChatActivity chat = openChat();

        FotoMessage foto = new FotoMessage();
        foto.setUrl(path);
        foto.setExtension("png");
        foto.setText("olha");
        // Delivered as a message from friend to me, carrying the picture's path, extension and
        // caption.
        fromFriend(friend, me, Mensagens.IMAGE, foto.toString());
        TestBackend.waitFor(() -> chat.mensagensAdapter.getItemCount() == 1);
        AudioMessage audio = new AudioMessage();
        audio.setUrl(audioPath);
        audio.setName("som" + me);
        fromFriend(friend, me, Mensagens.AUDIO, audio.toString());
        // The audio download is taken now, before the picture's, because download drops entries of
        // another type that it meets first.
        Intent audioDownload = download(Mensagens.AUDIO);

        // The holder is created and bound by hand, so no layout pass of the list is needed.
        RecyclerView.ViewHolder holder = chat.mensagensAdapter.createViewHolder(chat.findViewById(R.id.rcConversa), Mensagens.IMAGE);
        chat.mensagensAdapter.bindViewHolder(holder, 0);
        ImageView shown = holder.itemView.findViewById(R.id.foto);
        // The picture loads asynchronously, so the test waits for a drawable.
        TestBackend.waitFor(() -> shown.getDrawable() != null);
        holder.itemView.performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(VisualizarImagem.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the storage path and the caption, not the downloaded file.
        assertEquals(path, viewer.getStringExtra("firebasePath"));
        assertEquals("olha", viewer.getStringExtra("texto"));

        Intent download = download(Mensagens.IMAGE);
        assertEquals(BaixarFiles.class.getName(), download.getComponent().getClassName());
        // both downloads start before either has finished
        runService(download, audioDownload);
        // Index 0 is the picture and 1 the audio; both must have a received path before the files
        // are checked.
        TestBackend.waitFor(() -> stored().size() == 2 && new FotoMessage(stored().get(0).getMessage()).getPathRecebido() != null
                && new AudioMessage(stored().get(1).getMessage()).getPathRecebido() != null);
        Mensagens saved = stored().get(0);
        File local = new File(new FotoMessage(saved.getMessage()).getPathRecebido());
        // Canonical paths are compared so that symbolic links or relative parts in the external
        // storage path do not matter.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "clm/media/images").getCanonicalPath(), local.getParentFile().getCanonicalPath());
        assertTrue(Arrays.equals(png.toByteArray(), Files.readAllBytes(local.toPath())));
        assertTrue(saved.isVisualizada());
        assertEquals("som", new String(Files.readAllBytes(new File(new AudioMessage(stored().get(1).getMessage()).getPathRecebido()).toPath())));
        // the remote copy is gone
        TestBackend.waitFor(() -> !FirebaseStorage.getInstance().getReference().child(path).getFile(new File(local.getPath() + ".x")).isSuccessful());
    }

    @Test
    public void textAndPicturesSharedFromOtherAppsGoToTheChosenFriend() throws Exception {
        // A plain-text share: after a friend is tapped, the text must end up in that chat's input
        // field.
        ActivityController<TelaCompartilhar> text = Robolectric.buildActivity(TelaCompartilhar.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "veja isto")).setup();
        Intent chatIntent = tapFirstFriend(text.get());
        // The share screen finishes once the friend is chosen.
        assertTrue(text.get().isFinishing());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        assertEquals(friend.getId(), chat.friend.getId());
        assertEquals("veja isto", ((EditText) chat.findViewById(R.id.edtTexto)).getText().toString());

        File shared = picture("shared.png");
        ActivityController<TelaCompartilhar> image = Robolectric.buildActivity(TelaCompartilhar.class,
                new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))).setup();
        // An image share leads to the pre-send screen instead of the chat.
        TelaPreEnviarImagem screen = Robolectric.buildActivity(TelaPreEnviarImagem.class, tapFirstFriend(image.get())).setup().get();
        assertEquals(friend.getId(), screen.friend.getId());
        assertEquals(1, screen.images.size());
        // The screen holds a local file whose bytes equal the shared picture's.
        assertTrue(Arrays.equals(Files.readAllBytes(shared.toPath()), Files.readAllBytes(new File(screen.images.get(0)).toPath())));
        assertFalse(screen.isFinishing());
    }

    /**
     * Waits for the adapter, lays the list out so rows exist, checks that Bia is the only friend
     * listed, taps her row and returns the intent that starts.
     */
    private Intent tapFirstFriend(TelaCompartilhar screen) {
        RecyclerView list = screen.findViewById(R.id.rcAmigos);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bia", ((TextView) list.getChildAt(0).findViewById(R.id.txtNome)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}

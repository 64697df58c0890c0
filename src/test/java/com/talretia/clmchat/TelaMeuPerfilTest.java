/*
 * Robolectric tests that open TelaMeuPerfil for user 1 and drive its sheets and dialogs to change
 * name, phrase, password, photo, personal details, location and cover scene. Each test uses its
 * own e-mail, so the Firebase accounts it creates in the JVM-wide Firebase state do not collide.
 * open must run first: it starts the backend, creates and signs in the Firebase account, fills
 * UserSession and builds the activity. The checks then read the result back from UserSession, the
 * screen, the backend user over HTTP (onServer), the UsuariosInformation document for the
 * signed-in uid (inFirestore), Firebase Auth or Firebase Storage, and stop shuts the backend after
 * each test.
 */
package com.talretia.clmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.JsonParser;
import com.talretia.clmchat.Entidades.UserInformation;
import com.vanniktech.emoji.emoji.Emoji;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.chat.model.ChatTheme;
import app.emoji.SmileyCategory;
import app.chat.model.UserSession;
import backend.BackendServer;

/** My profile: name, phrase, password, photo, personal details and the cover scene, from TelaMeuPerfil. */
@RunWith(RobolectricTestRunner.class)
public class TelaMeuPerfilTest {

    /**
     * Set by open; it stays null if a test fails before open, hence the null check in stop.
     */
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Ana (id 1) on the server, signed in to a new Firebase account and saved in the session; her profile opened. */
    private TelaMeuPerfil open(String email) throws Exception {
        // Server data holds one user with id 1, the same id the session is given below, so saves
        // from the screen reach this record.
        server = TestBackend.start("{\"users\":[{\"id\":1,\"nome\":\"Ana Lima\",\"email\":\"" + email + "\",\"foto\":\"3\",\"frase\":\"Oi\"}]}");
        // The account created here becomes the current Firebase user, whose uid inFirestore uses
        // and whose password passwordIsChanged replaces.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "segredo1");
        // The session is filled to match the server row, so the screen opens showing her name,
        // photo and phrase.
        UserSession.getInstance().setNewUser(RuntimeEnvironment.getApplication(), 1, "Ana Lima", 0, "3", "Oi", null, 1, null);
        // setup runs create, start and resume, so the views are filled when the test gets the
        // activity.
        return Robolectric.buildActivity(TelaMeuPerfil.class).setup().get();
    }

    /** A field of user 1 as the server has it now. */
    private String onServer(String field) {
        // Reads user 1 over plain HTTP from the local backend's port.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/usuarios/1").openStream()) {
            // Parses the JSON and returns one field as a string. Any failure, including a missing
            // field, becomes an AssertionError, so the test fails instead of erroring.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get(field).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog sheet() {
        // Each click that opens a sheet makes it the latest dialog, so this is called right after
        // the click that opens it.
        return ShadowDialog.getLatestDialog();
    }

    private static UserInformation inFirestore() {
        // Reads the details document keyed by the signed-in account's uid and maps it to
        // UserInformation.
        return FirebaseFirestore.getInstance().collection("UsuariosInformation")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).get().getResult().toObject(UserInformation.class);
    }

    @Test
    public void nameNeedsFirstAndLastName() throws Exception {
        TelaMeuPerfil perfil = open("perfil1@x.test");
        perfil.findViewById(R.id.txtNome).performClick();
        Dialog sheet = sheet();
        EditText edtNome = sheet.findViewById(R.id.edtNomeR);
        // A single word is refused with the nome_completo error, and the sheet stays open.
        edtNome.setText("Ana");
        sheet.findViewById(R.id.fab).performClick();
        assertEquals(perfil.getString(R.string.nome_completo), String.valueOf(edtNome.getError()));
        assertTrue(sheet.isShowing());

        edtNome.setText("Ana Souza");
        sheet.findViewById(R.id.fab).performClick();
        // Saving is asynchronous, so the test waits for the session before checking the screen and
        // the server.
        TestBackend.waitFor(() -> "Ana Souza".equals(UserSession.getInstance().getNome()));
        assertEquals("Ana Souza", ((TextView) perfil.findViewById(R.id.txtNome)).getText().toString());
        assertEquals("Ana Souza", onServer("nome"));
    }

    @Test
    public void phraseIsSavedAndASongPhraseIsKeptApart() throws Exception {
        TelaMeuPerfil perfil = open("perfil2@x.test");
        // a song is playing: it is the session phrase, while her own phrase waits under FRASEOLD
        perfil.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).edit().putString("FRASEOLD", "Oi").apply();
        UserSession.getInstance().setNewUser(perfil, -1, null, -1, null, "♪♫ Tocando ♫♪", null, -1, null);
        TextInputLayout tilFrase = perfil.findViewById(R.id.tilFrase);
        // The field shows the waiting FRASEOLD phrase, and the helper text shows the song phrase.
        assertEquals("Oi", tilFrase.getEditText().getText().toString());
        assertEquals("♪♫ Tocando ♫♪", String.valueOf(tilFrase.getHelperText()));

        perfil.findViewById(R.id.edtFrase).performClick();
        EditText edtFrase = sheet().findViewById(R.id.edtFraseRap);
        assertEquals("Oi", edtFrase.getText().toString());
        sheet().findViewById(R.id.imageView18).performClick(); // the emoji keyboard
        // its heart's variant carries the heart itself
        for (Emoji e : new SmileyCategory().getEmojis())
            if (e.hasVariants()) assertEquals("\u2764\uFE0F", e.getVariants().get(0).getUnicode());
        edtFrase.setText("Bom dia");
        sheet().findViewById(R.id.fab).performClick();
        TestBackend.waitFor(() -> "Bom dia".equals(UserSession.getInstance().getFrase()));
        assertEquals("Bom dia", onServer("frase"));
        // Saving also overwrites FRASEOLD, so the phrase kept apart is the new one.
        assertEquals("Bom dia", perfil.getSharedPreferences("STATUSPREFERENCE", Context.MODE_PRIVATE).getString("FRASEOLD", ""));
        assertEquals("Bom dia", tilFrase.getEditText().getText().toString());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        TelaMeuPerfil perfil = open("perfil3@x.test");
        // Called directly as a click handler; the view argument is not needed here.
        perfil.alterarSenha(null);
        Dialog dialog = sheet();
        ((TextInputLayout) dialog.findViewById(R.id.tilNovaSenha)).getEditText().setText("novaSenha1");
        ((TextInputLayout) dialog.findViewById(R.id.tilRepitaNovaSenha)).getEditText().setText("novaSenha1");
        dialog.findViewById(R.id.confirmar).performClick();
        // The dialog closes only once the change has gone through; the toast then confirms it.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals(perfil.getString(R.string.senha_alterada_sucesso), ShadowToast.getTextOfLatestToast());
        // Signing out and back in with the new password proves Auth changed it.
        FirebaseAuth.getInstance().signOut();
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("perfil3@x.test", "novaSenha1").isSuccessful());
    }

    @Test
    public void photoFromTheGridAndFromTheCamera() throws Exception {
        TelaMeuPerfil perfil = open("perfil4@x.test");
        perfil.findViewById(R.id.img).performClick();
        GridView grid = sheet().findViewById(R.id.gridview);
        // Builds the grid cell at index 5, clicks its image and confirms the alert, which makes
        // "5" the photo.
        grid.getAdapter().getView(5, null, grid).findViewById(R.id.imageView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "5".equals(UserSession.getInstance().getFoto()));
        assertEquals("5", onServer("foto"));

        // With both permissions granted, abrirCamera launches the capture intent instead of
        // asking.
        shadowOf(perfil.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perfil.abrirCamera(null);
        Intent camera = shadowOf(perfil).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a 1200x900 JPEG to the path the activity chose, as a camera app would.
        try (OutputStream out = new FileOutputStream(perfil.photoPath)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data; the activity reads the file at photoPath.
        shadowOf(perfil).receiveResult(camera, Activity.RESULT_OK, null);
        // The uploaded picture is named after the session id, so user 1's ends in
        // profilepic/mypic1.jpg.
        TestBackend.waitFor(() -> UserSession.getInstance().getFoto().endsWith("profilepic/mypic1.jpg"));
        assertEquals(UserSession.getInstance().getFoto(), onServer("foto"));
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainAndAFailedPhotoUploadIsReported() throws Exception {
        TelaMeuPerfil perfil = open("perfil10@x.test");
        perfil.findViewById(R.id.img).performClick();
        perfil.abrirCamera(null);
        // Without permissions the camera call asks for them first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(perfil).getNextStartedActivity().getAction());
        // Request code 1 with both permissions denied: nothing more is started.
        perfil.onRequestPermissionsResult(1, shadowOf(perfil).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // neither asked again nor opened
        assertNull(shadowOf(perfil).getNextStartedActivity());

        // the gallery answers with a row that has no file path: nothing is sent
        shadowOf(perfil.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perfil.getImageFromGallery(null);
        Uri picked = Uri.parse("content://media/external/images/media/10");
        // A cursor with a _data column and no rows gives the picked picture no file path.
        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(List.of("_data"));
        empty.setResults(new Object[0][]);
        shadowOf(perfil.getContentResolver()).setCursor(picked, empty);
        shadowOf(perfil).receiveResult(shadowOf(perfil).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // loadingDialog is still null, so no upload was started.
        assertNull(perfil.loadingDialog);

        // the picture is stored but its address can't be had, then the storage refuses it: each time the wait ends
        // (stored pictures outlive the run: a new id each time)
        int id = 1000 + (int) (System.nanoTime() % 1000000);
        // Puts the new id in the session so that the upload paths below use it.
        UserSession.getInstance().setNewUser(perfil, id, null, -1, null, null, null, -1, null);
        perfil.uploadPhoto(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        FirebaseStorage.getInstance().getReference().child("profilepic/mypic" + id + ".jpg").delete();
        TestBackend.waitFor(() -> !perfil.loadingDialog.isShowing());
        assertEquals(perfil.getString(R.string.nao_foi_possivel_editar_foto), ShadowToast.getTextOfLatestToast());
        // Storing an object under mypicN.jpg/x makes mypicN.jpg a folder path, so the second
        // upload is refused.
        FirebaseStorage.getInstance().getReference().child("profilepic/mypic" + id + ".jpg/x").putBytes(new byte[1]);
        perfil.uploadPhoto(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        TestBackend.waitFor(() -> !perfil.loadingDialog.isShowing());
        // Two toasts in total, one for each failed upload.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bioIsSavedAndAnEmptyOneRefused() throws Exception {
        TelaMeuPerfil perfil = open("perfil5@x.test");
        perfil.findViewById(R.id.layoutBio).performClick();
        Dialog sheet = sheet();
        EditText edtBiografia = sheet.findViewById(R.id.edtBiografia);
        // Text made only of spaces is refused: the sheet stays open and the bio stays null.
        edtBiografia.setText("   ");
        sheet.findViewById(R.id.fab).performClick();
        assertTrue(sheet.isShowing());
        assertEquals(null, UserSession.getInstance().getUserInformation().getBio());

        edtBiografia.setText("Gosto de música");
        sheet.findViewById(R.id.fab).performClick();
        // A valid bio closes the sheet at once and is saved to the session, Firestore and the
        // screen.
        assertFalse(sheet.isShowing());
        assertEquals("Gosto de música", UserSession.getInstance().getUserInformation().getBio());
        assertEquals("Gosto de música", inFirestore().getBio());
        assertEquals("Gosto de música", ((TextView) perfil.findViewById(R.id.txtBio)).getText().toString());
    }

    @Test
    public void genderRelationshipAndBirthDateAreSavedAndTheSpinnerSheetsCloseWithNoKeyboard() throws Exception {
        TelaMeuPerfil perfil = open("perfil6@x.test");
        assertEquals(perfil.getString(R.string.data_de_nascimento), ((TextView) perfil.findViewById(R.id.txtNascimento)).getText().toString());
        perfil.findViewById(R.id.layoutGenero).performClick();
        ((Spinner) sheet().findViewById(R.id.spnRelacionamento)).setSelection(UserInformation.FEMININO);
        sheet().findViewById(R.id.fab).performClick();
        // Idling runs posted work such as hiding the keyboard before the check.
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager keyboard = (InputMethodManager) perfil.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        perfil.findViewById(R.id.layoutRelacionamento).performClick();
        ((Spinner) sheet().findViewById(R.id.spnRelacionamento)).setSelection(UserInformation.CASADO);
        sheet().findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        perfil.findViewById(R.id.layoutNascimento).performClick();
        EditText edtNascimento = sheet().findViewById(R.id.edtNascimento);
        // Date digits are entered as day, month, year; 01012020 is refused with "Ano invalido".
        edtNascimento.setText("01012020");
        sheet().findViewById(R.id.fab).performClick();
        assertEquals("Ano invalido", String.valueOf(edtNascimento.getError()));
        // 25121990 becomes 25 December 1990.
        edtNascimento.setText("25121990");
        sheet().findViewById(R.id.fab).performClick();

        UserInformation saved = inFirestore();
        assertEquals(UserInformation.FEMININO, saved.getGenero());
        // GregorianCalendar months start at 0, so 11 is December, at midnight in the default time
        // zone.
        assertEquals(new GregorianCalendar(1990, 11, 25).getTimeInMillis(), saved.getDateNascimento());
        assertEquals(UserInformation.CASADO, UserSession.getInstance().getUserInformation().getRelacionamento());
        assertEquals(perfil.getString(R.string.casado), ((TextView) perfil.findViewById(R.id.txtRelacionamento)).getText().toString());
        assertEquals(perfil.getString(R.string.Feminino), ((TextView) perfil.findViewById(R.id.txtGenero)).getText().toString());
    }

    /** Picks Brasil / Minas Gerais / the city in the location dialog and saves. */
    private static void chooseLocation(TelaMeuPerfil perfil, String city) {
        perfil.findViewById(R.id.layoutLocalizacao).performClick();
        Dialog dialog = sheet();
        TestBackend.waitFor(() -> true);
        ((Spinner) dialog.findViewById(R.id.spnPaises)).setSelection(0);
        TestBackend.waitFor(() -> true);
        Spinner spnRegiao = dialog.findViewById(R.id.spnRegiao);
        // The first region of the first country must be Minas Gerais for the label to read "city -
        // Minas Gerais".
        assertEquals("Minas Gerais", spnRegiao.getAdapter().getItem(0));
        spnRegiao.setSelection(0);
        ((EditText) dialog.findViewById(R.id.edtCity)).setText(city);
        dialog.findViewById(R.id.fab).performClick();
        // Waits until the session holds the chosen city, that is, until the save completed.
        TestBackend.waitFor(() -> city.equals(UserSession.getInstance().getUserInformation().getLocation().getCity()));
    }

    @Test
    public void locationAddsAPlaceOnceAndReusesIt() throws Exception {
        TelaMeuPerfil perfil = open("perfil7@x.test");
        // details saved with no place, and a phone set to a country missing from the list: the list's first country is offered
        UserInformation noPlace = UserInformation.getDefault();
        noPlace.setLocation(null);
        UserSession.getInstance().setNewUser(perfil, -1, null, -1, null, null, null, -1, noPlace.toString());
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        try {
            perfil.findViewById(R.id.layoutLocalizacao).performClick();
            assertEquals("Brasil", ((Spinner) sheet().findViewById(R.id.spnPaises)).getSelectedItem());
            sheet().dismiss();
        } finally {
            // The default locale is restored in finally so that other tests are not affected.
            Locale.setDefault(locale);
        }
        // The city name is unique to this test, so the count of matching Local documents below is
        // not disturbed by other tests.
        chooseLocation(perfil, "Uberaba7");
        String localId = UserSession.getInstance().getUserInformation().getLocalId();
        assertEquals("Uberaba7 - Minas Gerais", ((TextView) perfil.findViewById(R.id.txtLocalizacao)).getText().toString());
        assertEquals(localId, inFirestore().getLocalId());

        // Resets the details to defaults so that the second save must find the existing place by
        // name.
        UserSession.getInstance().setNewUser(perfil, -1, null, -1, null, null, null, -1, UserInformation.getDefault().toString());
        chooseLocation(perfil, "Uberaba7");
        assertEquals(localId, UserSession.getInstance().getUserInformation().getLocalId());
        // Exactly one Local document for the city: the second save reused the first place instead
        // of adding one.
        assertEquals(1, FirebaseFirestore.getInstance().collection("Local").whereEqualTo("city", "Uberaba7").get().getResult().getDocuments().size());
    }

    @Test
    public void coverSceneIsChosenFromTheBuiltInScenes() throws Exception {
        TelaMeuPerfil perfil = open("perfil8@x.test");
        perfil.findViewById(R.id.imgCoverNuvem).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(perfil).getNextStartedActivityForResult();
        // Scene picking is started for result with request code 59.
        assertEquals(59, forResult.requestCode);
        TelasSelecionarCenas cenas = Robolectric.buildActivity(TelasSelecionarCenas.class, forResult.intent).setup().get();
        RecyclerView rcScene = cenas.findViewById(R.id.rcScene);
        // Picking the item at position 3 sets the session scene to bamboo, which is then saved to
        // the server cover.
        rcScene.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgCover2).performClick();
        assertEquals("bamboo", UserSession.getInstance().getScene().getName());
        TestBackend.waitFor(() -> onServer("cover").contains("bamboo"));

        shadowOf(perfil).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        // Even after RESULT_CANCELED the profile window's navigation bar shows this colour.
        assertEquals(Color.parseColor("#7aaa14"), perfil.getWindow().getNavigationBarColor());
    }

    @Test
    public void ownSceneIsCutUploadedAndSaved() throws Exception {
        open("perfil9@x.test");
        TelasSelecionarCenas cenas = Robolectric.buildActivity(TelasSelecionarCenas.class).setup().get();
        cenas.criarPropriaCena(null);
        TelaCriarPropriaScene criar = Robolectric.buildActivity(TelaCriarPropriaScene.class, shadowOf(cenas).getNextStartedActivity()).setup().get();
        criar.findViewById(R.id.btnCortar).performClick();
        // Cutting before any picture is chosen only shows a toast.
        assertEquals(criar.getString(R.string.escolha_uma_imagem), ShadowToast.getTextOfLatestToast());

        criar.findViewById(R.id.cropImageView).performClick();
        Intent pick = shadowOf(criar).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/media/9");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(1600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The content resolver serves a 1600x400 JPEG, a 4:1 picture, for the picked address.
        shadowOf(criar.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(criar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ((LinearLayout) criar.findViewById(R.id.colorPicker)).getChildAt(3).performClick();
        criar.findViewById(R.id.btnCortar).performClick();
        // The activity finishes once the scene has been cut, uploaded and saved.
        TestBackend.waitFor(criar::isFinishing);

        ChatTheme scene = UserSession.getInstance().getScene();
        assertEquals("custom", scene.getName());
        assertEquals(Color.parseColor("#708d06"), scene.getCor());
        // The uploaded scene is named scene1.jpg, under scenes/.
        assertTrue(scene.getImagem().endsWith("scenes/scene1.jpg"));
        TestBackend.waitFor(() -> onServer("cover").contains("custom"));
        // the stored picture has the proportions of the cover box, cut from the middle of the 4:1 one
        ImageView box = criar.findViewById(R.id.cropImageView);
        Bitmap stored = BitmapFactory.decodeFile(Uri.parse(scene.getImagem()).getPath());
        // The stored picture's width over height matches the crop box's within 0.02.
        assertEquals((float) box.getWidth() / box.getHeight(), (float) stored.getWidth() / stored.getHeight(), 0.02f);
        // Height stays at the source's full 400 pixels, so the 4:1 picture was trimmed only in
        // width to fit the box.
        assertEquals(400, stored.getHeight());
    }
}

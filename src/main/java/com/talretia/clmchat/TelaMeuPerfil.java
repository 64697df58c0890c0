/*
 * Profile screen for the signed-in user. It shows the profile cached in UserSession and lets the
 * user edit the name, phrase, bio, gender, relationship, birth date, location, password and
 * avatar. onResume registers with the EventBus and fills the views through refreshProfile, and
 * each ProfileChangedEvent repaints them on the main thread until onPause unregisters. The bio,
 * gender, relationship, birth date and location editors write the updated UserInformation to the
 * Firestore UsuariosInformation collection and pass its string form to UserSession.setNewUser.
 * Avatar changes come from the camera or the gallery, routed by request codes through
 * onRequestPermissionsResult and onActivityResult, or from a built-in avatar index picked in
 * PhotoAdapter's grid.
 */
package com.talretia.clmchat;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.santalu.maskedittext.MaskEditText;
import com.vanniktech.emoji.EmojiManager;
import com.talretia.clmchat.Entidades.Local;
import com.talretia.clmchat.Entidades.Region;
import com.talretia.clmchat.Entidades.UserInformation;
import com.talretia.clmchat.Utils.ImageUtils;

import es.dmoral.toasty.Toasty;

import app.request.LocalSpinnerListener;
import app.glide.ThemedActivity;
import app.chat.core.events.ProfileChangedEvent;
import app.chat.model.ChatTheme;
import app.chat.model.UserSession;
import app.common.util.text.StringFactory;
import com.vanniktech.emoji.EmojiPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on profile rows reach onClick and are routed by view id. onCreate only registers tilFrase
 * and edtFrase with this listener itself.
 */
public class TelaMeuPerfil extends ThemedActivity implements View.OnClickListener {

    /**
     * Created on the first call to uploadPhoto and kept for later uploads, so only one loading
     * dialog exists per activity instance.
     */
    public Dialog loadingDialog;
    /**
     * Holds either the FileProvider URI handed to the camera as its output target or the data URI
     * returned by a gallery pick.
     */
    public Uri photoUri;
    /**
     * Preview image inside the avatar chooser dialog, assigned by alterarFoto. uploadPhoto and
     * onPhotoChosen draw into it, so both expect alterarFoto to have opened the chooser first.
     */
    public ImageView profileImage;
    /**
     * Absolute path of the temporary file the camera writes into. onActivityResult decodes it when
     * request code 1337 comes back, so it must still hold the path of the last capture.
     */
    public String photoPath;

    /**
     * Launches the camera once both storage and camera permissions are held. Otherwise it asks for
     * them and stops. The view argument is not read, which lets onRequestPermissionsResult call it
     * with null.
     */
    public void abrirCamera(View view) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!hasPermissions(this, perms)) {
            // Request code 1 sends onRequestPermissionsResult back into abrirCamera once the
            // user has granted the permissions.
            ActivityCompat.requestPermissions(this, perms, 1);
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // createTempFile appends its own random part to the timestamp prefix. The file lands
            // in the app-specific external Pictures directory, so no media store entry is created
            // for it.
            File photoFile = File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            photoPath = timeStamp + ".jpg";
            photoPath = photoFile.getAbsolutePath();
            // The camera app writes through a content URI rather than a raw path. The authority
            // string must match a FileProvider declared for the app, or getUriForFile throws
            // IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(this, "com.talretia.clmchat.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 1337 is the one onActivityResult treats as a finished capture to decode
            // and upload.
            startActivityForResult(intent, 1337);
        } catch (IOException e) {
            // Only temp file creation throws here. In that case no capture is started and the user
            // gets no message.
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen chooser with the grid of built-in avatars and a preview of the current
     * one. onCreate calls it with a null view when the launching intent carries the alterarImagem
     * extra.
     */
    public void alterarFoto(final View view) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        View alterar = LayoutInflater.from(this).inflate(R.layout.choose_pic, null);
        GridView gridview = alterar.findViewById(R.id.gridview);
        gridview.setAdapter(new PhotoAdapter(this));

        // Storing the preview in the field lets later callbacks (onPhotoChosen, uploadPhoto)
        // update the image shown in this dialog.
        profileImage = alterar.findViewById(R.id.imageView41);

        ImageUtils.loadAvatar(this, profileImage, UserSession.getInstance().getFotoRight());
        dialog.setContentView(alterar);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds a dialog with two password fields. The new password goes to
     * FirebaseUser.updatePassword only when both fields are filled and equal. The signed-in user
     * is read once, when the dialog opens.
     */
    public void alterarSenha(final View view) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        final View alterarSenha = LayoutInflater.from(this).inflate(R.layout.alterar_senha, null);
        final TextInputLayout tilSenha = alterarSenha.findViewById(R.id.tilNovaSenha);
        final TextInputLayout tilSenhaR = alterarSenha.findViewById(R.id.tilRepitaNovaSenha);

        TextView tvOk = alterarSenha.findViewById(R.id.confirmar);
        TextView tvCancelar = alterarSenha.findViewById(R.id.cancelar);
        tvOk.setOnClickListener(v -> {

            String nova = tilSenha.getEditText().getText().toString();
            String novaR = tilSenhaR.getEditText().getText().toString();
            // With no signed-in user the confirm click does nothing and the dialog stays open.
            if (user == null) {
                return;
            } else if (!nova.isEmpty() && !novaR.isEmpty()) {
                // Mismatched fields show an error toast and keep the dialog open so the user can
                // correct them.
                if (novaR.equals(nova)) {
                    // The update runs asynchronously. The dialog is dismissed only on success, so
                    // a rejected password leaves both fields filled for another try.
                    user.updatePassword(nova).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            dialog.dismiss();
                            Toast.makeText(TelaMeuPerfil.this,getResources().getString(R.string.senha_alterada_sucesso),Toast.LENGTH_SHORT).show();
                        } else if (task.getException() != null) {
                            // The field error is set only when the exception text contains this
                            // exact message; any other exception only produces the generic toast.
                            if (task.getException().toString().contains(" The given password is invalid. [ Password should be at least 6 characters ]")) {
                                tilSenha.setError("Password should be at least 6 characters ");
                            }
                            Toasty.error(TelaMeuPerfil.this, R.string.algo_deu_errado).show();
                            task.getException().printStackTrace();
                        } else {
                            Toasty.error(TelaMeuPerfil.this, R.string.algo_deu_errado).show();
                            task.getException().printStackTrace();
                        }
                    });
                } else {
                    Toasty.error(TelaMeuPerfil.this, getResources().getString(R.string.senha_correta)).show();
                    return;
                }
                return;
            } else {
                // Reached when either field is empty; nothing is sent.
                Toast.makeText(TelaMeuPerfil.this, R.string.campos_em_branco, Toast.LENGTH_SHORT).show();
            }
        });
        tvCancelar.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(alterarSenha);
        dialog.show();
    }

    /**
     * Repaints the header and every profile row from the current UserSession snapshot, falling
     * back to prompt strings where a value is missing. onResume and each ProfileChangedEvent call
     * it.
     */
    public void refreshProfile() {
        UserSession uS = UserSession.getInstance();
        ImageUtils.loadAvatarWithStatus(this, findViewById(R.id.img), uS.getFotoRight(), uS.getStatus());
        TextView txtNome = findViewById(R.id.txtNome);
        txtNome.setText(uS.getNome());


        TextView txtEmail = findViewById(R.id.txtEmail);
        txtEmail.setText(uS.getEmail());

        TextInputLayout tilFrase  = findViewById(R.id.tilFrase);
        TextView        txtBio    = findViewById(R.id.txtBio);
        TextView        txtLocal  = findViewById(R.id.txtLocalizacao);
        TextView        txtBirth  = findViewById(R.id.txtNascimento);
        TextView        txtRelat  = findViewById(R.id.txtRelacionamento);
        TextView        txtGenero = findViewById(R.id.txtGenero);

        UserInformation userInformation = UserSession.getInstance().getUserInformation();
        // A location is shown only when both the Location object and a non-empty localId are
        // present; either one alone falls back to the prompt.
        if (userInformation.getLocation() != null && AppUtils.hasText(userInformation.getLocalId())) {
            txtLocal.setText(userInformation.getLocation().getFormattedLocation());
        } else {
            txtLocal.setText(R.string.onde_voce_mora);
        }
        if (AppUtils.hasText(userInformation.getBio())) {
            txtBio.setText(userInformation.getBio());
        } else {
            txtBio.setText(R.string.que_tal_falar_um_pouco_sobre_voce);
        }

        // -1 marks an unset birth date. Other values are epoch milliseconds, formatted in the
        // device locale's FULL date style.
        if (userInformation.getDateNascimento() != -1) {
            txtBirth.setText(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(userInformation.getDateNascimento())));
        } else {
            txtBirth.setText(R.string.data_de_nascimento);
        }

        // -1 marks an unset relationship, in which case the prompt string is shown instead of the
        // label.
        if (userInformation.getRelacionamento() != -1) {
            txtRelat.setText(userInformation.getRelacionamentoText());
        } else {
            txtRelat.setText(R.string.qual_seu_relacionamento);
        }
        txtGenero.setText(userInformation.getGeneroText());

        if (tilFrase.getEditText() != null) {
            // When AppUtils.isSong accepts the current phrase, the field shows the earlier phrase
            // saved in STATUSPREFERENCE under FRASEOLD (empty if none) and moves the current
            // phrase into the helper text.
            if (AppUtils.isSong(uS.getFrase())) {
                String fraseOld = getSharedPreferences("STATUSPREFERENCE", MODE_PRIVATE).getString("FRASEOLD", "");
                tilFrase.getEditText().setText(fraseOld);
                tilFrase.setHelperText(UserSession.getInstance().getFrase());
            } else {
                String frase = uS.getFrase();
                tilFrase.getEditText().setText(frase);
                tilFrase.setHelperText("");
            }
            // TYPE_NULL keeps the soft keyboard from opening on this field; a tap instead reaches
            // onClick, which opens showPhraseEditor.
            tilFrase.getEditText().setInputType(InputType.TYPE_NULL);
        }

        ChatTheme scene = uS.getScene();
        // The cover image follows the scene theme chosen in TelasSelecionarCenas.
        ImageUtils.loadProfileImage(this, findViewById(R.id.imgCover), scene, false);
    }

    /**
     * Opens the system image picker once storage and camera permissions are held. Otherwise it
     * requests them with code 12 and returns.
     */
    public void getImageFromGallery(View view) {
        String[] permissoes = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!hasPermissions(this, permissoes)) {
            // Code 12 lands in the non-1 branch of onRequestPermissionsResult, which calls this
            // method again with a null view.
            ActivityCompat.requestPermissions(this, permissoes, 12);
        } else {
            // Request code 427 is the one onActivityResult reads as a gallery pick.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 427);
        }
    }

    /**
     * Receives profile changes only while registered, between onResume and onPause, and is
     * delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myProfileChange(ProfileChangedEvent profileChangedEvent) {
        refreshProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 59 is checked before the result code, so even a cancelled scene picker reloads the
        // cover and, on Lollipop and later, the navigation bar color.
        if (requestCode == 59) {
            ChatTheme scene = UserSession.getInstance().getScene();
            ImageUtils.loadProfileImage(this, findViewById(R.id.imgCover), scene, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(scene.getCor());
            }
        } else if (resultCode == RESULT_OK && requestCode == 1337) {
            // Decodes the file the camera wrote at photoPath and hands the bitmap straight to
            // uploadPhoto.
            uploadPhoto(AppUtils.decodeScaled(photoPath, 600));
        } else if (resultCode != RESULT_OK || requestCode != 427 || intent.getData() == null) {
        } else {
            photoUri = intent.getData();
            // For MediaStore rows the _data column holds the file system path, which decodeScaled
            // reads instead of the content URI.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor != null) {
                // An empty cursor or one without the column gives no path, and decoding it fails
                // in the try block below.
                int column = cursor.getColumnIndex(projection[0]);
                String imagePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                cursor.close();
                try {
                    Bitmap bitmap = AppUtils.decodeScaled(imagePath, 600);
                    // Decoding or upload setup errors are caught and printed, so a failed gallery
                    // pick leaves the current avatar unchanged.
                    uploadPhoto(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish after the default handling ensures the activity closes even if the base class
        // handled the back press differently.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.edtFrase:
            case R.id.tilFrase:
                showPhraseEditor();
                break;
            case R.id.imgCoverNuvem:
                // Same request code 59 as the toolbar menu item, so onActivityResult refreshes the
                // cover after either entry point.
                startActivityForResult(new Intent(this, TelasSelecionarCenas.class), 59);
                break;
            // Bio editor: a bottom sheet with an emoji popup and a save button tinted with the
            // scene color.
            case R.id.layoutBio: {
                view = LayoutInflater.from(this).inflate(R.layout.alterar_biografia, null);
                BottomSheetDialog editSheet = new BottomSheetDialog(this);
                editSheet.setContentView(view);
                if (editSheet.getWindow() != null) {
                    editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                editSheet.setCancelable(true);

                final EditText edtBiografia = view.findViewById(R.id.edtBiografia);

                final int sceneColor = UserSession.getInstance().getScene().getCor();
                FloatingActionButton saveButton = view.findViewById(R.id.fab);
                // The save button takes the color of the current scene, the same tint rule used by
                // the other editors.
                saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));

                final ImageButton btnEmoji = view.findViewById(R.id.imageView18);
                // The popup is attached to the root view of the text field and inserts emoji into
                // it.
                final EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(edtBiografia).build(edtBiografia);

                // Tapping the text field closes the emoji popup and restores the emoji icon so the
                // keyboard can take over.
                edtBiografia.setOnClickListener(v -> {
                    btnEmoji.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
                    emojiPopup.dismiss();
                });
                // The icon reflects the state after the toggle: a keyboard glyph while the popup
                // will be open, an emoji glyph once it closes.
                btnEmoji.setOnClickListener(v -> {
                    if (!emojiPopup.isShowing()) {
                        btnEmoji.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_hide_black_24dp));
                    } else {
                        btnEmoji.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
                    }
                    emojiPopup.toggle();
                });

                saveButton.setOnClickListener(v -> {
                    String          text            = edtBiografia.getText().toString().trim();
                    UserInformation userInformation = UserSession.getInstance().getUserInformation();
                    // The text is trimmed first, so a bio of only spaces counts as empty and shows
                    // an error without saving.
                    if (!AppUtils.hasText(text)) {
                        edtBiografia.setError("");
                    } else {
                        userInformation.setBio(text);
                        // The Firestore write is not awaited; the session is updated right away
                        // with the serialized UserInformation while the other setNewUser arguments
                        // are passed as -1 or null.
                        FirebaseFirestore.getInstance().collection("UsuariosInformation").document(UserSession.getInstance().getUid()).set(userInformation);
                        UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, userInformation.toString());
                        editSheet.dismiss();
                    }
                });

                // Pre-fills the field with the stored bio only when one exists, leaving the
                // layout's hint otherwise.
                UserInformation userInformation = UserSession.getInstance().getUserInformation();
                if (AppUtils.hasText(userInformation.getBio())) {
                    edtBiografia.setText(userInformation.getBio());
                }
                editSheet.show();
                // Focus is requested after show so the field inside the visible sheet receives it.
                edtBiografia.requestFocus();
                break;
            }
            // Gender editor: a spinner whose selected position is stored as the gender value.
            case R.id.layoutGenero: {
                view = LayoutInflater.from(this).inflate(R.layout.alterar_genero, null);
                BottomSheetDialog editSheet = new BottomSheetDialog(this);
                editSheet.setContentView(view);
                editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                editSheet.setCancelable(true);

                // The gender layout reuses the spnRelacionamento id for its spinner.
                Spinner      spnGenero = view.findViewById(R.id.spnRelacionamento);
                ArrayAdapter generos   = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
                // The order of these three entries defines the stored value: Masculino is 0,
                // Feminino 1 and Outros 2.
                generos.add("Masculino");
                generos.add("Feminino");
                generos.add("Outros");

                spnGenero.setAdapter(generos);

                UserInformation userInformation = UserSession.getInstance().getUserInformation();
                // The stored gender is used directly as the spinner position, so it must fall
                // between 0 and 2.
                spnGenero.setSelection(userInformation.getGenero());

                int sceneColor = UserSession.getInstance().getScene().getCor();
                FloatingActionButton saveButton = view.findViewById(R.id.fab);
                saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));
                // Hides the keyboard against the activity window's token when the sheet closes.
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0));
                saveButton.setOnClickListener(v -> {
                    // Saving stores the spinner position, writes UserInformation to Firestore
                    // without waiting and refreshes the session.
                    userInformation.setGenero(spnGenero.getSelectedItemPosition());

                    FirebaseFirestore.getInstance().collection("UsuariosInformation").document(UserSession.getInstance().getUid()).set(userInformation);

                    UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, userInformation.toString());

                    editSheet.dismiss();
                });
                editSheet.show();
                break;
            }
            // Location editor: a country spinner, a region spinner that depends on the country,
            // and a free-text city field.
            case R.id.layoutLocalizacao: {

                view = LayoutInflater.from(this).inflate(R.layout.alterar_localizacao, null);
                final Dialog localDialog = new Dialog(this);
                localDialog.setContentView(view);
                localDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                localDialog.setCancelable(true);

                EditText edtCity     = view.findViewById(R.id.edtCity);
                Spinner  spnPaises   = view.findViewById(R.id.spnPaises);
                Spinner  spnRegiao   = view.findViewById(R.id.spnRegiao);
                ArrayAdapter paises = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
                // Country names are added in list order, so spinner positions line up with the
                // indexes of locaisList.
                ArrayList<Local> locaisList = Local.getAll(this);

                for (Local local : locaisList) {
                    paises.add(local.getCountryName());
                }
                spnPaises.setAdapter(paises);

                Local userLocal = UserSession.getInstance().getUserInformation().getLocation();
                // Without a stored country, the device locale's country code picks the default
                // entry. If nothing matches, the first country of the list is shown.
                if (userLocal == null || !AppUtils.hasText(userLocal.getCountryName())) {
                    String country = Locale.getDefault().getCountry();
                    // Starts from the first country, which requires Local.getAll to return a
                    // non-empty list.
                    userLocal = locaisList.get(0);

                    // The loop does not break, so if several entries share the locale's code the
                    // last one wins.
                    for (Local local : locaisList) {
                        if (local.getCountryShortCode().equals(country)) {
                            userLocal = local;
                        }
                    }
                }

                ArrayAdapter regioes = new ArrayAdapter(this, android.R.layout.simple_list_item_1);

                // Fills the region adapter from every country whose name equals the chosen
                // country, keeping the regions' list order.
                for (Local local : locaisList) {
                    if (local.getCountryName().equals(userLocal.getCountryName())) {
                        for (Region region : local.getRegions()) {
                            regioes.add(region.getName());
                        }
                    }
                }

                edtCity.setText(userLocal.getCity());
                spnRegiao.setAdapter(regioes);

                // Both selections are set by name lookup before any listener is attached, using
                // setSelection without animation.
                spnPaises.setSelection(paises.getPosition(userLocal.getCountryName()), false);
                spnRegiao.setSelection(regioes.getPosition(userLocal.getSimpleRegion()), false);

                // LocalSpinnerListener is given the region adapter, the country list and the
                // region spinner it works on when the country selection changes.
                spnPaises.setOnItemSelectedListener(new LocalSpinnerListener(this, regioes, locaisList, spnRegiao));

                Button saveButton = view.findViewById(R.id.fab);
                final int      sceneColor      = UserSession.getInstance().getScene().getCor();
                final Drawable wrappedDrawable = getResources().getDrawable(R.drawable.blue_round);
                // SRC_IN keeps the round drawable's shape and alpha but replaces its color with
                // the scene color.
                wrappedDrawable.setColorFilter(new PorterDuffColorFilter(sceneColor, PorterDuff.Mode.SRC_IN));
                saveButton.setBackground(wrappedDrawable);

                saveButton.setOnClickListener(v -> {

                    String   pais   = (String) spnPaises.getSelectedItem();
                    String   regiao = (String) spnRegiao.getSelectedItem();
                    String   cidade = edtCity.getText().toString().trim();
                    // Region is validated before city, so a missing region shakes the spinner and
                    // the city is not checked until a region is chosen.
                    if (!AppUtils.hasText(regiao)) {
                        YoYo.with(Techniques.Shake).playOn(spnRegiao);
                    } else if (!AppUtils.hasText(cidade)) {
                        edtCity.setError("");
                    } else {
                        final Local local = new Local();
                        local.setCountryName(pais);
                        local.setCity(cidade);
                        local.setSimpleRegion(regiao);
                        local.setCity(cidade);
                        // Looks for an existing Local document with the same city, region and
                        // country, so identical places share one document and id instead of being
                        // added again.
                        FirebaseFirestore.getInstance().
                                collection("Local").
                                whereEqualTo("city", cidade).
                                whereEqualTo("simpleRegion", regiao).
                                whereEqualTo("countryName", pais).get()
                                .addOnSuccessListener(snapshot -> {
                                    // No match: a new Local document is added, and its generated
                                    // id becomes both the Local id and the user's localId.
                                    if (snapshot.getDocuments().isEmpty()) {
                                        FirebaseFirestore.getInstance().
                                                collection("Local").
                                                add(local).addOnSuccessListener(reference -> {
                                            local.setId(reference.getId());
                                            UserInformation updatedInformation = UserSession.getInstance().getUserInformation();
                                            updatedInformation.setLocation(local);
                                            updatedInformation.setLocalId(local.getId());
                                            FirebaseFirestore.getInstance().collection("UsuariosInformation").document(UserSession.getInstance().getUid()).set(updatedInformation);

                                            UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, updatedInformation.toString());
                                        }).addOnFailureListener(Throwable::printStackTrace);
                                    } else {
                                        // When several documents match, the first one returned is
                                        // used and its document id is copied into the object.
                                        Local savedLocal = snapshot.getDocuments().get(0).toObject(Local.class);
                                        savedLocal.setId(snapshot.getDocuments().get(0).getId());
                                        UserInformation updatedInformation = UserSession.getInstance().getUserInformation();
                                        updatedInformation.setLocation(savedLocal);
                                        updatedInformation.setLocalId(savedLocal.getId());
                                        // This path keys the write by updatedInformation.getUid(),
                                        // while the others use the session uid. Here the session
                                        // refresh waits for the write to succeed.
                                        FirebaseFirestore.getInstance().collection("UsuariosInformation").document(updatedInformation.getUid()).set(updatedInformation).addOnSuccessListener(result -> {
                                            UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, updatedInformation.toString());

                                        });
                                    }
                                });
                        // The dialog closes as soon as the query starts. The profile updates
                        // later, when the Firestore callbacks refresh the session.
                        localDialog.dismiss();
                    }
                });
                localDialog.show();
                break;
            }
            // Birth date editor: a masked text field whose raw digits are parsed as DDMMYYYY.
            case R.id.layoutNascimento: {
                view = LayoutInflater.from(this).inflate(R.layout.alterar_nascimento, null);
                BottomSheetDialog editSheet = new BottomSheetDialog(this);
                editSheet.setContentView(view);
                if (editSheet.getWindow() != null) {
                    editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                editSheet.setCancelable(true);

                // getRawText returns the digits without the mask's separators, so a full entry is
                // eight characters.
                final MaskEditText edtNasc = view.findViewById(R.id.edtNascimento);
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY));

                int sceneColor = UserSession.getInstance().getScene().getCor();
                FloatingActionButton saveButton = view.findViewById(R.id.fab);
                saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0));

                final UserInformation userInformation = UserSession.getInstance().getUserInformation();
                saveButton.setOnClickListener(v -> {
                    String rawText = edtNasc.getRawText();
                    try {
                        // Input shorter than eight digits makes substring throw, and non-digits
                        // make parseInt throw. Both land in the catch, which shows the DD/MM/YYYY
                        // hint.
                        final String dia = rawText.substring(0, 2);
                        String mes = rawText.substring(2, 4);
                        String ano = rawText.substring(4, 8);
                        int d = Integer.parseInt(dia);
                        // Calendar months start at 0, so for example "05" becomes 4, and an entry
                        // of 12 passes as 11. Days are only checked against 1 to 31, so 31/02 rolls
                        // forward into March.
                        int m = Integer.parseInt(mes) - 1;
                        int y = Integer.parseInt(ano);
                        // The cutoff is the current year minus 13, and any year equal to or after
                        // it is rejected. If the current year is Y, only birth years up to Y minus
                        // 14 pass.
                        int cutoffYear = (new GregorianCalendar().get(Calendar.YEAR) - 13);
                        if (d < 1 || d > 31) {
                            YoYo.with(Techniques.Shake).playOn(edtNasc);
                            edtNasc.setError("Dia invalido");
                            edtNasc.requestFocus();
                        } else if (m < 0 || m > 11) {
                            edtNasc.setError("Mês invalido");
                            edtNasc.requestFocus();
                        } else if (y >= cutoffYear) {
                            edtNasc.setError("Ano invalido");
                            edtNasc.requestFocus();
                        } else {
                            // The date is built at midnight in the default time zone and stored as
                            // epoch millis. For example, raw 0503 followed by a valid year gives
                            // d=5 and m=2, so the fifth of March of that year.
                            userInformation.setDateNascimento(new GregorianCalendar(y, m, d).getTimeInMillis());
                            FirebaseFirestore.getInstance().
                                    collection("UsuariosInformation").
                                    document(UserSession.getInstance().getUid()).set(userInformation);

                            UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, userInformation.toString());

                            editSheet.dismiss();
                        }
                    } catch (Exception e) {
                        edtNasc.setError("DD/MM/YYYY");
                    }
                });

                // The hint shows the stored date in FULL style. With the unset value -1, it
                // formats the instant one millisecond before the epoch.
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(new Date(userInformation.getDateNascimento()));
                edtNasc.setHint(DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()));
                editSheet.show();
                break;
            }
            // Relationship editor: the selected spinner position is stored as the relationship
            // value, with -1 meaning unset.
            case R.id.layoutRelacionamento: {
                view = LayoutInflater.from(this).inflate(R.layout.alterar_relacionamento, null);
                BottomSheetDialog editSheet = new BottomSheetDialog(this);
                editSheet.setContentView(view);
                editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                editSheet.setCancelable(true);

                Spinner      spnRelac = view.findViewById(R.id.spnRelacionamento);
                ArrayAdapter relacs   = new ArrayAdapter(this, android.R.layout.simple_list_item_1);
                // Entry order defines the stored value: solteiro 0, namorando 1, noivado 2 and
                // casado 3.
                relacs.add(getString(R.string.solteiro));
                relacs.add(getString(R.string.namorando));
                relacs.add(getString(R.string.noivado));
                relacs.add(getString(R.string.casado));

                spnRelac.setAdapter(relacs);

                final UserInformation userInformation = UserSession.getInstance().getUserInformation();
                spnRelac.setSelection(userInformation.getRelacionamento());

                // Hides the keyboard against the activity window's token when the sheet closes.
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0));

                int sceneColor = UserSession.getInstance().getScene().getCor();
                FloatingActionButton saveButton = view.findViewById(R.id.fab);
                saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));

                saveButton.setOnClickListener(v -> {
                    // Saving writes the new position to Firestore without waiting, then refreshes
                    // the session and closes the sheet.
                    userInformation.setRelacionamento(spnRelac.getSelectedItemPosition());
                    FirebaseFirestore.getInstance().
                            collection("UsuariosInformation").
                            document(UserSession.getInstance().getUid()).set(userInformation);

                    UserSession.getInstance().setNewUser(TelaMeuPerfil.this, -1, null, -1, null, null, null, -1, userInformation.toString());

                    editSheet.dismiss();
                });
                editSheet.show();
                break;
            }
            // Name editor: a bottom sheet that accepts the name only when it has at least two
            // words.
            case R.id.txtNome: {
                view = LayoutInflater.from(this).inflate(R.layout.alterar_nome, null);
                BottomSheetDialog editSheet = new BottomSheetDialog(this);
                editSheet.setContentView(view);
                if (editSheet.getWindow() != null) {
                    editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                editSheet.setCancelable(true);

                final EditText edtNome = view.findViewById(R.id.edtNomeR);
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY));

                int sceneColor = UserSession.getInstance().getScene().getCor();
                FloatingActionButton saveButton = view.findViewById(R.id.fab);
                saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));
                editSheet.setOnDismissListener(dialogInterface -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0));
                saveButton.setOnClickListener(v -> {
                    // An empty field makes the click do nothing and leaves the sheet open.
                    if (edtNome.getText().toString().isEmpty()) {
                    } else if (edtNome.getText().toString().trim().contains(" ")) {
                        // The untrimmed text goes to updateNome; trimming only served the check.
                        UserSession.getInstance().updateNome(this, edtNome.getText().toString());
                        editSheet.dismiss();
                    } else {
                        edtNome.setError(getString(R.string.nome_completo));
                    }
                });

                edtNome.setText(UserSession.getInstance().getNome());
                editSheet.show();
                edtNome.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //make fully Android Transparent Status bar
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // On Lollipop and later the window draws the system bar backgrounds itself, which
                // setStatusBarColor requires to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        setContentView(R.layout.activity_configuracoes_perfil);


        // These flags lay the content out under the status bar while keeping the insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is valid only after setSupportActionBar has installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single space is used as the title so the toolbar shows no visible text.
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        // Each extra is removed once read, so a later read of the intent will not open the same
        // editor again. Only one of the two editors can open.
        if (getIntent().hasExtra("alterarImagem")) {
            getIntent().removeExtra("alterarImagem");
            alterarFoto(null);
        } else if (getIntent().hasExtra("frase")) {
            getIntent().removeExtra("frase");
            showPhraseEditor();
        }

        // Only the phrase views are wired here. The other ids handled in onClick need their
        // listeners set elsewhere.
        findViewById(R.id.tilFrase).setOnClickListener(this);
        findViewById(R.id.edtFrase).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title See serves both as the label and as the key onOptionsItemSelected matches
        // against, so both places must use the same string.
        MenuItem menuPerfil = menu.add("See");
        menuPerfil.setIcon(R.drawable.ic_brush_black_24dp);
        menuPerfil.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Matched by title text rather than by item id; the item opens the scene picker with
        // request code 59.
        if (item.getTitle().equals("See")) {
            startActivityForResult(new Intent(this, TelasSelecionarCenas.class), 59);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a request cut short with no answer, ends here; asking again would only
        // bring the same answer back.
        if (permissions.length == 0 || !hasPermissions(this, permissions)) {
            return;
        }
        // Code 1 comes from abrirCamera; any other code, which here is 12 from
        // getImageFromGallery, reopens the gallery picker.
        if (requestCode == 1) {
            abrirCamera(null);
        } else {
            getImageFromGallery(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        refreshProfile();
    }

    /**
     * Validates tilNome inline: it must be non-empty and contain an inner space after trimming.
     * Then it saves through updateNome, hides the clicked view and greets the user by first name.
     */
    public void salvarNome(View view) {
        TextInputLayout tilNome = findViewById(R.id.tilNome);
        if (tilNome.getEditText().getText().toString().isEmpty()) {
            tilNome.setError(getString(R.string.nome_vazio));
            return;
        }
        // Trimming first means a single word with trailing spaces is rejected and shows the
        // sobrenome error.
        if (!tilNome.getEditText().getText().toString().trim().contains(" ")) {
            tilNome.setError(getString(R.string.sobrenome));
            return;
        }
        String nome = tilNome.getEditText().getText().toString();
        UserSession.getInstance().updateNome(this, nome);
        view.setVisibility(View.GONE);
        tilNome.getEditText().clearFocus();
        ((TextView) findViewById(R.id.txtNome)).setText(getResources().getString(R.string.hello) + nome.split(" ")[0] + "!");
    }

    /**
     * The avatar index, as a string, is the value passed both to the chooser's preview and to
     * UserSession.updateFoto together with the main avatar view.
     */
    public void onPhotoChosen(int index, DialogInterface dialog, int which) {
        ImageUtils.loadAvatar(this, profileImage, String.valueOf(index));
        UserSession.getInstance().updateFoto(TelaMeuPerfil.this, String.valueOf(index), findViewById(R.id.img));
    }

    /**
     * Shows the bitmap in the chooser preview, compresses it to JPEG, uploads it to Firebase
     * Storage and, once the download URL is known, stores it via UserSession.updateFoto. A loading
     * dialog covers the whole operation.
     */
    public void uploadPhoto(Bitmap imagem) {
        profileImage.setImageBitmap(imagem);
        // The object name depends only on the user id, so each new upload replaces the previous
        // picture at the same path.
        final StorageReference fbs = FirebaseStorage.getInstance().getReference().child(
                StringFactory.newBuilder("profilepic/mypic").append(UserSession.getInstance().getId()).append(".jpg").toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality setting, so the bytes sent are as large as the
        // format allows for this bitmap.
        imagem.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // The loading dialog is built once and reused by later uploads. It cannot be cancelled, so
        // the upload dismisses it when it ends, whether it succeeds or fails.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            View carregando = LayoutInflater.from(this).inflate(R.layout.carregando, null);
            loadingDialog.setContentView(carregando);
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Before Lollipop the two progress bars are tinted by hand through their indeterminate
            // drawables.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ProgressBar progress1 = carregando.findViewById(R.id.progressBar);
                ProgressBar progress2 = carregando.findViewById(R.id.progressBar2);
                Drawable progressDrawable = progress1.getIndeterminateDrawable();
                progressDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#989898"), PorterDuff.Mode.SRC_IN));
                progress1.setIndeterminateDrawable(progressDrawable);


                Drawable progressDrawable2 = progress2.getIndeterminateDrawable();
                DrawableCompat.setTint(progressDrawable2, Color.parseColor("#02AECF"));
                progress2.setIndeterminateDrawable(progressDrawable2);

            }
        }
        // Shows the dialog only when it is not already visible, so back-to-back uploads do not
        // stack it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The upload and the URL request run in sequence: the URL is asked for only after putBytes
        // succeeds.
        final UploadTask uploadTask = fbs.putBytes(bytes);
        uploadTask.
                addOnSuccessListener(taskSnapshot -> fbs.getDownloadUrl().addOnCompleteListener(task -> {
                    // A failed URL task has no result to read: the upload is reported as failed.
                    if (!task.isSuccessful() || task.getResult() == null) {
                        loadingDialog.dismiss();
                        Toasty.error(this, R.string.nao_foi_possivel_editar_foto).show();
                        return;
                    }
                    // The download URL string becomes the stored avatar value, and updateFoto also
                    // repaints the main avatar view.
                    String url = task.getResult().toString();
                    UserSession.getInstance().updateFoto(this, url, findViewById(R.id.img));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                })).addOnFailureListener(e -> {
                    // A failed upload prints the error, closes the loading dialog and reports that
                    // the photo could not be changed.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toasty.error(this, R.string.nao_foi_possivel_editar_foto).show();
                });
    }

    /**
     * Opens the phrase editor pre-filled with the text currently shown in the profile's phrase
     * field, with an emoji popup, and saves non-empty text through UserSession.updateFrase.
     */
    public final void showPhraseEditor() {
        View view = LayoutInflater.from(this).inflate(R.layout.alterar_frase, null);
        BottomSheetDialog editSheet = new BottomSheetDialog(this);
        editSheet.setContentView(view);
        editSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editSheet.setCancelable(true);

        final EditText edtFrase = view.findViewById(R.id.edtFraseRap);
        // This layout belongs to the activity, not to the sheet, and is read only to pre-fill the
        // editor.
        final TextInputLayout tiFrase = findViewById(R.id.tilFrase);

        final ImageButton btnEmoji = view.findViewById(R.id.imageView18);
        final EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(edtFrase).build(edtFrase);
        edtFrase.setOnClickListener(v -> {
            btnEmoji.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
            emojiPopup.dismiss();
        });
        // Opening the popup shows a keyboard glyph; closing it shows ee_1 and clears any color
        // filter on the button.
        btnEmoji.setOnClickListener(v -> {
            if (!emojiPopup.isShowing()) {
                btnEmoji.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard_hide_black_24dp));

            } else {
                btnEmoji.setImageResource(R.drawable.ee_1);
                btnEmoji.setColorFilter(null);
            }
            emojiPopup.toggle();
        });
        int sceneColor = UserSession.getInstance().getScene().getCor();
        FloatingActionButton saveButton = view.findViewById(R.id.fab);
        saveButton.setBackgroundTintList(ColorStateList.valueOf(sceneColor));

        saveButton.setOnClickListener(v -> {
            // Empty text is ignored and the sheet stays open. Text made only of spaces is not
            // trimmed and is saved.
            if (edtFrase.getText().toString().isEmpty()) {

            } else {
                UserSession.getInstance().updateFrase(TelaMeuPerfil.this, edtFrase.getText().toString());
                editSheet.dismiss();
            }
        });

        // When the profile shows a song, the field holds the earlier phrase restored by
        // refreshProfile, so that earlier phrase is what gets pre-filled.
        edtFrase.setText(tiFrase.getEditText().getText());
        editSheet.show();
        edtFrase.requestFocus();
    }

    /**
     * Returns true only when every listed permission is granted, and stops at the first missing
     * one. An empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Grid adapter over the list from ImageUtils.getAvatarList. The list sets the item count, and
     * each cell shows the avatar for its position.
     */
    public class PhotoAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public final List<Integer> photoIds;

        public PhotoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.photoIds = ImageUtils.getAvatarList();
        }

        public int getCount() {
            return this.photoIds.size();
        }

        public Object getItem(int index) {
            return this.photoIds.get(index);
        }

        public long getItemId(int index) {
            // The stored integer doubles as the stable item id.
            return this.photoIds.get(index).intValue();
        }

        /**
         * Reuses recycled cells, loads the avatar for this position and opens a confirmation
         * dialog on tap before applying it.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_foto_escolher, parent, false);
                convertView.setTag(R.id.imageView, convertView.findViewById(R.id.imageView));
            }
            ImageView imageView = convertView.findViewById(R.id.imageView);
            // The image is loaded from the position as a string, the same value onPhotoChosen
            // saves, not from the integer in photoIds.
            ImageUtils.loadAvatar(TelaMeuPerfil.this, imageView, String.valueOf(position));
            imageView.setOnClickListener(clickedView -> {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TelaMeuPerfil.this);
                alertDialogBuilder.setTitle(R.string.deseja_alterar_sua_imagem);
                // Confirming applies the avatar at this position through onPhotoChosen.
                alertDialogBuilder.setPositiveButton(getString(R.string.sim), (dialog, which) -> {
                    onPhotoChosen(position, dialog, which);
                });
                // A null listener makes cancel simply dismiss the dialog without changing the
                // avatar.
                alertDialogBuilder.setNegativeButton(getString(R.string.cancelar), null);
                alertDialogBuilder.show();
            });
            return convertView;
        }
    }

}

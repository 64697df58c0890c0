/*
 * Resets the login screen when the email text is edited. It clears the password and returns the
 * spinner to its first item. It loads avatar id "0" and restores the entrar label. Finally it
 * removes the cover image and reapplies the accent color of the default theme cover.
 */
package app.request;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talretia.clmchat.LoginActivity;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;

import app.chat.model.ChatTheme;

public class LoginFieldWatcher implements TextWatcher {

    public final EditText emailField;
    public final EditText passwordField;
    public final Spinner spinner;
    public final ImageView avatar;
    public final LoginActivity activity;

    public LoginFieldWatcher(LoginActivity activity, EditText emailField, EditText passwordField, Spinner spinner, ImageView avatar) {
        this.activity = activity;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.spinner = spinner;
        this.avatar = avatar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching activity.emailWatcher first means that watcher does not fire again on later
        // keystrokes in the email field.
        emailField.removeTextChangedListener(activity.emailWatcher);
        passwordField.setText("");
        spinner.setSelection(0);
        ImageUtils.loadAvatar(activity, avatar, "0");

        // textView3 may be absent from the current layout, hence the null check before the label
        // is set.
        TextView textView = activity.findViewById(R.id.textView3);
        if (textView != null) textView.setText(activity.getResources().getString(R.string.entrar));

        activity.applyCoverWithImage(null);

        // The default cover JSON is parsed into a ChatTheme only to read its color.
        activity.applyAccentColor(ChatTheme.fromJson(ChatTheme.getDefaultCover()).getCor());
    }

}

/*
 * Base activity that paints screens from a ChatTheme. applyCover and applyCoverWithImage store the
 * theme in cover, falling back to the default when it is null, and color the cover image and
 * action bar; applyCover also colors the activity. getThemeColor picks the tint that tintViews
 * applies. Dark mode swaps theme colors for black and white, except the action bar in
 * applyCoverWithImage, which always takes the theme color.
 */
package app.glide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;

import app.chat.model.ChatTheme;
import app.chat.model.UserSession;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public abstract class ThemedActivity extends AppCompatActivity {

    public ChatTheme cover;

    public void applyCover(ChatTheme tema) {
        if (tema == null)
            cover = ChatTheme.fromJson(ChatTheme.getDefaultCover());
        else
            cover = tema;

        // In dark mode the background is black regardless of the theme, and the action bar below
        // uses this same bgColor scaled by 0.8.
        int bgColor = App.isDarkMode(this) ? Color.BLACK : cover.getCor();
        ChatTheme.changeActivityColor(this, bgColor);

        ImageView imgCover = findViewById(R.id.imgCover);
        if (imgCover != null) imgCover.setImageResource(cover.getResourceImage());
        if (getSupportActionBar() != null)
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(AppUtils.scaleColor(bgColor, .8f)));
    }

    public void applyCoverWithImage(@Nullable ChatTheme theme) {
        if (theme == null) cover = ChatTheme.fromJson(ChatTheme.getDefaultCover());
        else cover = theme;

        ImageView imgCover = findViewById(R.id.imgCover);
        if (imgCover != null) ImageUtils.loadProfileImage(this, imgCover, cover, false);
        if (getSupportActionBar() != null)
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(AppUtils.scaleColor(cover.getCor(), .8f)));
    }

    public void voltar(View view) {
        // Calling super skips any onBackPressed override in subclasses and goes straight to the
        // AppCompatActivity handling.
        super.onBackPressed();
    }

    public void tintViews(ArrayList<View> imageButtons, ArrayList<View> textViews) {

        // Every view in the first list must be an ImageButton and every view in the second a
        // TextView, or the cast throws ClassCastException; both lists get the secondary color.
        for (View imageButton : imageButtons)
            ((ImageButton) imageButton).setColorFilter(getThemeColor(true), PorterDuff.Mode.SRC_ATOP);

        for (View textView : textViews) ((TextView) textView).setTextColor(getThemeColor(true));
    }

    public int getThemeColor(boolean secondaryColor) {
        if (App.isDarkMode(this))
            return secondaryColor ? Color.WHITE : Color.BLACK;
        else
            try {
                // A missing session scene raises NullPointerException, which falls through to the
                // default cover color below.
                return UserSession.getInstance().getScene().getCor();
            } catch (NullPointerException ignored) {

            }
        return new ChatTheme(ChatTheme.getDefaultCover()).getCor();
    }

    public void setWindowColors(int navColor) {
        Window widnow = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status and navigation bar colors only take effect with translucent status off and
            // system bar backgrounds drawn by the window; below Lollipop nothing changes.
            widnow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            widnow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (App.isDarkMode(this)) {
                widnow.setStatusBarColor(Color.BLACK);
                widnow.setNavigationBarColor(Color.BLACK);
            } else {
                widnow.setStatusBarColor(Color.TRANSPARENT);
                widnow.setNavigationBarColor(navColor);
            }
        }
    }
}

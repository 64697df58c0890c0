package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.category.FlagsCategory;

/**
 * The iOS flags, placed among the app's own tabs.
 */
public class CustomCategory implements EmojiCategory {
    private final FlagsCategory category = new FlagsCategory();

    @Override
    public int getIcon() {
        return category.getIcon();
    }

    @Override
    @NonNull
    public Emoji[] getEmojis() {
        return category.getEmojis();
    }
}

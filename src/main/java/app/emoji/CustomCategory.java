package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.category.FlagsCategory;

/**
 * The iOS flags, placed among the app's own tabs; ExtraCategory places another iOS category.
 */
public class CustomCategory implements EmojiCategory {
    private final EmojiCategory category;

    public CustomCategory() {
        this(new FlagsCategory());
    }

    CustomCategory(EmojiCategory category) {
        this.category = category;
    }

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

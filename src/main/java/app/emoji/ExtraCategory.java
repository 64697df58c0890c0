package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.category.SmileysAndPeopleCategory;

/**
 * The iOS smileys and people, offered beside the app's own smileys.
 */
public class ExtraCategory implements EmojiCategory {
    private final SmileysAndPeopleCategory category = new SmileysAndPeopleCategory();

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

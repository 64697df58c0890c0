package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;

/**
 * Supplies the picker's categories; array order is tab order.
 */
public final class AppEmojiProvider implements EmojiProvider {

    @NonNull
    @Override
    public EmojiCategory[] getCategories() {
        // A new array and new category objects are built on every call; SmileyCategory in turn
        // rebuilds its emojis each time.
        return new EmojiCategory[]{
                new SmileyCategory(),
                new ExtraCategory(),
                new AnimalsCategory(),
                new f.p.a.z.c.c_2(),
                new f.p.a.z.c.a(),
                new CustomCategory(),
                new f.p.a.z.c.d_2(),
                new f.p.a.z.c.e_2(),
                new f.p.a.z.c.b(),
        };
    }
}

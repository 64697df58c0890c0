/*
 * Supplies one emoji-picker category to the vanniktech emoji library: a fixed table of IosEmoji
 * entries and the drawable used as the category's icon. The table is built once, when the class is
 * loaded, and every instance shares it, since getEmojis hands back the static array itself.
 * AppEmojiProvider creates an instance of this class alongside the library's own categories.
 */
package app.emoji;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.IosEmoji;
import com.talretia.clmchat.R;

/**
 * Implements the library's EmojiCategory contract, which asks only for an icon resource id and an
 * array of emoji.
 */
public final class AnimalsCategory implements EmojiCategory {

    /**
     * Holds 108 entries, kept in the order they are handed to the library. Most are built from a
     * single int code point. Five pass an int[] instead, so those emoji are two-code-point
     * sequences, and in each of the five the second code point is 65039. The two ints after the
     * code point are passed to the IosEmoji constructor unchanged. The closing flag is false in
     * every entry; the parentheses around some of them change nothing. The field is final, so the
     * reference never changes, but the array slots themselves are not locked.
     */
    public static final IosEmoji[] emojis =
            {new IosEmoji(128053, 13, 31, (false)), new IosEmoji(128018, 12, 48, (false)),
                    new IosEmoji(129421, 42, 37, (false)), new IosEmoji(128021, 12, 51, (false)),
                    new IosEmoji(128041, 13, 19, (false)), new IosEmoji(128058, 13, 36, (false)),
                    new IosEmoji(129418, 42, 34, (false)), new IosEmoji(128049, 13, 27, (false)),
                    new IosEmoji(128008, 12, 38, (false)), new IosEmoji(129409, 42, 25, (false)),
                    new IosEmoji(128047, 13, 25, (false)), new IosEmoji(128005, 12, 35, (false)),
                    new IosEmoji(128006, 12, 36, (false)), new IosEmoji(128052, 13, 30, (false)),
                    new IosEmoji(128014, 12, 44, (false)), new IosEmoji(129412, 42, 28, (false)),
                    new IosEmoji(129427, 42, 43, (false)), new IosEmoji(129420, 42, 36, (false)),
                    new IosEmoji(128046, 13, 24, (false)), new IosEmoji(128002, 12, 32, (false)),
                    new IosEmoji(128003, 12, 33, (false)), new IosEmoji(128004, 12, 34, (false)),
                    new IosEmoji(128055, 13, 33, (false)), new IosEmoji(128022, 13, 0, (false)),
                    new IosEmoji(128023, 13, 1, (false)), new IosEmoji(128061, 13, 39, (false)),
                    new IosEmoji(128015, 12, 45, (false)), new IosEmoji(128016, 12, 46, (false)),
                    new IosEmoji(128042, 13, 20, (false)), new IosEmoji(128043, 13, 21, (false)),
                    new IosEmoji(129426, 42, 42, (false)), new IosEmoji(128024, 13, 2, (false)),
                    new IosEmoji(129423, 42, 39, (false)), new IosEmoji(128045, 13, 23, (false)),
                    new IosEmoji(128001, 12, 31, (false)), new IosEmoji(128000, 12, 30, (false)),
                    new IosEmoji(128057, 13, 35, (false)), new IosEmoji(128048, 13, 26, (false)),
                    new IosEmoji(128007, 12, 37, (false)), new IosEmoji(129428, 42, 44, (false)),
                    new IosEmoji(129415, 42, 31, (false)), new IosEmoji(128059, 13, 37, (false)),
                    new IosEmoji(128040, 13, 18, (false)), new IosEmoji(128060, 13, 38, (false)),
                    new IosEmoji(128062, 13, 40, (false)), new IosEmoji(129411, 42, 27, (false)),
                    new IosEmoji(128020, 12, 50, (false)), new IosEmoji(128019, 12, 49, (false)),
                    new IosEmoji(128035, 13, 13, (false)), new IosEmoji(128036, 13, 14, (false)),
                    new IosEmoji(128037, 13, 15, (false)), new IosEmoji(128038, 13, 16, (false)),
                    new IosEmoji(128039, 13, 17, (false)), new IosEmoji(new int[]{128330, 65039}, 28, 13, false),
                    new IosEmoji(129413, 42, 29, (false)), new IosEmoji(129414, 42, 30, (false)),
                    new IosEmoji(129417, 42, 33, (false)), new IosEmoji(128056, 13, 34, (false)),
                    new IosEmoji(128010, 12, 40, (false)), new IosEmoji(128034, 13, 12, (false)),
                    new IosEmoji(129422, 42, 38, (false)), new IosEmoji(128013, 12, 43, (false)),
                    new IosEmoji(128050, 13, 28, (false)), new IosEmoji(128009, 12, 39, (false)),
                    new IosEmoji(129429, 42, 45, (false)), new IosEmoji(129430, 42, 46, (false)),
                    new IosEmoji(128051, 13, 29, (false)), new IosEmoji(128011, 12, 41, (false)),
                    new IosEmoji(128044, 13, 22, (false)), new IosEmoji(128031, 13, 9, (false)),
                    new IosEmoji(128032, 13, 10, (false)), new IosEmoji(128033, 13, 11, (false)),
                    new IosEmoji(129416, 42, 32, (false)), new IosEmoji(128025, 13, 3, (false)),
                    new IosEmoji(128026, 13, 4, (false)), new IosEmoji(129408, 42, 24, (false)),
                    new IosEmoji(129424, 42, 40, (false)), new IosEmoji(129425, 42, 41, (false)),
                    new IosEmoji(129419, 42, 35, (false)), new IosEmoji(128027, 13, 5, (false)),
                    new IosEmoji(128028, 13, 6, (false)), new IosEmoji(128029, 13, 7, (false)),
                    new IosEmoji(128030, 13, 8, (false)), new IosEmoji(129431, 42, 47, (false)),
                    new IosEmoji(new int[]{128375, 65039}, 29, 18, (false)), new IosEmoji(new int[]{128376, 65039}, 29, 19, (false)),
                    new IosEmoji(129410, 42, 26, (false)), new IosEmoji(128144, 24, 42, (false)),
                    new IosEmoji(127800, 6, 46, (false)), new IosEmoji(128174, 25, 25, (false)),
                    new IosEmoji(new int[]{127989, 65039}, 12, 20, (false)), new IosEmoji(129344, 41, 36, (false)),
                    new IosEmoji(127802, 6, 48, (false)), new IosEmoji(127803, 6, 49, (false)),
                    new IosEmoji(127804, 6, 50, (false)), new IosEmoji(127799, 6, 45, (false)),
                    new IosEmoji(127793, 6, 39, (false)), new IosEmoji(127794, 6, 40, (false)),
                    new IosEmoji(127795, 6, 41, (false)), new IosEmoji(127796, 6, 42, (false)),
                    new IosEmoji(127797, 6, 43, (false)), new IosEmoji(127806, 7, 0, (false)),
                    new IosEmoji(127807, 7, 1, (false)), new IosEmoji(new int[]{9752, 65039}, 47, 25, false),
                    new IosEmoji(127808, 7, 2, (false)), new IosEmoji(127809, 7, 3, (false)),
                    new IosEmoji(127810, 7, 4, (false)), new IosEmoji(127811, 7, 5, (false))};

    @Override
    @DrawableRes
    public int getIcon() {
        // Resource id generated into R from the app's drawables; the library shows it as this
        // category's tab icon.
        return R.drawable.emoji_ios_category_animalsandnature;
    }

    @Override
    @NonNull
    public Emoji[] getEmojis() {
        // Returns the static array itself rather than a copy, so every call and every instance see
        // the same array and the same IosEmoji objects.
        return emojis;
    }
}

/*
 * Defines a smiley category whose emoji are drawn from the app's own drawables: each entry pairs a
 * code point with an R.drawable image instead of sheet coordinates. Unlike AnimalsCategory, it
 * keeps no static table and builds a new array on every getEmojis call.
 */
package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.IosEmoji;
import com.talretia.clmchat.R;

/**
 * Holds no fields; both methods only return a resource id or newly built objects.
 */
public class SmileyCategory implements EmojiCategory {
    @Override
    public int getIcon() {
        // The category icon is the app's minicon drawable rather than a library category icon.
        return R.drawable.minicon;
    }

    @Override
    @NonNull
    public Emoji[] getEmojis() {
        // Builds 38 entries, each pairing one code point with one drawable and a false flag. The
        // entry for 10084 also carries a variants array holding one IosEmoji for the sequence
        // 10084, 65039, so that sequence is offered as its variant. Each call allocates new Emoji
        // objects, so two calls give arrays with equal content but never the same array.
        return new Emoji[] {
                new Emoji(128578, R.drawable.ee_1, false),
                new Emoji(128512, R.drawable.ee_2, false),
                new Emoji(128521, R.drawable.ee_3, false),
                new Emoji(128562, R.drawable.ee_4, false),
                new Emoji(128523, R.drawable.ee_5, false),
                new Emoji(128526, R.drawable.ee_6, false),
                new Emoji(128545, R.drawable.ee_7, false),
                new Emoji(128534, R.drawable.ee_8, false),
                new Emoji(128522, R.drawable.ee_9, false),
                new Emoji(128577, R.drawable.ee_10, false),
                new Emoji(128557, R.drawable.ee_11, false),
                new Emoji(128563, R.drawable.ee_12, false),
                new Emoji(128519, R.drawable.ee_13, false),
                new Emoji(129499, R.drawable.ee_14, false),
                new Emoji(129299, R.drawable.ee_15, false),
                new Emoji(129326, R.drawable.ee_16, false),
                new Emoji(129313, R.drawable.ee_17, false),
                new Emoji(128529, R.drawable.ee_18, false),
                new Emoji(128530, R.drawable.ee_19, false),
                new Emoji(129296, R.drawable.ee_20, false),
                new Emoji(128126, R.drawable.ee_21, false),
                new Emoji(129300, R.drawable.ee_22, false),
                new Emoji(128532, R.drawable.ee_23, false),
                new Emoji(10084, R.drawable.ee_24, false, new Emoji[] {
                        new IosEmoji(new int[] {10084, 65039}, 50, 8, false)
                }),
                new Emoji(128148, R.drawable.ee_25, false),
                new Emoji(128570, R.drawable.ee_27, false),
                new Emoji(128054, R.drawable.ee_28, false),
                new Emoji(128012, R.drawable.ee_29, false),
                new Emoji(128017, R.drawable.ee_30, false),
                new Emoji(127769, R.drawable.ee_31, false),
                new Emoji(11088, R.drawable.ee_32, false),
                new Emoji(9728, R.drawable.ee_33, false),
                new Emoji(127752, R.drawable.ee_34, false),
                new Emoji(128102, R.drawable.ee_35, false),
                new Emoji(128615, R.drawable.ee_36, false),
                new Emoji(128100, R.drawable.ee_37, false),
                new Emoji(127801, R.drawable.ee_38, false),
                new Emoji(9202, R.drawable.e_40, false),
        };
    }
}

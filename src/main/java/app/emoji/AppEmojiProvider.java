/*
 * Lists the emoji categories the app offers, mixing its own category classes from this package
 * with stock iOS categories from the vanniktech library.
 */
package app.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.category.ActivitiesCategory;
import com.vanniktech.emoji.ios.category.FoodAndDrinkCategory;
import com.vanniktech.emoji.ios.category.ObjectsCategory;
import com.vanniktech.emoji.ios.category.SymbolsCategory;
import com.vanniktech.emoji.ios.category.TravelAndPlacesCategory;

public final class AppEmojiProvider implements EmojiProvider {

    @NonNull
    @Override
    public EmojiCategory[] getCategories() {
        // Builds nine categories anew on each call, four from this package and five from the
        // library; the order here is the order they are handed to the library.
        return new EmojiCategory[]{
                new SmileyCategory(),
                new ExtraCategory(),
                new AnimalsCategory(),
                new FoodAndDrinkCategory(),
                new ActivitiesCategory(),
                new CustomCategory(),
                new TravelAndPlacesCategory(),
                new ObjectsCategory(),
                new SymbolsCategory(),
        };
    }
}

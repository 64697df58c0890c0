package app.emoji;

import com.vanniktech.emoji.ios.category.SmileysAndPeopleCategory;

/**
 * The iOS smileys and people, offered beside the app's own smileys.
 */
public class ExtraCategory extends CustomCategory {

    public ExtraCategory() {
        super(new SmileysAndPeopleCategory());
    }
}

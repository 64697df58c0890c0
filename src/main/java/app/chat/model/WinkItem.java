/*
 * Selectable wink picture for a picker: each item pairs a drawable resource with a selection flag
 * that starts false.
 */
package app.chat.model;

import com.talretia.clmchat.R;

import java.util.ArrayList;
import java.util.List;

public class WinkItem {
    public int drawableRes;
    /**
     * Public and also reachable through the accessors; nothing here keeps a single item selected
     * across a list.
     */
    public boolean isSelected;

    public WinkItem(int drawableRes) {
        this.drawableRes = drawableRes;
        this.isSelected = false;
    }

    /**
     * Builds a new list of 16 items in a fixed display order on each call, so selection flags set
     * on one returned list never carry over into another.
     */
    public static List<WinkItem> getAll() {
        ArrayList<WinkItem> items = new ArrayList<>();
        items.add(new WinkItem(R.drawable.balao_wink));
        items.add(new WinkItem(R.drawable.wink_nave));
        items.add(new WinkItem(R.drawable.wink_porco));
        items.add(new WinkItem(R.drawable.wink_reverencia));
        items.add(new WinkItem(R.drawable.wink_sapo));
        items.add(new WinkItem(R.drawable.wink_lampada));
        items.add(new WinkItem(R.drawable.wink_quebranddo_tudo));
        items.add(new WinkItem(R.drawable.wink_boca));
        items.add(new WinkItem(R.drawable.wink_p));
        items.add(new WinkItem(R.drawable.wink_menino));
        items.add(new WinkItem(R.drawable.wink_dance));
        items.add(new WinkItem(R.drawable.wink_coracao));
        items.add(new WinkItem(R.drawable.wink_mao));
        items.add(new WinkItem(R.drawable.wink_mulher_rindo));
        items.add(new WinkItem(R.drawable.wink_lado));
        items.add(new WinkItem(R.drawable.wink_fart_guy));
        return items;
    }

    public int getDrawableRes() {
        return this.drawableRes;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

/*
 * Finishes the given TelaCriarPropriaScene screen when an ad using this listener is closed, after
 * the base AdListener handling has run.
 */
package app.request;

import com.google.android.gms.ads.AdListener;
import com.talretia.clmchat.TelaCriarPropriaScene;

public class AdCloseListener extends AdListener {

    public final TelaCriarPropriaScene scene;

    public AdCloseListener(TelaCriarPropriaScene scene) {
        this.scene = scene;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        scene.finish();
    }

}

/*
 * Hosts one banner ad in a fragment. Once the view is inflated, a fresh AdView is built in code,
 * added to the adViewLayout container and asked to load. The same banner is torn down when the
 * view goes away. A closed flag is carried through saved state, but the shown code only writes it
 * and reads it back.
 */
package app.chat.friends;

import android.os.Bundle;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talretia.clmchat.R;

public class AdBannerFragment extends Fragment {

    public AdView adView;
    public LinearLayout adLayout;
    public boolean closed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_novidades, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adView != null) {
            // The listener is cleared first so ad events cannot reach this fragment once its view
            // is gone; removeAllViews empties the whole container, not only the banner.
            adView.setAdListener(null);
            adLayout.removeAllViews();
            adView.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("closed", closed);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adLayout = view.findViewById(R.id.adViewLayout);
        // This reference from the layout is replaced below whenever context and view are present,
        // so adView ends up as the banner made in code.
        adView = view.findViewById(R.id.adView);

        if (getContext() != null) {
            if (getView() != null) {
                // A new banner is added to adLayout on every view creation, and destroyed with
                // that view in onDestroyView.
                adView = new AdView(getContext());
                adView.setAdUnitId(getString(R.string.admob_tela_principal));
                adView.setAdSize(AdSize.BANNER);
                adLayout.addView(adView);
                AdRequest adRequest = AppUtils.newAdRequest();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // A bundle without the key leaves closed at its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("closed"))
            closed = savedInstanceState.getBoolean("closed");
        super.onViewStateRestored(savedInstanceState);
    }
}

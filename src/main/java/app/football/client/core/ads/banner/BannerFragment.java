/*
 * Builds its view in code: a FrameLayout holding an AdView of the standard banner size with the
 * banner unit. The first ad is requested in onViewCreated and later ones through refresh. The
 * listener shows the frame when an ad loads and sets it GONE when loading fails, so a failed
 * banner leaves no empty space. onDestroyView destroys the AdView and clears the field.
 */
package app.football.client.core.ads.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.football.client.core.ads.AdManager;
import timber.log.Timber;

/**
 * The banner ad at the foot of the main window (R.id.frame_banner). It takes room only while an
 * ad is loaded.
 */
public class BannerFragment extends Fragment {

    public static final String TAG = BannerFragment.class.getSimpleName();

    public AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Visibility is switched on this wrapper, not on the AdView, and the wrapper starts
        // visible until the first answer arrives.
        FrameLayout root = new FrameLayout(inflater.getContext());
        adView = new AdView(inflater.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdManager.BANNER_UNIT_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                root.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Timber.d("Banner not loaded: %s", loadAdError);
                root.setVisibility(View.GONE);
            }
        });
        root.addView(adView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Loads a new ad into the banner. */
    public void refresh() {
        // adView is null after onDestroyView, so a refresh without a view does nothing.
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            // The AdView is destroyed before super.onDestroyView, while its view is still in
            // place.
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }
}

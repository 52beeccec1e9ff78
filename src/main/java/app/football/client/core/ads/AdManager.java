package app.football.client.core.ads;

import android.app.Activity;
import android.content.Context;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The app's ads (Google Mobile Ads): the interstitial shown before external links, the counter of
 * uses that decides when ads start, and the ad units of the banner and of the lists.
 */
@Singleton
public class AdManager {

    /** Google's published test units: no real ad unit is issued to this build. */
    public static final String BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    public final InterstitialController interstitial = new InterstitialController();
    public final UsageCounter usageCounter;

    @Inject
    public AdManager(SharedPreferencesHelper preferences) {
        usageCounter = new UsageCounter(preferences);
    }

    /** The ad unit of the ads placed among list items (comments). */
    public String getAdConfig() {
        return NATIVE_UNIT_ID;
    }

    /**
     * One interstitial: loaded ahead, shown once, then loaded again when needed.
     */
    public static class InterstitialController {
        public boolean isLoading;
        private InterstitialAd ad;

        public boolean isLoaded() {
            return ad != null;
        }

        /**
         * Loads an interstitial; with preload false it is shown on activity as soon as it is
         * there, reporting to callback.
         */
        public void load(Activity activity, Context context, FullScreenContentCallback callback, boolean preload) {
            isLoading = true;
            InterstitialAd.load(context, INTERSTITIAL_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loaded) {
                    isLoading = false;
                    ad = loaded;
                    if (!preload) {
                        show(activity, callback);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoading = false;
                    ad = null;
                    Timber.d("Interstitial not loaded: %s", loadAdError);
                }
            });
        }

        /** Shows the loaded interstitial (once); callback, when given, hears how it ends. */
        public void show(Activity activity, FullScreenContentCallback callback) {
            InterstitialAd shown = ad;
            if (shown == null) {
                return;
            }
            ad = null;
            if (callback != null) {
                shown.setFullScreenContentCallback(callback);
            }
            shown.show(activity);
        }
    }

    /**
     * How many times an ad could have been shown, kept in the settings.
     */
    public static class UsageCounter {
        private static final String KEY = "adsUsageCounter";
        private final SharedPreferencesHelper preferences;

        UsageCounter(SharedPreferencesHelper preferences) {
            this.preferences = preferences;
        }

        public int getCount() {
            return preferences.sharedPreferences.getInt(KEY, 0);
        }

        public void increment() {
            preferences.editor.putInt(KEY, getCount() + 1).commit();
        }
    }
}

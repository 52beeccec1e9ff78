package app.football.client.screens.main;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;

import timber.log.Timber;

/**
 * Logs how the Audience Network's start went for the activity that started it.
 */
public class AudienceInitListener implements AudienceNetworkAds.InitListener {

    private final Activity activity;

    public AudienceInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Timber.d("%s: Audience Network %s: %s", activity.getClass().getSimpleName(),
                result.isSuccess() ? "started" : "failed", result.getMessage());
    }
}

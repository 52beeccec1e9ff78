/*
 * Logs, once Google Mobile Ads reports its start, how many ad adapters it has and then each
 * adapter's name with its status.
 */
package app.football.client.core.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import timber.log.Timber;

/**
 * Logs the state of each ad adapter once Google Mobile Ads has started.
 */
public class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Timber.d("MobileAds initialized: %d adapters", status.getAdapterStatusMap().size());
        // One debug line per entry of the status map: the key, then its status.
        for (Map.Entry<String, AdapterStatus> entry : status.getAdapterStatusMap().entrySet()) {
            Timber.d("MobileAds adapter %s: %s", entry.getKey(), entry.getValue());
        }
    }
}

package app.football.client.screens.main;

import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The main window's later setup, once the home screen is up: the tutorial's next button, the
 * notification sounds, the banner and the clock listener.
 */
public class DeferredSetupTask implements Runnable {

    private final MainActivity activity;

    public DeferredSetupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.tutorialLayout.setOnClickListener(new TutorialNextClickListener(activity));
        activity.registerNotificationSounds();
        activity.openAdBannerFragment();
        activity.timeHelper.registry.register(activity.timeHelper.listener);
    }
}

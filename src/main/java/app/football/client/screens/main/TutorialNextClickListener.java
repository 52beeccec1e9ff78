package app.football.client.screens.main;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The tutorial's next button: from the first step (favourite teams) it opens the favourites in
 * first-time mode and shows the last step (settings); at the last step ("finish") it ends the
 * tutorial.
 */
public class TutorialNextClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public TutorialNextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tutorialNextText.getText().toString().equals(activity.getString(R.string.finish))) {
            activity.showOnboarding(false);
            activity.sharedPreferences.editor.putBoolean("ShouldDisplaySettingTutorial", false).commit();
        } else {
            activity.tutorialImageOne.setVisibility(View.GONE);
            activity.tutorialImageTwo.setVisibility(View.VISIBLE);
            activity.tutorialSettingText.setText(R.string.tutorial_settings);
            activity.tutorialNextText.setText(R.string.finish);
            activity.openFavoriteFragment(true);
        }
    }
}

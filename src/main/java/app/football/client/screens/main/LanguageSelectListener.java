package app.football.client.screens.main;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;

/**
 * The language sheet's choices (English, Arabic, Cancel): a new language is stored and the main
 * window starts again in it.
 */
public class LanguageSelectListener implements BottomSheetListDialog.OnItemClickListener {

    private static final String[] LANGUAGES = {"en", "ar"};

    private final MainActivity activity;
    private final BottomSheetListDialog dialog;

    public LanguageSelectListener(MainActivity activity, BottomSheetListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        dialog.dismiss();
        if (position >= LANGUAGES.length || LANGUAGES[position].equals(activity.localeHelper.getLanguage())) {
            return;
        }
        activity.localeHelper.setLanguage(LANGUAGES[position]);
        // chosen on the settings, the app starts again on them (destination 5)
        activity.restartActivity(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof SettingActivity ? 5 : 1);
    }
}

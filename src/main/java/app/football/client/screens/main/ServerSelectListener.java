package app.football.client.screens.main;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;

/**
 * The server sheet's choices (primary, secondary, Cancel): a new choice is stored as
 * "selected_server" (1 or 2) and the main window starts again on that server.
 */
public class ServerSelectListener implements BottomSheetListDialog.OnItemClickListener {

    private final MainActivity activity;
    private final BottomSheetListDialog dialog;

    public ServerSelectListener(MainActivity activity, BottomSheetListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        dialog.dismiss();
        int server = position + 1;
        if (position > 1 || server == activity.sharedPreferences.sharedPreferences.getInt("selected_server", 1)) {
            return;
        }
        activity.sharedPreferences.editor.putInt("selected_server", server).commit();
        // chosen on the settings, the app starts again on them (destination 5)
        activity.restartActivity(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof SettingActivity ? 5 : 1);
    }
}

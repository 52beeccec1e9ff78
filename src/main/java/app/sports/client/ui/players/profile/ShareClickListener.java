package app.sports.client.ui.players.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

/**
 * The player profile's share button. Saving the shared picture needs the storage permission
 * before Android 10; it is asked for first (request 123, answered in onRequestPermissionsResult),
 * else the share starts at once.
 */
public class ShareClickListener implements View.OnClickListener {

    private final PlayerProfileActivity fragment;

    public ShareClickListener(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getContext() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            fragment.showShareDialog();
        }
    }
}

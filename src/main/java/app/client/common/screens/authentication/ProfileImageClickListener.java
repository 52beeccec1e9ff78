/*
 * Picks the permission by API level, READ_MEDIA_IMAGES from 33 on and READ_EXTERNAL_STORAGE below.
 * It opens the picker at once when that permission is held; otherwise it only makes the request,
 * and the picker waits for the answer.
 */
package app.client.common.screens.authentication;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The profile picture: picks an image from the gallery, asking first for the permission to read
 * images (request 123, answered in LoginActivity.onRequestPermissionsResult).
 */
public class ProfileImageClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public ProfileImageClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // requireContext throws if the screen has no context at the moment of the click.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            fragment.openImagePicker();
        } else {
            fragment.requestPermissions(new String[]{permission}, 123);
        }
    }
}

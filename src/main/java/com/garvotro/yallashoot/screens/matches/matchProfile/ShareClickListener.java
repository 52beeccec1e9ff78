package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The match header's share button: shares the selected tab as an image once the app may save
 * images (asked with request code 123 where the system needs the storage permission).
 */
public class ShareClickListener implements View.OnClickListener {

    private final MatchProfileActivity fragment;

    public ShareClickListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getContext() == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fragment.loadSelectedTab();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }
}

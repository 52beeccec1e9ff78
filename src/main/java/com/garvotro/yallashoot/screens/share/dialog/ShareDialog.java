package com.garvotro.yallashoot.screens.share.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garvotro.yallashoot.R;

/**
 * Asks which matches to share from a matches tab: the coming, live or finished ones, or all of
 * them. The pick is handed to the listener as the matches list's type (1 coming, 2 live,
 * 0 finished, 100 all); cancel closes the dialog.
 */
public class ShareDialog extends DialogFragment {

    /** Told which matches were picked. */
    public interface OnShareOptionListener {
        void onShareOptionSelected(byte type);
    }

    private static final byte[] TYPES = {1, 2, 0, 100};

    private final OnShareOptionListener listener;

    public ShareDialog(OnShareOptionListener listener) {
        this.listener = listener;
    }

    /** The form Android re-creates the dialog with; it has no listener, so a pick only closes it. */
    public ShareDialog() {
        this(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = {getString(R.string.share_coming_matches), getString(R.string.share_live_matches),
                getString(R.string.share_finished_matches), getString(R.string.share_all_matches)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.share)
                .setItems(options, (dialog, which) -> {
                    if (listener != null) listener.onShareOptionSelected(TYPES[which]);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

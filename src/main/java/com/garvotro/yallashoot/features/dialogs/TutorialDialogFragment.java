package com.garvotro.yallashoot.features.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.garvotro.yallashoot.R;

/**
 * The first start's explanation on the favourite teams screen: how to pick the teams whose
 * matches and news the user follows. Its button closes it.
 */
public class TutorialDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_tutorial_ok).setOnClickListener(v -> dismiss());
    }
}

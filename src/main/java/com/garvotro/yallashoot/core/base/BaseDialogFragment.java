package com.garvotro.yallashoot.core.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.utility.SessionManager;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the app's dialogs: injected when attached, with the dialog's view model created
 * through {@link #getViewModel()} and the injected {@link #viewModelFactory}.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SessionManager sessionManager;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel();
    }

    /** The dialog's view model, created on the first call; null for dialogs without one. */
    public ViewModel getViewModel() {
        return null;
    }
}

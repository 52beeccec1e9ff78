package com.garvotro.yallashoot.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import timber.log.Timber;

/**
 * Base of every screen that MainActivity places in R.id.frame_main, and of their tabs.
 * <p>
 * The fragment is injected when attached, creates its view model through {@link #getViewModel()}
 * with the injected {@link #viewModelFactory}, and loads its data when it is shown: on each
 * resume {@link #shouldLoadData()} decides and {@link #getData()} loads. MainActivity resumes the
 * screen on top and stops those under it ({@link #resumeFragment()}, {@link #stopFragment()}).
 * A failed request shows {@link #noInternetLayout} ({@link #handleResource}).
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SessionManager sessionManager;

    @Inject
    public AppMethods methods;

    @Inject
    public SharedPreferencesHelper preferences;

    /** The local store of favourite teams and followed leagues. */
    @Inject
    public DatabaseHelper followManager;

    /** The screen's "no connection" view, shown while its last request failed; may stay null. */
    public View noInternetLayout;

    /** Set once {@link #getData()} has run. */
    public boolean dataLoaded;

    /** Set by screens while a request of theirs is under way. */
    public boolean isLoading;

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

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && shouldLoadData()) {
            dataLoaded = true;
            getData();
        }
    }

    /** The screen's view model, created on the first call; null for screens without one. */
    public ViewModel getViewModel() {
        return null;
    }

    /** Whether {@link #getData()} should run now that the screen is shown: the first time only. */
    public boolean shouldLoadData() {
        return !dataLoaded;
    }

    /** Loads the screen's data; screens that load when shown override it. */
    public void getData() {
        Timber.d("%s has no data to load", getClass().getSimpleName());
    }

    /** The screen came back on top in MainActivity. */
    public void resumeFragment() {
        onResume();
    }

    /** Another screen covers this one in MainActivity. */
    public void stopFragment() {
        onStop();
    }

    /**
     * Shows or hides the no-connection view after a request: an error shows it (and, with
     * showMessage, a short message on anchor), a success hides it.
     */
    public void handleResource(Resource<?> resource, boolean showMessage, View anchor, String tag) {
        if (resource instanceof Resource.Error) {
            Timber.d("%s: %s", tag, ((Resource.Error<?>) resource).message);
            if (noInternetLayout != null) {
                noInternetLayout.setVisibility(View.VISIBLE);
            }
            if (showMessage && anchor != null) {
                Snackbar.make(anchor, R.string.no_internet_connection, Snackbar.LENGTH_LONG).show();
            }
        } else if (resource instanceof Resource.Success) {
            hideErrorView();
        }
    }

    /** Hides the no-connection view. */
    public void hideErrorView() {
        if (noInternetLayout != null) {
            noInternetLayout.setVisibility(View.GONE);
        }
    }
}

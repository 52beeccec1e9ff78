/*
 * Shows one video link either as a warning card or inside a WebView, depending on orientation, and
 * can hand the link to an external opener. loadArguments copies the URL and image URL from the
 * fragment arguments into the shared VideoFullScreenModel. onViewCreated runs it, stores the
 * orientation and binds the views. onResume runs it again and picks the branch from the stored
 * orientation. It then wires the back and go-to-video listeners and asks the ad manager for an
 * interstitial. applyAdsGate reads a counter from the model: below 18 it opens the URL and closes
 * the screen, and otherwise it shows the spinner.
 */
package com.garvotro.yallashoot.screens.video.videofullscreen;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.VideoFullScreenModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.football.client.core.ads.AdManager;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import app.shared.impl.screens.video.fullscreen.BackClickListener;
import app.shared.impl.screens.video.fullscreen.GoToVideoClickListener;
import app.shared.impl.screens.video.fullscreen.VideoWebViewClient;
import com.garvotro.yallashoot.utility.AppMethods;

import javax.inject.Inject;

import timber.log.Timber;

/** Fullscreen WebView host for embed URLs. */
public class VideoFullScreenActivity extends BaseFragment {

    @Inject
    public AppMethods externalLauncher;

    /** The app's ads: an interstitial is asked for each time the screen is resumed. */
    @Inject
    public AdManager screenHelper;

    public VideoFullScreenModel videoModel;
    public Button goToVideoButton;
    public FrameLayout backButton;
    public WebView webView;
    public LinearLayout warningLayout;
    public ImageView warningImage;
    public TextView urlText;
    public CircularProgressBar loadingProgress;


    @Override
    public ViewModel getViewModel() {
        // Created once with the inherited viewModelFactory and cached, so every later call returns
        // the same model scoped to this fragment.
        if (videoModel == null) {
            videoModel = new ViewModelProvider(this, viewModelFactory).get(VideoFullScreenModel.class);
        }
        return videoModel;
    }

    /**
     * Always false, so this screen asks for no banner.
     */
    public boolean shouldShowBanner() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_video_full_screen, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no context the fragment is detached, so setup stops and every view field stays
        // null.
        if (getContext() == null)
            return;

        loadArguments();
        // The orientation is captured once when the view is built, and onResume reads this stored
        // value rather than the current configuration.
        videoModel.orientation = getResources().getConfiguration().orientation;

        ConstraintLayout contentView = view.findViewById(R.id.container_video_full);
        goToVideoButton = view.findViewById(R.id.btn_go_to_video);
        backButton = view.findViewById(R.id.btn_back);
        webView = view.findViewById(R.id.imageview);
        warningLayout = view.findViewById(R.id.linear_warning);
        warningImage = view.findViewById(R.id.imageview_warning);
        urlText = view.findViewById(R.id.txview_url);
        loadingProgress = view.findViewById(R.id.loading_progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are re-read on each resume, which overwrites url and imageUrl with
        // whatever the bundle holds at that moment.
        loadArguments();
        Timber.d("onResumeFUllScreen");

        if (getContext() == null)
            return;

        // Portrait shows the warning card: the WebView is hidden, the thumbnail is loaded with the
        // logo as both placeholder and error image, and the raw URL is shown as text.
        if (videoModel.orientation == Configuration.ORIENTATION_PORTRAIT) {
            warningLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            ((GlideRequests) Glide.with(this)).load(videoModel.imageUrl)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.logo)).error(R.drawable.logo))
                    .into(warningImage);

            urlText.setText(videoModel.url);
        } else {
            warningLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            // Landscape loads the page itself with DOM storage and JavaScript on, and scripts may
            // open windows without a user gesture.
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();
            webView.loadUrl(videoModel.url);

            webView.setWebViewClient(new VideoWebViewClient(this));
            Timber.d("THEURLIS: " + videoModel.url);

        }


        // The listeners are set again on every resume and replace the ones set before.
        backButton.setOnClickListener(new BackClickListener(this));

        goToVideoButton.setOnClickListener(new GoToVideoClickListener(this));
        // An interstitial load is requested on every resume, not only the first time.
        screenHelper.interstitial.load(getActivity(), getContext(), null, false);


    }

    /**
     * Each key is optional, and a missing key leaves the earlier model value in place. A key that
     * is mapped to null gives "" through the getString default. Any exception, such as the one
     * thrown when there are no arguments, is swallowed and the model is left unchanged.
     */
    public final void loadArguments() {
        try {
            if (getArguments().containsKey("extra_video_url")) {
                videoModel.url = getArguments().getString("extra_video_url", "");
            }
            if (getArguments().containsKey("extra_image_url")) {
                videoModel.imageUrl = getArguments().getString("extra_image_url", "");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * With a count of 5, the spinner is hidden, the URL is handed to the external launcher and the
     * screen is backed out of. With a count of 18 or more, the spinner is shown and the screen
     * stays open.
     */
    public void applyAdsGate() {
        if (getActivity() == null)
            return;
        if (videoModel.getVideoAdsTimes() < 18) {
            loadingProgress.setVisibility(View.GONE);
            try {
                externalLauncher.openUrl(videoModel.url);
                // If openExternalUrl throws, the error is logged and this screen still closes.
                getActivity().onBackPressed();
            } catch (Exception e) {
                Timber.e(e, "Could not open external url");
                getActivity().onBackPressed();
            }
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }
}

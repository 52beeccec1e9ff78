/*
 * Shows a single image full screen inside the host activity's fragment stack. onViewCreated copies
 * the image URL and optional shared-element transition name from the arguments into the
 * ImageViewModel. It then picks the enter transition, loads the URL with Glide and attaches
 * gesture and touch listeners to the image and its container. finishActivity closes the screen by
 * popping the host's back stack, and getViewModel creates the view model once through the factory
 * and then reuses it.
 */
package com.garvotro.yallashoot.screens.news.imageFullScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.viewmodel.ImageViewModel;

import timber.log.Timber;

public class ImageViewActivity extends BaseFragment {
    public static final String TAG = ImageViewActivity.class.getSimpleName();
    public ImageViewModel viewModel;
    public ConstraintLayout containerLayout;

    public ImageViewActivity() {
    }

    /**
     * Static so listeners holding only this fragment can close it; if the fragment is detached,
     * getActivity() returns null, and that exception (like any other from the pop) is swallowed.
     */
    public static void finishActivity(ImageViewActivity imageViewActivity) {
        Timber.d("finishNow");

        try {
            imageViewActivity.getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignore) {
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView:IMAGEVIEWACTIV");

        return inflater.inflate(R.layout.activity_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Returns early when the fragment is not attached, since the transition inflater and touch
        // listener below need a Context.
        if (getContext() == null) {
            return;
        }
        try {
            // A null argument bundle throws here and is caught, leaving imageUrl and
            // transitionName unchanged; an absent key also leaves the field as it was.
            if (getArguments().containsKey("extra_image_url")) {
                viewModel.imageUrl = getArguments().getString("extra_image_url", "");
            }
            if (getArguments().containsKey("transaction_1_extra")) {
                viewModel.transitionName = getArguments().getString("transaction_1_extra", "");
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments() != null) {

                containerLayout = getView().findViewById(R.id.container_image);
                ImageView imageView = getView().findViewById(R.id.image);
                final ImageGestureListener imageGestureListener = new ImageGestureListener(ImageViewActivity.this);
                imageView.setOnTouchListener(new GestureTouchListener(getContext(), imageGestureListener));
                // setTransitionName exists only from API 21, so older devices get no
                // shared-element transition.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Once the key is present, getString with a "" default never yields null, so
                    // the explode transition is used only when no transition name was ever stored.
                    if (viewModel.transitionName != null) {
                        Object transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.transition);
                        setSharedElementEnterTransition(transition);
                        imageView.setTransitionName(viewModel.transitionName);
                    } else {
                        Object transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.transition_explode);
                        setSharedElementEnterTransition(transition);
                    }
                }
                // Load failures are caught locally so the container touch listener below is still
                // attached.
                try {
                    GlideRequests glideRequests = (GlideRequests) Glide.with(this);
                    // The placeholder drawable serves both while loading and on error, and
                    // dontTransform shows the bitmap without Glide's default cropping.
                    glideRequests
                            .load(viewModel.imageUrl)
                            .skipMemoryCache(false).dontAnimate().dontTransform()
                            .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                            .into(imageView);

                } catch (Exception e) {

                }
                final ImageTouchListener touchListener = new ImageTouchListener(ImageViewActivity.this, getContext());
                containerLayout.setOnTouchListener(touchListener);

            }
        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    @Override
    public ViewModel getViewModel() {
        // Lazily created and cached, so repeated calls return the same instance.
        if (viewModel == null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
            viewModel = viewModelProvider.get(ImageViewModel.class);
        }
        return viewModel;
    }
}

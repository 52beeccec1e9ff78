package com.garvotro.yallashoot.screens.news.imageFullScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.viewmodel.ImageViewModel;

import e.d0.u1;
import e.s.l1;
import e.s.q1;

import h.f.a.z.h_2;

import x.a.b;

/**
 * Full-screen image screen. It reads the image URL and the transition name from its arguments,
 * then attaches a gesture listener to the image and a touch listener to its container.
 */
public class ImageViewActivity extends BaseFragment {
    public static final String TAG = ImageViewActivity.class.getSimpleName();
    public ImageViewModel viewModel;
    public ConstraintLayout containerLayout;

    public ImageViewActivity() {
    }

    /**
     * Static, so the listeners can close the screen when they hold only the fragment. Any
     * exception, such as getActivity() being null after detach, is swallowed and the call does
     * nothing.
     */
    public static void finishActivity(ImageViewActivity imageViewActivity) {
        b.a("finishNow");

        try {
            imageViewActivity.getActivity().z().V();
        } catch (Exception ignore) {
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b.a("onCreateView:IMAGEVIEWACTIV");

        return inflater.inflate(R.layout.activity_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Without a context nothing is bound: no listeners and no image load.
        if (getContext() == null) {
            return;
        }
        // If getArguments() is null this block throws and the exception is swallowed; the null
        // check further down then skips all view setup.
        try {
            // A missing key leaves the view-model field unchanged. A key that is present with a
            // null value yields "" because of the default argument.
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
                imageView.setOnTouchListener(new h.e.a.d_2(getContext(), imageGestureListener));
                // setTransitionName needs API 21, so older devices get no shared-element
                // transition.
                if (Build.VERSION.SDK_INT >= 21) {
                    // An empty string also passes this check, so any present "transaction_1_extra"
                    // key selects this branch.
                    if (viewModel.transitionName != null) {
                        Object transition = new u1(getContext()).c(R.transition.transition);
                        setSharedElementEnterTransition(transition);
                        imageView.setTransitionName(viewModel.transitionName);
                    } else {
                        Object transition = new u1(getContext()).c(R.transition.transition_explode);
                        setSharedElementEnterTransition(transition);
                    }
                }
                // A failed image load is contained here so the container touch listener below is
                // still attached.
                try {
                    GlideRequests glideRequests = (GlideRequests) h.f.a.c.e(this);
                    glideRequests
                            .u(viewModel.imageUrl)
                            .c0(false).g().i()
                            .X(new h_2().x(R.drawable.ic_placeholder).k(R.drawable.ic_placeholder))
                            .N(imageView);

                } catch (Exception e) {

                }
                final ImageTouchListener touchListener = new ImageTouchListener(ImageViewActivity.this, getContext());
                containerLayout.setOnTouchListener(touchListener);

            }
        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Created on the first call and cached, so later calls return the same instance.
     */
    @Override
    public l1 getViewModel() {
        if (viewModel == null) {
            q1 viewModelProvider = new q1(this, viewModelFactory);
            viewModel = viewModelProvider.a(ImageViewModel.class);
        }
        return viewModel;
    }
}

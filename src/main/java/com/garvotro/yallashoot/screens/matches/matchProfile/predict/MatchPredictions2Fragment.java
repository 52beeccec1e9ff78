/*
 * Shows the crowd's prediction split between team A, team B and a draw for one match, with a
 * comment thread underneath. Shared state lives in PredictionViewModel: the live id and match
 * parsed from the arguments, the fetched predictionResult, the child CommentFragment and the
 * newView/pendingComments flags. onViewCreated fills the view model, then either posts a delayed
 * runnable or attaches comments at once. loadPredictions observes fetchResult through a
 * PredictionResultObserver, and showPredictionResult turns the counts into percentages, animated
 * bars and a highlight of the user's pick. Keyboard height changes and MessageAnimateComments
 * events move the MotionLayout between progress 0 and 1.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.predict;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.ConnectionModel;
import com.garvotro.yallashoot.core.model.MatchPredictionObject;
import com.garvotro.yallashoot.core.model.MatchPredictionResultObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.viewmodel.PredictionViewModel;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;
import com.garvotro.yallashoot.utility.ProgressAnimation;
import com.garvotro.yallashoot.utility.eventBus.MessageAnimateComments;

import java.lang.reflect.Type;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class MatchPredictions2Fragment extends BaseFragment implements KeyboardAwareScreen {


    public static final String TAG = MatchPredictions2Fragment.class.getSimpleName();

    //UI

    public RelativeLayout loadingView;
    public ConstraintLayout predictionContainer;
    public ConstraintLayout predictionLayout;
    public ImageView teamAWinIcon;
    public TextView teamAUnused;
    public TextView teamAPercentText;
    public ProgressBar teamAProgress;
    public ImageView teamBWinIcon;
    public TextView teamBPercentText;
    public ProgressBar teamBProgress;
    public ImageView drawWinIcon;
    public TextView drawPercentText;
    public ProgressBar drawProgress;

    public FrameLayout commentsFrame;


    public ImageView teamALogoTop;
    public ImageView teamALogoBottom;
    public ImageView teamBLogoTop;
    public ImageView teamBLogoBottom;
    public ConstraintLayout headerLayout;
    public ConstraintLayout footerLayout;
    public CardView headerCard;
    public LinearLayout linearContainer;
    public MotionLayout motionLayout;

    public View rootView;

    /**
     * Built lazily by getViewModel and dereferenced almost everywhere. It must exist before
     * onCreateView runs, because that method writes viewModel.newView without a null check.
     */
    public PredictionViewModel viewModel;
    /**
     * Points at this fragment only while it is resumed. onResume sets callback, and onPause and
     * onDestroy set it back to null.
     */
    public CallbackHolder callbackHolder;
    public AppMethods contentController;
    /**
     * Injected rather than created here; observeConnection reads its connection-state LiveData.
     */
    @Inject public ConnectivityReceiver connectionHelper;
    /**
     * Set to true in onViewCreated when an already inflated view is reused and no comments are
     * pending.
     */
    public boolean needsReload;


    public boolean isExpandable() {
        return false;
    }

    /**
     * Runs this fragment's own onResume, which re-registers EventBus and callbackHolder, and then
     * the child comment fragment's onResume. The try swallows the exception thrown when no comment
     * fragment exists yet.
     */
    public void resumeComments() {
        onResume();
        try {
            viewModel.commentFragment.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onKeyboardHeightChanged(int offset, int maxOffset) {
        // The whole body is guarded because commentFragment, its view model, helper or recycle may
        // still be null before comments are attached; any failure is only printed.
        try {
            if (offset > 0) {
                int listHeight = viewModel.commentFragment.viewModel.helper.recycle.getHeight();
                int c = 0;
                // A list height of 10 px or less is treated as not yet laid out, so the full
                // keyboard offset is used. Otherwise, with an offset of 600, a list height of 400
                // and a 40 px _20sdp, c = 600 - 400 + 40 = 240, which expands the layout.
                if (listHeight > 10) {
                    c = (int) (offset - listHeight + getResources().getDimension(R.dimen._20sdp));
                } else {
                    c = offset;
                }
                Timber.d("THEPADDINGNOW: " + c);
                // A c of zero or less leaves the MotionLayout where it is. Only a non-positive
                // offset (keyboard hidden) resets it to 0.
                if (c > 0)
                    motionLayout.setProgress(1);

            } else {
                motionLayout.setProgress(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a CommentFragment on every call and attaches it to R.id.frame_comments in the child
     * fragment manager. When this fragment is not added, the work is deferred through
     * viewModel.pendingComments.
     */
    public final void showComments() {
        try {

            Timber.d("DISPLAYCOMMENTSNOW222");
            // getLive_stu must parse as an int; a NumberFormatException lands in the catch below,
            // and no fragment is attached.
            viewModel.commentFragment = CommentFragment.newInstance(getChildFragmentManager(), false, "" + viewModel.liveId, 3, Integer.parseInt(viewModel.match.getLive_stu()), false,false);

            FragmentManager fm2 = getChildFragmentManager();
            FragmentTransaction tm2 = fm2.beginTransaction();
            if (isAdded()) {
                // onDestroy builds the same tag to find the fragment again, so the two strings
                // must change together.
                String tag = CommentFragment.logTag+viewModel.liveId+"-3";
                // If newInstance hands back a fragment that is already added, the else branch pops
                // the child back stack to the entry named by tag instead of adding it again.
                if (!viewModel.commentFragment.isAdded()) {
                    View v = getView().findViewById(R.id.frame_comments);
                    // Before the container exists in the view, this returns without touching
                    // pendingComments, so a later call can still attach the comments.
                    if (v == null) return;
                    tm2.replace(R.id.frame_comments, viewModel.commentFragment, tag);
                    tm2.commit();
                    viewModel.pendingComments = false;
                } else {
                    getChildFragmentManager().popBackStack(tag, 0);
                }

            } else {

                // onViewCreated reads this flag and takes the delayed path, which gives the attach
                // another chance once the fragment is added.
                viewModel.pendingComments = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, with the fragment passed in, so callers such as the observers can drive the UI. It
     * does nothing once the fragment has lost its context.
     */
    public static void showPredictionResult(MatchPredictions2Fragment fragment, MatchPredictionObject prediction) {
        if (fragment.getContext() != null) {
            Timber.d("THEMATCHPREDI: " + prediction.getMatch_id());
            Timber.d("THEMATCHPREDI: " + prediction.getType());
            try {
                // The loading view is hidden and detached from its parent. On a second call
                // getParent is null, so the cast throws, and the catch ignores it.
                fragment.loadingView.setVisibility(View.GONE);
                ((ViewManager) fragment.loadingView.getParent()).removeView(fragment.loadingView);
            } catch (Exception e) {
            }
            fragment.predictionLayout.setVisibility(View.VISIBLE);
            // No prediction id for a match whose live status is 1 shows only the compact 86sdp
            // layout, without percentages.
            if (prediction.getMatch_id() <= 0 && Integer.parseInt(fragment.viewModel.match.getLive_stu()) == 1) {
                fragment.predictionLayout.setMinHeight((int) fragment.getResources().getDimension(R.dimen._86sdp));
            } else {
                int teamACount = fragment.viewModel.predictionResult.getTeam_a_count();
                int teamsCount = fragment.viewModel.predictionResult.getTeam_b_count() + teamACount;
                // The total is a float, so each division below is floating-point. With counts of
                // 5, 3 and 2 the total is 10 and the bars read 50%, 30% and 20%. Counts of 1, 1
                // and 1 round to 33% each, summing to 99. All-zero counts give 0/0 = NaN, which
                // Math.round turns into 0%.
                float total = fragment.viewModel.predictionResult.getDraw_count() + teamsCount;
                int teamAPercent = Math.round(fragment.viewModel.predictionResult.getTeam_a_count() / total * 100.0F);
                int teamBPercent = Math.round(fragment.viewModel.predictionResult.getTeam_b_count() / total * 100.0F);
                int drawPercent = Math.round(fragment.viewModel.predictionResult.getDraw_count() / total * 100.0F);
                Timber.d("PERCENT1#: " + fragment.viewModel.predictionResult.getTeam_a_count());
                Timber.d("PERCENT2#: " + fragment.viewModel.predictionResult.getTeam_b_count());
                Timber.d("PERCENT3#: " + fragment.viewModel.predictionResult.getDraw_count());
                Timber.d("PERCENT1: " + teamAPercent);
                Timber.d("PERCENT2: " + teamBPercent);
                Timber.d("PERCENT3: " + drawPercent);
                fragment.teamAPercentText.setText(teamAPercent + "%");
                fragment.teamBPercentText.setText(teamBPercent + "%");
                fragment.drawPercentText.setText(drawPercent + "%");

                // Each bar animates over 500 ms from its current progress to the new percent, so a
                // refresh moves the bars from their previous values.
                Animation teamAAnimation = new ProgressAnimation(fragment.teamAProgress, fragment.teamAProgress.getProgress(), teamAPercent);
                teamAAnimation.setDuration(500L);
                fragment.teamAProgress.startAnimation(teamAAnimation);
                Animation teamBAnimation = new ProgressAnimation(fragment.teamBProgress, fragment.teamBProgress.getProgress(), teamBPercent);
                teamBAnimation.setDuration(500L);
                fragment.teamBProgress.startAnimation(teamBAnimation);
                Animation drawAnimation = new ProgressAnimation(fragment.drawProgress, fragment.drawProgress.getProgress(), drawPercent);
                drawAnimation.setDuration(500L);
                fragment.drawProgress.startAnimation(drawAnimation);

                // All three options are reset to font2 with their icons hidden before the pick is
                // highlighted. This stops an earlier highlight from remaining after the pick
                // changes.
                fragment.predictionContainer.setVisibility(View.VISIBLE);
                fragment.teamAWinIcon.setVisibility(View.GONE);
                fragment.teamBWinIcon.setVisibility(View.GONE);
                fragment.drawWinIcon.setVisibility(View.GONE);
                fragment.teamAPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.font2));
                fragment.teamBPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.font2));
                fragment.drawPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.font2));
                // Progress tint lists need API 21. Below that, only the icon and the green text
                // mark the pick.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 21) {
                    fragment.teamAProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.font2)));
                    fragment.teamBProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.font2)));
                    fragment.drawProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.font2)));
                }
                // Highlight the option the user picked: 1 = team A, 2 = team B, 3 = draw
                int type = prediction.getType();
                if (type == 1) {
                    fragment.teamAWinIcon.setVisibility(View.VISIBLE);
                    fragment.teamAPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.green));
                    if (sdk >= 21) {
                        fragment.teamAProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.green)));
                    }
                } else if (type == 2) {
                    fragment.teamBWinIcon.setVisibility(View.VISIBLE);
                    fragment.teamBPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.green));
                    if (sdk >= 21) {
                        fragment.teamBProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.green)));
                    }
                } else if (type == 3) {
                    fragment.drawWinIcon.setVisibility(View.VISIBLE);
                    fragment.drawPercentText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.green));
                    if (sdk >= 21) {
                        fragment.drawProgress.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.green)));
                    }
                }
                // The full layout with the three bars uses the taller 124sdp minimum height.
                fragment.predictionLayout.setMinHeight((int) fragment.getResources().getDimension(R.dimen._124sdp));
            }
        }
    }

    /**
     * Subscribes a ConnectionObserver to the connectivity LiveData only while the results are
     * hidden, the match's live status is 1 and the view model holds no connection yet. Otherwise
     * it returns before observing. getViewLifecycleOwner throws when there is no view, and the
     * catch swallows that.
     */
    public static void observeConnection(MatchPredictions2Fragment fragment, int position) {
        // Flags handed to the observer: 0 when the position is 2 (resp. 1), else 1
        int secondFlag = (position == 2) ? 0 : 1;
        int muteFlag = (position == 1) ? 0 : 1;
        if (fragment.predictionContainer.getVisibility() == View.VISIBLE || Integer.parseInt(fragment.viewModel.match.getLive_stu()) != 1 || fragment.viewModel.connection != null) {
            return;
        }
        try {
            LiveData<ConnectionModel> connectionLiveData = fragment.connectionHelper.getConnectionState();
            connectionLiveData.observe(fragment.getViewLifecycleOwner(), new ConnectionObserver(fragment, connectionLiveData, position, secondFlag, muteFlag));
        } catch (Exception e) {
        }
    }

    public void refreshData() {
        loadPredictions();
    }

    /**
     * Every call adds another observer to the LiveData returned by fetchResult. Without a view,
     * getViewLifecycleOwner throws, and the error is only logged.
     */
    public void loadPredictions() {
        try {
            PredictionViewModel viewModel = this.viewModel;
            LiveData<Resource<ResultModelBase<MatchPredictionResultObject>>> predictionResult = viewModel.fetchResult(viewModel.liveId, getViewLifecycleOwner());
            predictionResult.observe(getViewLifecycleOwner(), new PredictionResultObserver(this, predictionResult));
        } catch (Exception e) {
            Timber.d("ERRRRRRRRRRRRRRRRRRRRRR32: " + e.getMessage());
        }
    }







    /**
     * Reloads the predictions and then draws each team logo into both its top and bottom image
     * views. ic_placeholder is shown while loading and on failure, and comments are attached only
     * if none exist yet.
     */
    public void refreshContent() {
        loadPredictions();
        if (getContext() != null) {
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    ((GlideRequests) Glide.with(this)).load(this.viewModel.match.getTeam_logo_a()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(this.teamALogoTop);
                    ((GlideRequests) Glide.with(this)).load(this.viewModel.match.getTeam_logo_b()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(this.teamBLogoTop);
                    ((GlideRequests) Glide.with(this)).load(this.viewModel.match.getTeam_logo_a()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(this.teamALogoBottom);
                    ((GlideRequests) Glide.with(this)).load(this.viewModel.match.getTeam_logo_b()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(this.teamBLogoBottom);
                }
            } catch (Exception e) {
            }
        }
        if (this.viewModel.commentFragment == null) {
            showComments();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is kept in rootView and returned again when the view is recreated. newView
     * tells onViewCreated whether this is the first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MatchPrediction: onCreateView: " + rootView);

        if (rootView == null) {
            viewModel.newView = true;
            rootView = inflater.inflate(R.layout.fragment_match_prediction2, container, false);
        } else viewModel.newView = false;
        return rootView;
    }

    /**
     * Cleanup steps are wrapped separately so that one failure does not skip the rest.
     * commitAllowingStateLoss is used because onDestroy can run after the state has been saved.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        try {

            Objects.requireNonNull(viewModel);
        } catch (Exception e) {
        }
        try {
            FragmentManager fm2 = getChildFragmentManager();
            String tag = CommentFragment.logTag+viewModel.liveId+"-3";
            Fragment fragment = fm2.findFragmentByTag(tag);
            if (fragment != null) {
                Timber.d("RemoveCommentFragment");
                fm2 = getChildFragmentManager();
                FragmentTransaction tm2 = fm2.beginTransaction();
                tm2.remove(fragment);
                tm2.commitAllowingStateLoss();
                viewModel.commentFragment = null;
            }
        } catch (Exception e) {
        }
        try {
            callbackHolder.callback = null;
        } catch (Exception e) {
        }
        try {
            callbackHolder.clear();
        } catch (Exception e) {
        }
        // Removes viewModel.commentFragment directly, covering a fragment that the tag lookup
        // above did not find.
        try {
            FragmentManager fm2 = getChildFragmentManager();
            FragmentTransaction tm2 = fm2.beginTransaction();
            tm2.remove(viewModel.commentFragment);
            tm2.commitAllowingStateLoss();
        } catch (Exception e) {
        }




    }



    /**
     * Delivered on the main thread only while registered, which is between onResume and onStop or
     * onDestroy. isToTop collapses the MotionLayout to 0, and anything else expands it to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAnimateComments event) {
        if (event.getMessage().isToTop()) {
            motionLayout.setProgress(0);
        } else {
            motionLayout.setProgress(1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            callbackHolder.callback = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Guarded because EventBus throws when the same subscriber registers twice, and
            // resumeComments can call onResume again while already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {

        }
        try {

            callbackHolder.callback = this;

        } catch (Exception e) {

        }
    }

    /**
     * Unregisters from EventBus and stops the child comment fragment before the superclass stop,
     * so no animate events arrive while stopped.
     */
    @Override
    public void onStop() {
        try {
           Objects.requireNonNull(viewModel);
        } catch (Exception e) {
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        try {
            viewModel.commentFragment.onStop();
        } catch (Exception e) {
        }
        super.onStop();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("MatchPrediction: onViewCreated");

        if (getContext() == null) {
            return;
        }
        // The live id and the Gson-serialized match come from the fragment arguments. The match is
        // rebuilt with the Type taken from ObjectTypeToken.
        if (getArguments().containsKey("extra_live_id")) {
            viewModel.liveId = getArguments().getInt("extra_live_id", 0);
        }
        if (getArguments().containsKey("extra_match_info_object")) {
            Gson gson = new Gson();
            Type matchObjectType = new ObjectTypeToken(this).type;
            viewModel.match = gson.fromJson(getArguments().getString("extra_match_info_object"), matchObjectType);

        }
        // On a fresh inflation, or with comments still pending, the follow-up work is posted 250
        // ms later on a Handler. A reused view instead marks needsReload and attaches comments at
        // once if none exist.
        if (viewModel.newView || viewModel.pendingComments) {
            new Handler().postDelayed(new PostDelayedRunnable(this), 250L);
        } else {
            needsReload = true;
            if (viewModel.commentFragment == null) {
                showComments();
            }
        }

    }


    /**
     * Creates the PredictionViewModel once, scoped to this fragment and built by viewModelFactory.
     * Later calls return the same instance.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(PredictionViewModel.class);
        }
        return viewModel;
    }
}

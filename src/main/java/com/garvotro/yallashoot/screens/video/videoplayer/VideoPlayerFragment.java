/*
 * Hosts one video and its reactions, keyed by video id. newInstance reuses a fragment tagged with
 * the prefix plus the id. onViewCreated copies the arguments into VideoPlayerViewModel and
 * initializeNow binds the views and toggles the main banner. getData either opens a comment reply
 * screen once or calls loadVideoContent. That method fetches video info when no URL is known, or
 * picks a Twitter, Dailymotion or YouTube child fragment by URL substring, or opens the URL
 * externally and pops the back stack. Reactions then go into the container, or an event is posted
 * that puts the embed there. EventBus registration comes in onStart and onResume and is undone in
 * onStop and onDestroy; the subscribers also receive player views and progress or error states.
 */
package com.garvotro.yallashoot.screens.video.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageOpenVideoPlayer;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragmentObject;
import com.garvotro.yallashoot.utility.eventBus.MessageToggleBannerAdsVisibility;

import app.shared.impl.core.viewmodel.VideoPlayerViewModel;
import app.shared.impl.screens.video.player.VideoInfoObserver;
import app.shared.impl.screens.video.player.embed.VideoHeaderFragment;
import app.shared.impl.screens.video.player.embed.providers.DailymotionFragment;
import app.shared.impl.screens.video.player.embed.providers.YoutubeFragment;
import app.shared.impl.screens.video.player.embed.twitter.TwitterEmbedFragment;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/** Displays one detected provider URL and delegates reaction UI. */
public class VideoPlayerFragment extends BaseFragment {

    /**
     * The full tag is the prefix plus the video id; for id 42 it is "VideoPlayerFragment42".
     */
    public static final String FRAGMENT_TAG_PREFIX = VideoPlayerFragment.class.getSimpleName();

    /**
     * An existing fragment with the same tag is reused. If "extra_video_id" is missing, getInt
     * returns 0 and the lookup uses the prefix plus "0". setArguments can throw on a reused
     * fragment whose state is already saved; that exception is swallowed and the old arguments
     * stay.
     */
    public static VideoPlayerFragment newInstance(FragmentManager fragmentManager, Bundle bundle) {
        VideoPlayerFragment fragment = (VideoPlayerFragment) fragmentManager
          .findFragmentByTag(FRAGMENT_TAG_PREFIX + bundle.getInt("extra_video_id"));

        if (fragment == null) {
            fragment = new VideoPlayerFragment();
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignore) {
        }

        return fragment;
    }

    @Inject
    public AppMethods externalLauncher;

    @Inject
    public SessionManager connectivityChecker;

    public static final String[] SUPPORTED_HOSTS = {"youtu.be", "dailymotion", "mobile.twitter"};
    public VideoPlayerViewModel viewModel;
    public FrameLayout progressFrame;
    public FrameLayout playerContainer;
    public ImageView errorImage;
    public FrameLayout fragmentContainer;

    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(VideoPlayerViewModel.class);
        }
        return viewModel;
    }

    public boolean usesFragmentContainer() {
        return true;
    }

    @Override
    public boolean shouldLoadData() {
        // Data loading is refused while isLoading is true, and loadVideoContent sets that flag
        // once it has chosen an embed provider.
        return !viewModel.isLoading;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_player, container, false);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (getContext() == null)
            return;

        // Each key is optional, and a missing one keeps the view model default. All keys share one
        // try, so an exception on one key skips every key after it.
        try {
            if (getArguments().containsKey("extra_video_id")) {
                viewModel.videoId = getArguments().getInt("extra_video_id");
            }

            if (getArguments().containsKey("extra_video_title")) {
                viewModel.videoTitle = getArguments().getString("extra_video_title");
            }

            if (getArguments().containsKey("extra_video_url")) {
                viewModel.videoUrl = getArguments().getString("extra_video_url");
            }
            if (getArguments().containsKey("new_like_num_extra")) {
                viewModel.likeNum = getArguments().getInt("new_like_num_extra");
            }
            if (getArguments().containsKey("new_dis_like_num_extra")) {
                viewModel.dislikeNum = getArguments().getInt("new_dis_like_num_extra");
            }

            if (getArguments().containsKey("extra_match_live_stu")) {
                viewModel.liveStatus = getArguments().getInt("extra_match_live_stu");
            }

            // This has its own try, so a failure reading the comment id still lets
            // "extra_show_reaction" be read.
            try {
                if (getArguments().containsKey("extra_comment_id")) {
                    viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
                }
            } catch (Exception ignore) {
            }
            if (getArguments().containsKey("extra_show_reaction")) {
                // The default true applies only when the key exists but holds no boolean.
                viewModel.showReaction = getArguments().getBoolean("extra_show_reaction", true);
            }

        } catch (Exception ignore) {

        }
        try {
            // This runs before super.onViewCreated, so the arguments and view references are set
            // before the base class handles the view.
            initializeNow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public final void initializeNow() {
        // Each guard returns early, which leaves the view fields unbound if the fragment has no
        // arguments, activity or view yet.
        if (getArguments() == null)
            return;
        if (getActivity() == null)
            return;
        if (getView() == null)
            return;

        Timber.d("initializeNow");

        progressFrame = getView().findViewById(R.id.frame_progress);
        errorImage = getView().findViewById(R.id.img_error);
        playerContainer = getView().findViewById(R.id.frame_video_player);
        fragmentContainer = getView().findViewById(R.id.parent_fragment_container);
        noInternetLayout = getView().findViewById(R.id.no_internet);

        try {
            // The host activity is cast to MainActivity. Any other host throws, the exception is
            // swallowed and the banner is left as it was.
            if (viewModel.showReaction) {
                ((MainActivity) getActivity()).showBanner();
            } else {
                ((MainActivity) getActivity()).hideBanner();
            }
        } catch (Exception ignore) {
        }


    }

    @Override
    public void onResume() {
        Timber.d("onResume");

        boolean isCurrentVisible;
        try {
            // The fragment counts as visible only when the activity reports its tag, the prefix
            // plus the video id, as the top fragment. If that lookup throws, super.onResume still
            // runs before returning.
            isCurrentVisible = ((MainActivity) getActivity())
              .isTopFragment(FRAGMENT_TAG_PREFIX + viewModel.videoId);
        } catch (Exception e) {
            e.printStackTrace();
            super.onResume();
            return;
        }
        try {
            // Registration happens only while this fragment is on top, and the isRegistered check
            // stops a second registration.
            if (isCurrentVisible) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } catch (Exception ignore) {
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart normally runs before onResume, so the fragment is usually registered here
            // before onResume checks visibility.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop");
        try {
            // Unregistering happens on every stop, so events posted while stopped do not reach
            // this fragment.
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {

        }

        try {
            // The lookup uses the parent fragment manager and the comment tag built the same way
            // as in loadVideoContent: the log tag, the video id and "-4".
            Fragment frag = getParentFragmentManager()
              .findFragmentByTag(CommentFragment.logTag + viewModel.videoId + "-4");

            if (frag != null) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(frag);
                // commitAllowingStateLoss lets the removal go through even though this runs during
                // destruction, after state may have been saved.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception ex) {

        }
    }

    public final void updatePlayerState() {
        // Comments are shown when connected and hidden otherwise. A null anywhere in the
        // commentFragment chain is caught and printed.
        final boolean isOnline = connectivityChecker.isConnected();
        if (isOnline) {
            try {
                viewModel.commentFragment.viewModel.helper.showCommentsView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                viewModel.commentFragment.viewModel.helper.hideCommentsView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopFragment() {
        // This calls its own onStop first, which unregisters from EventBus, and then stops each
        // child fragment directly. A null child is skipped or caught.
        onStop();
        try {
            if (viewModel.commentFragment != null) {
                viewModel.commentFragment.onStop();
            }
        } catch (Exception e) {

        }

        try {
            if (viewModel.embedFragment != null) {
                viewModel.embedFragment.onStop();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getData() {
        try {
            // For a comment id of 7 on the first call, the reply screen opens with type 4 and
            // commentShown becomes true, so the next call loads the video instead. The flag is set
            // only after the call, and only while the fragment is added.
            if (viewModel.commentId > 0 && !viewModel.commentShown) {
                if (isAdded()) {
                    ((MainActivity) getActivity())
                      .openCommentReplyScreen("" + viewModel.videoId, viewModel.commentId, 4);
                    viewModel.commentShown = true;
                }
            } else {
                loadVideoContent();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void resumeFragment() {
        // Besides running onResume, this calls the comment fragment's onResume again
        // unconditionally below, so on top it can be resumed twice.
        onResume();

        try {
            boolean isCurrentVisible = ((MainActivity) getActivity())
              .isTopFragment(FRAGMENT_TAG_PREFIX + viewModel.videoId);
            if (isCurrentVisible) {
                try {
                    viewModel.commentFragment.onResume();
                } catch (Exception ignore) {
                }

                try {
                    viewModel.embedFragment.onResume();
                } catch (Exception ignore) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewModel.commentFragment.onResume();
        } catch (Exception ignore) {

        }
    }

    public final void loadVideoContent() {
        Timber.d("initBaseFragment");

        // A null or empty URL, or a load already marked as running, leads to a fetch of video info
        // through the view model. VideoInfoObserver then handles the result against this fragment.
        // Once an embed is chosen, isLoading stays true, so a later call takes this fetch path
        // again.
        if (viewModel.videoUrl == null || viewModel.videoUrl.equals("") || viewModel.isLoading) {
            Timber.d("getVideoInfo");
            LiveData<Resource<ResultModelBase<List<VideoObject>>>> videoLiveData = viewModel
              .loadVideoInfo(viewModel.videoId, viewModel.liveStatus, getViewLifecycleOwner());
            videoLiveData.observe(getViewLifecycleOwner(), new VideoInfoObserver(this, videoLiveData));
            return;
        }

        viewModel.isLoading = true;

        // The order of checks matters. Twitter needs both "twitter" and "status", so a Twitter URL
        // without "status" falls through to the later checks. A URL that contains both
        // "dailymotion" and "youtu" goes to Dailymotion.
        if (viewModel.videoUrl.contains("twitter") && viewModel.videoUrl.contains("status")) {
            Timber.d("DisplayTwitter");
            FragmentManager childFragmentManager = getChildFragmentManager();
            TwitterEmbedFragment twitterFragment = (TwitterEmbedFragment) childFragmentManager
              .findFragmentByTag(TwitterEmbedFragment.TAG + viewModel.videoId);
            // A child fragment with the provider tag plus the id is reused if found, and it gets a
            // fresh bundle with the same keys this fragment reads, except the comment id.
            if (twitterFragment == null) {
                twitterFragment = new TwitterEmbedFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_video_id", viewModel.videoId);
            bundle.putString("extra_video_title", viewModel.videoTitle);
            bundle.putString("extra_video_url", viewModel.videoUrl);
            bundle.putInt("new_like_num_extra", viewModel.likeNum);
            bundle.putInt("new_dis_like_num_extra", viewModel.dislikeNum);
            bundle.putInt("extra_match_live_stu", viewModel.liveStatus);
            bundle.putBoolean("extra_show_reaction", viewModel.showReaction);
            try {
                twitterFragment.setArguments(bundle);
            } catch (Exception ignore) {
            }
            viewModel.embedFragment = twitterFragment;
        } else if (viewModel.videoUrl.contains("dailymotion")) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            DailymotionFragment dailymotionFragment = (DailymotionFragment) childFragmentManager
              .findFragmentByTag(DailymotionFragment.TAG + viewModel.videoId);
            if (dailymotionFragment == null) {
                dailymotionFragment = new DailymotionFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_video_id", viewModel.videoId);
            bundle.putString("extra_video_title", viewModel.videoTitle);
            bundle.putString("extra_video_url", viewModel.videoUrl);
            bundle.putInt("new_like_num_extra", viewModel.likeNum);
            bundle.putInt("new_dis_like_num_extra", viewModel.dislikeNum);
            bundle.putInt("extra_match_live_stu", viewModel.liveStatus);
            bundle.putBoolean("extra_show_reaction", viewModel.showReaction);
            try {
                dailymotionFragment.setArguments(bundle);
            } catch (Exception ignore) {
            }
            viewModel.embedFragment = dailymotionFragment;
        } else if (viewModel.videoUrl.contains("youtu")) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Timber.d("videoCode: " + viewModel.videoUrl);
            YoutubeFragment youtubeFragment = (YoutubeFragment) childFragmentManager
              .findFragmentByTag(YoutubeFragment.TAG + viewModel.videoId);
            if (youtubeFragment == null) {
                youtubeFragment = new YoutubeFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_video_id", viewModel.videoId);
            bundle.putString("extra_video_title", viewModel.videoTitle);
            bundle.putString("extra_video_url", viewModel.videoUrl);
            bundle.putInt("new_like_num_extra", viewModel.likeNum);
            bundle.putInt("new_dis_like_num_extra", viewModel.dislikeNum);
            bundle.putInt("extra_match_live_stu", viewModel.liveStatus);
            bundle.putBoolean("extra_show_reaction", viewModel.showReaction);
            try {
                youtubeFragment.setArguments(bundle);
            } catch (Exception ignore) {
            }
            viewModel.embedFragment = youtubeFragment;
        } else {
            try {
                externalLauncher.openUrl(viewModel.videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Pop the top entry of the activity's back stack
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The chosen embed is only stored in the view model here; it is put on screen later by the
        // MessageReplaceItemWithFragment handler.
        try {
            Timber.d("DISPLAYCOMMENTSNOW222");
            // With reactions on, the comment fragment uses type 4 and the tag ending in "-4". It
            // is added by replace if new. If it is already added, the child back stack is popped
            // down to that entry, and the 0 flag keeps the entry itself.
            if (viewModel.showReaction) {
                fragmentContainer.setVisibility(View.VISIBLE);
                viewModel.commentFragment = CommentFragment.newInstance(getChildFragmentManager(),
                  false,
                  "" + viewModel.videoId,
                  4,
                  viewModel.liveStatus,
                  true,
                  false);

                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();

                if (!viewModel.commentFragment.isAdded()) {
                    transaction.replace(R.id.parent_fragment_container, viewModel.commentFragment,
                      CommentFragment.logTag + viewModel.videoId + "-4");
                    transaction.commit();
                } else {
                    FragmentManager cmPrnt = getChildFragmentManager();
                    cmPrnt.popBackStack(CommentFragment.logTag + viewModel.videoId + "-4",
                      0);
                }
            } else {
                fragmentContainer.setVisibility(View.VISIBLE);
                // With reactions off, the event carries the container id, and this fragment's own
                // subscriber places the embed there if it is registered.
                EventBus.getDefault()
                  .post(new MessageReplaceItemWithFragment(new MessageReplaceItemWithFragmentObject(R.id.parent_fragment_container)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean shouldShowBanner() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull MessageReplaceItemWithFragment messageEvent) {
        try {
            final int videoId = viewModel.videoId;
            FragmentManager childFm = getChildFragmentManager();
            Timber.d("DisplayHeaderNOW");
            // If the embed is already added, the child back stack is popped to its tag. Otherwise
            // it replaces the view id from the message under the tag VideoHeaderFragment.BASE_TAG
            // plus the id. A null embedFragment throws and is caught.
            if (viewModel.embedFragment.isAdded()) {
                Timber.d("DisplayHeaderNOW: isAdded");
                childFm.popBackStack(VideoHeaderFragment.BASE_TAG + videoId, 0);
            } else {
                FragmentTransaction transaction = childFm.beginTransaction();
                transaction.replace(messageEvent.getMessage().getViewId(),
                  viewModel.embedFragment,
                  VideoHeaderFragment.BASE_TAG + videoId);
                transaction.commit();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull MessageOpenVideoPlayer messageEvent) {
        try {
            // Type 1 shows a video, type 3 shows the error image, type 2 only clears progress, and
            // other types are ignored. Removing progressFrame detaches it from its parent, so a
            // second removal finds a null parent, and that exception is swallowed.
            int type = messageEvent.getMessageOpenVideoPlayerObject().getType();
            if (type == 1) {
                if (messageEvent.getMessageOpenVideoPlayerObject().isHideProgressWhenShowVideo()) {
                    try {
                        ((ViewGroup) progressFrame.getParent()).removeView(progressFrame);
                    } catch (Exception ignore) {
                    }
                }
                errorImage.setVisibility(View.GONE);
                Fragment fragment = messageEvent.getMessageOpenVideoPlayerObject().getFragment();

                // A supplied fragment replaces the contents of frame_video_player. Otherwise a
                // supplied view is added to playerContainer, and nothing happens when both are
                // null.
                if (fragment != null) {
                    FragmentManager childFm = getChildFragmentManager();
                    FragmentTransaction transaction = childFm.beginTransaction();
                    transaction.replace(R.id.frame_video_player, fragment, null);
                    transaction.commit();
                } else {
                    View view = messageEvent.getMessageOpenVideoPlayerObject().getView();
                    if (view != null) {
                        playerContainer.addView(view);
                    }
                }
            } else if (type == 3) {
                errorImage.setVisibility(View.VISIBLE);
                try {
                    ((ViewGroup) progressFrame.getParent()).removeView(progressFrame);
                } catch (Exception ignore) {
                }
            } else if (type == 2) {
                try {
                    ((ViewGroup) progressFrame.getParent()).removeView(progressFrame);
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull MessageToggleBannerAdsVisibility messageEvent) {
        try {
            // The banner is shown only when the message says visible and reactions are on; any
            // other combination hides it.
            if (!messageEvent.isVisible() || !viewModel.showReaction) {
                ((MainActivity) getActivity()).hideBanner();
            } else {
                ((MainActivity) getActivity()).showBanner();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

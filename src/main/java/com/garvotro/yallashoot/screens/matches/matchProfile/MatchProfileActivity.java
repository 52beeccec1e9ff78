/*
 * Shows one football match on a single screen. Launch arguments are copied into a
 * MatchProfileViewModel. The header (team names, logos, score, status label, live clock or
 * countdown) is drawn from the model's matchInfo. A row of tabs is built whose set depends on
 * flags in that match object. Match data comes from the JSON passed in arguments and from
 * loadMatchData, whose LiveData is observed by a MatchDataObserver; bindMatchData redraws the
 * header on every call but builds the tabs only once, guarded by viewModel.tabsLoaded. The live
 * clock is driven by timer runnables posted on the ViewModel's handler and by EventBus
 * MessageEventUpdatedCurrentTime events passed to updateLiveTime. Sharing, team taps and back go
 * through listener classes that hold this fragment, and sharing and refreshing branch on the
 * selected tab's title.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.StatisticsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.core.viewmodel.MatchProfileViewModel;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.LineupFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.predict.MatchPredictions2Fragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.stats.StatisticsFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.TimelineFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.MatchVideosFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;
import com.garvotro.yallashoot.helpers.SearchController;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.ShareHelper;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListItem;
import com.garvotro.yallashoot.utility.eventBus.MessageEventUpdatedCurrentTime;

import androidx.core.widget.ImageViewCompat;
import androidx.transition.TransitionInflater;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Hosted by MainActivity, which many methods here cast getActivity() to. View fields are filled in
 * onViewCreated, and sessionManager is read there, so injection must have happened by then.
 */
public class MatchProfileActivity extends BaseFragment {
    /**
     * Joined with a live id, it forms the fragment tag that newInstance looks up and
     * isTrackingMatch checks, so each tag names the screen for one match id.
     */
    public static final String TAG = MatchProfileActivity.class.getSimpleName();

    public TextView txvTimeAmPm;
    public TextView txvGoalsTeam2;
    public TextView txvGoalsTeam1;
    public TextView txvDone;
    public LinearLayout linearDelay;
    public LinearLayout linearStopped;
    public ImageView imgDelayIcon;
    public TextView txtDelayText;
    /**
     * Root of the header. loadSelectedTab passes it to every share call, removeShimmer removes the
     * progress bar from it, and bindMatchData attaches the header transition listener to it.
     */
    public MotionLayout motionLayout;
    @Inject public TabsController tabsController;
    @Inject public SearchController appHelper;
    @Inject public AppMethods appMethods;
    @Inject public ShareHelper shareHelper;
    @Inject public SessionManager sessionManager;
    public CircularProgressBar loadingProgress;
    public ImageView imgHeader;
    public ShimmerFrameLayout shimmerLayout;
    public FrameLayout btnBack;
    public FrameLayout frameShare;
    /**
     * Holds the screen state that must outlive the view: ids and flags from arguments, matchInfo,
     * the tab fragments and their indices, and the timer handler and runnable. It is null until
     * getViewModel runs.
     */
    public MatchProfileViewModel viewModel;
    public TextView txvTeam1Title;
    public TextView txvTeam2Title;
    public ImageView imgTeam1;
    public ImageView imgTeam2;
    public TextView txvRemaining;
    public TextView txvMatchTime;
    public TextView txvExtraTime;
    public TextView txvMatchState;
    /**
     * Blinking marker. tryShowLiveIndicator decides whether it shows, and startBlinking animates
     * it.
     */
    public View liveIndicator;
    public TextView txvMatchDate;

    /**
     * True when MainActivity reports this fragment, under tag TAG plus live id, as the top
     * fragment, or when the screen was opened from a notification. onResume and resumeFragment
     * refresh tabs only in that case. It throws if the host isn't a MainActivity or viewModel is
     * null; both callers catch that.
     */
    public boolean isTrackingMatch() {
        return ((MainActivity) getActivity()).isTopFragment(TAG + viewModel.liveId) || viewModel.fromNotification;
    }

    @Override
    public void getData() {
        // Shows the progress bar only when a positive live id was read. With id 0 the request
        // still runs, but with the bar hidden.
        loadMatchData(viewModel.liveId > 0);
    }

    /**
     * Reuses a fragment already registered under TAG plus extra_live_id, so reopening the same
     * match returns that instance with the new arguments. For example, extra_live_id 512 looks up
     * the tag "MatchProfileActivity512", and a missing key gives id 0.
     */
    public static MatchProfileActivity newInstance(FragmentManager fragmentManager, Bundle args) {
        MatchProfileActivity fragment = (MatchProfileActivity) fragmentManager.findFragmentByTag(TAG + args.getInt("extra_live_id", 0));
        if (fragment == null) {
            fragment = new MatchProfileActivity();
        }
        Timber.d(args.toString());
        // setArguments throws IllegalStateException once a reused fragment's state is saved. The
        // exception is dropped, and the old arguments stay in place.
        try {
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }

    /**
     * Shows the indicator and returns true only when all of these hold: the state label is neither
     * the intermission text nor the start-soon text, the done label is hidden, and live_stu is
     * "2". Otherwise it hides the indicator. Any exception, such as a null matchInfo value,
     * returns false and leaves visibility as it was.
     */
    public final boolean tryShowLiveIndicator(){
        try{
            if(!txvMatchState.getText().toString().trim().equals(getResources().getString(R.string.intermission) )
                    && !txvMatchState.getText().toString().trim().equals(getResources().getString(R.string.start_soon)) && txvDone.getVisibility() != View.VISIBLE && viewModel.matchInfo.getValue().getLive_stu().equals("2")){
                liveIndicator.setVisibility(View.VISIBLE);
                return true;
            } else hideLiveIndicator();
        }catch (Exception e){

        }
        return false;
    }

    /**
     * Draws the kickoff time. The timezone-adjusted text is split on spaces; the first token goes
     * to txvMatchDate and, in 12-hour mode only, the second token (or an empty string if there is
     * none) goes to txvTimeAmPm. It returns early without a context or a match value.
     */
    public final void setMatchTime() {
        if (getContext() == null) return;
        if (viewModel.matchInfo.getValue() == null) return;
        // Score labels are cleared because bindMatchData uses this path for the statuses that show
        // a kickoff time instead of a score.
        txvGoalsTeam1.setText("");
        txvGoalsTeam2.setText("");
        boolean is24HourFormat = preferences.is24HourFormat();
        String timezoneTime = viewModel.matchInfo.getValue().getTimezoneTime(false, false, getContext(), appMethods, is24HourFormat);
        String[] timeS = timezoneTime.split(" ");
        txvMatchDate.setText(timeS[0]);
        if (is24HourFormat) txvTimeAmPm.setText("");
        else txvTimeAmPm.setText(timeS.length > 1 ? timeS[1].trim() : "");
        txvMatchDate.setVisibility(View.VISIBLE);
        txvTimeAmPm.setVisibility(View.VISIBLE);
        txvRemaining.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the match for viewModel.liveId and observes the result with the view's lifecycle
     * owner, so the observer is dropped when the view is destroyed. The LiveData itself is handed
     * to MatchDataObserver together with this fragment. getViewLifecycleOwner throws when no view
     * exists, and the catch only logs that.
     */
    public void loadMatchData(boolean isShowProgress) {
        try {
            Timber.d("LIVEIDINMATCHP: " + viewModel.liveId);
            // loadingProgress is still null if this runs before onViewCreated has looked it up.
            if (loadingProgress != null) {
                if (isShowProgress) loadingProgress.setVisibility(View.VISIBLE);
                else loadingProgress.setVisibility(View.GONE);
            }

            LiveData<Resource<ResultModelBase<List<MatchObject>>>> resourceLiveData = viewModel.getMatchInfo(viewModel.liveId, getViewLifecycleOwner());

            resourceLiveData.observe(getViewLifecycleOwner(), new MatchDataObserver(this, resourceLiveData));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies launch extras into the ViewModel. Each key has its own try, so a bad value, such as
     * an extra_dep_id that isn't a number, skips only that key and leaves the ViewModel's earlier
     * value. Arguments must be non-null, because the log line above the first try reads them.
     * onResume calls this again, so these values are reapplied each time a tracked screen comes
     * back.
     */
    public final void readArguments() {
        Timber.d("getFragmentArguments: " + getArguments().toString());
        try {
            if (getArguments().containsKey("extra_from_notification")) {
                viewModel.fromNotification = getArguments().getBoolean("extra_from_notification", false);
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments().containsKey("extra_live_id")) {
                viewModel.liveId = getArguments().getInt("extra_live_id", 0);
            }
        } catch (Exception e) {
        }
        try {
            // Integer flags count as true only when their value is 1; any other value sets false.
            if (getArguments().containsKey("EXTRA_SOHW_VIDEOS")) {
                viewModel.showVideos = getArguments().getInt("EXTRA_SOHW_VIDEOS", 0) == 1;
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments().containsKey("EXTRA_SOHW_lineup")) {
                viewModel.showLineup = getArguments().getInt("EXTRA_SOHW_lineup", 0) == 1;
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments().containsKey("match_data")) {
                Timber.d("MATCH_DATA_EXTRA: " + getArguments().getString("match_data"));
                Type type = new TypeToken<MatchObject>() {
                }.getType();
                // match_data seeds matchInfo only when the ViewModel holds no value yet, so a
                // newer value kept across onResume or recreation isn't replaced by the launch
                // JSON.
                if (viewModel.matchInfo == null || viewModel.matchInfo.getValue() == null) {
                    viewModel.matchInfo = new MutableLiveData<>((MatchObject) new Gson().fromJson(getArguments().getString("match_data"), type));
                }
                Timber.d("matchInfoObject: " + String.valueOf(viewModel.matchInfo.getValue()));
            } else {
                // Without passed JSON, liveTimeUpdated is cleared, so bindMatchData starts the
                // local live timer for a match with live_stu "2".
                viewModel.liveTimeUpdated = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (getArguments().containsKey("extra_dep_id")) {
                // This id arrives as a string extra. A value that doesn't parse as an integer
                // throws, and depId keeps whatever it held.
                viewModel.depId = Integer.parseInt(getArguments().getString("extra_dep_id", ""));
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments().containsKey("sureThereIsStanding")) {
                viewModel.hasStandings = getArguments().getInt("sureThereIsStanding", 0) == 1;
            }
        } catch (Exception e) {
        }
        try {
            if (getArguments().containsKey("sureThereIsPlayers")) {
                viewModel.hasPlayers = getArguments().getInt("sureThereIsPlayers", 0) == 1;
            }
        } catch (Exception e) {
        }
        try {
            // Shared-element transition names exist only on API 21 and above, so the names are
            // read only there.
            if (Build.VERSION.SDK_INT >= 21) {
                if (getArguments().containsKey("transaction_1_extra")) {
                    viewModel.transitionName1 = getArguments().getString("transaction_1_extra", "");
                }
                if (getArguments().containsKey("transaction_2_extra")) {
                    viewModel.transitionName2 = getArguments().getString("transaction_2_extra", "");
                }
            }
        } catch (Exception e) {
        }

        try {
            // This id and news_id together decide whether onViewCreated opens the comment reply
            // screen; that happens only when both are positive.
            if (getArguments().containsKey("extra_comment_id")) {
                viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
            }
        } catch (Exception e) {
        }

        try {
            if (getArguments().containsKey("news_id")) {
                viewModel.newsId = Integer.parseInt(getArguments().getString("news_id", "0"));
            }
        } catch (Exception e) {
        }
    }

    public final void hideLiveIndicator() {
        // Stops the endless blink that startBlinking set up; only hiding the view would leave that
        // animation attached to it.
        liveIndicator.clearAnimation();
        liveIndicator.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        // Failures are swallowed so this can run before the view fields exist.
        try {
            loadingProgress.setVisibility(View.GONE);
        }catch (Exception e){}
    }

    /**
     * Detaches the shimmer placeholder and the progress bar from the layout once data is bound. On
     * a later call the shimmer has no parent, so removeView on the null cast throws and the catch
     * returns. That makes repeat calls from bindMatchData and onViewCreated do nothing beyond
     * hiding views.
     */
    public final void removeShimmer() {
        try {
            hideLoading();
            shimmerLayout.setVisibility(View.GONE);
            ((ViewManager) shimmerLayout.getParent()).removeView(shimmerLayout);
            motionLayout.removeView(loadingProgress);
        }catch (Exception e){
            return;
        }
    }

    /**
     * Builds a TeamObject for the tapped side from matchInfo and asks MainActivity to open that
     * team's profile, with the tapped logo as the transition view. has_standings and has_players
     * fall back to 0 when missing or not numeric. A failed parse of a team id or dep id, or a null
     * match value, makes the whole call do nothing.
     */
    public final void openTeamProfile(boolean home) {
        int has_standings = 0;
        try{
            has_standings = Integer.parseInt(viewModel.matchInfo.getValue().getHas_standings());
        }catch (Exception e){}
        int has_players = 0;
        try{ has_players = Integer.parseInt(viewModel.matchInfo.getValue().getHas_players()); }catch (Exception e){}
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // Each tap gives the logo a fresh random transition name, for example "tr_-17342".
                // It is passed on with the view, so every opening of a team profile uses a name no
                // earlier opening used.
                Random r = new Random();
                if (home) imgTeam1.setTransitionName("tr_" + r.nextInt());
                else imgTeam2.setTransitionName("tr_" + r.nextInt());
                if (home) {
                    ((MainActivity) getActivity()).openTeamProfile(new TeamObject(Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_a()), viewModel.matchInfo.getValue().getLive_team1(), viewModel.matchInfo.getValue().getLive_team1(), viewModel.matchInfo.getValue().getTeam_logo_a(), Integer.parseInt(viewModel.matchInfo.getValue().getDep_id()), 0, 0, 0,has_standings,has_players), imgTeam1, imgTeam1.getTransitionName(), false);
                } else {
                    ((MainActivity) getActivity()).openTeamProfile(new TeamObject(Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_b()), viewModel.matchInfo.getValue().getLive_team2(), viewModel.matchInfo.getValue().getLive_team2(), viewModel.matchInfo.getValue().getTeam_logo_b(), Integer.parseInt(viewModel.matchInfo.getValue().getDep_id()), 0, 0, 0,has_standings,has_players), imgTeam2, imgTeam2.getTransitionName(), false);
                }
            } else {
                // Below API 21 there are no transition names, so null is passed instead.
                if (home)
                    ((MainActivity) getActivity()).openTeamProfile(new TeamObject(Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_a()), viewModel.matchInfo.getValue().getLive_team1(), viewModel.matchInfo.getValue().getLive_team1(), viewModel.matchInfo.getValue().getTeam_logo_a(), Integer.parseInt(viewModel.matchInfo.getValue().getDep_id()), 0, 0, 0,has_standings,has_players), imgTeam1, null, false);
                else
                    ((MainActivity) getActivity()).openTeamProfile(new TeamObject(Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_b()), viewModel.matchInfo.getValue().getLive_team2(), viewModel.matchInfo.getValue().getLive_team2(), viewModel.matchInfo.getValue().getTeam_logo_b(), Integer.parseInt(viewModel.matchInfo.getValue().getDep_id()), 0, 0, 0,has_standings,has_players), imgTeam2, null, false);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Shares a capture of the visible tab together with MainActivity's headerView and the header
     * layout. A ShareStartRunnable is posted 1 s ahead, and a ShareResetRunnable with the tab
     * title 25 s later. Between them the share helper gets the views that belong to the selected
     * tab. Titles are compared after trim because bindMatchData pads several of them with spaces.
     */
    public final void loadSelectedTab() {
        try {
            new Handler().postDelayed(new ShareStartRunnable(this), 1000L);

            // The header image height is read at share time and passed to every share call.
            int sitheight = imgHeader.getHeight();

            // Used only by the news branch, to find the NewsParentFragment among the children.
            List<Fragment> list = getChildFragmentManager().getFragments();

            String tab = tabsController.getSelectedTabTitle().trim();
            // The Details, Timeline, Video and News tabs capture a whole scrollable view with
            // shareScrollableView and no extra margins.
            if (tab.trim().equals(getResources().getString(R.string.details))) {
                NestedScrollView nestedScrollView = getView().findViewById(R.id.nested_match);
                shareHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, true, nestedScrollView, 0, 0, true, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.timeline))) {
                RecyclerView recycle_timeline = getView().findViewById(R.id.recycle_timeline);
                shareHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, true, recycle_timeline, 0, 0, true, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.lineups))) {

                // The Lineups tab captures nothing here; the user first picks the main or full
                // lineup in a dialog.
                showLineupShareDialog();

            } else if (tab.trim().equals(getResources().getString(R.string.statistics))) {

                // The Statistics, Standings and Scorers tabs use shareViewWithHeader, which takes
                // a fixed view above the scrolling content as an extra argument.
                View view_collapse = getView().findViewById(R.id.frame_include_possession);
                NestedScrollView nested_stats = getView().findViewById(R.id.nested_stats);
                shareHelper.shareViewWithHeader(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, view_collapse, nested_stats, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.video))) {
                RecyclerView recycle_videos = getView().findViewById(R.id.recycle_videos);
                shareHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, true, recycle_videos, 0, 0, true, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.the_news))) {
                RecyclerView recycle_news = getView().findViewById(R.id.recycle_news);
                if (list != null)
                    for (Fragment fragment : list) {
                        // Only the first NewsParentFragment among the child fragments gets
                        // removeNullItem before the list is captured.
                        if (fragment instanceof NewsParentFragment) {
                            ((NewsParentFragment) fragment).removeNullItem();
                            break;
                        }
                    }

                shareHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, true, recycle_news, 0, 0, true, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.standings))) {
                RecyclerView recycle_league_order = getView().findViewById(R.id.recycle_league_order);

                LinearLayout linear_header_order = getView().findViewById(R.id.linear_header_order);
                shareHelper.shareViewWithHeader(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, linear_header_order, recycle_league_order, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.scorers))) {
                RecyclerView recycle_order_player = getView().findViewById(R.id.recycle_order_player);
                LinearLayout linear_header_order_player = getView().findViewById(R.id.linear_header_order_player);
                shareHelper.shareViewWithHeader(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, linear_header_order_player, recycle_order_player, sitheight);

            } else if (tab.trim().equals(getResources().getString(R.string.user_space))) {
                // The User Space tab posts its own runnable 1 s ahead, besides the
                // ShareStartRunnable already posted.
                new Handler().postDelayed(UserSpaceShareRunnable.INSTANCE, 1000L);

                // the fragment of the currently selected page holds the card to capture
                List fragments = tabsController.fragments;
                // If the fragment at viewPager2's current position isn't a
                // MatchPredictions2Fragment, the cast throws, and the catch shows the retry toast.
                // The capture uses the margin dimension on both sides and passes false where the
                // other tabs pass true.
                shareHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, motionLayout, false,
                        ((MatchPredictions2Fragment) (Fragment) fragments.get(tabsController.viewPager2.getCurrentItem())).headerCard,
                        (int) getResources().getDimension(R.dimen.margin), (int) getResources().getDimension(R.dimen.margin), true, sitheight);

            }

            // Posted for every tab, including after the lineup dialog opens, so the reset always
            // follows 25 s after a share attempt that reached this line.
            new Handler().postDelayed(new ShareResetRunnable(this, tab), 25000L);

        } catch (Exception e) {
            // Any failure, such as a missing view id or a host that isn't a MainActivity, ends in
            // the retry toast. The toast itself is guarded, in case the fragment has already lost
            // its context.
            e.printStackTrace();
            try{
                AppUtils.showToast(getContext(),getResources().getString(R.string.error_please_try_again), 1);
            }catch (Exception d){}
        }
    }

    /**
     * Offers main lineup, full lineup and cancel, in that order, in a bottom sheet. The first two
     * rows use the normal font colour and cancel uses grey.
     */
    public final void showLineupShareDialog() {
        ArrayList<BottomSheetListItem> dialogList = new ArrayList<>();

        BottomSheetListItem dialogItemTextColor_mainLineup = new BottomSheetListItem(getResources().getText(R.string.main_lineup).toString(), R.color.font);
        BottomSheetListItem dialogItemTextColor_fullLineup = new BottomSheetListItem(getResources().getText(R.string.full_lineup).toString(), R.color.font);
        BottomSheetListItem dialogItemTextColor_Cancel = new BottomSheetListItem(getResources().getText(R.string.cancel).toString(), R.color.font_gray);

        dialogList.add(dialogItemTextColor_mainLineup);
        dialogList.add(dialogItemTextColor_fullLineup);
        dialogList.add(dialogItemTextColor_Cancel);

        BottomSheetListDialog dialog = new BottomSheetListDialog(getContext());

        dialog.title = getResources().getString(R.string.lineup_share);
        dialog.titleColor = R.color.font_black;
        dialog.subtitle = getResources().getString(R.string.lineup_share_details);
        dialog.subtitleColor = R.color.font_gray;
        dialog.backgroundColor = R.color.card_white_bck;

        // The sheet is laid out right to left when the session language is Arabic.
        dialog.rightToLeft = sessionManager.isArabic();

        // The listener gets both this fragment and the dialog, so the chosen row can act on the
        // screen and on the open sheet.
        LineupShareOptionListener listener = new LineupShareOptionListener(MatchProfileActivity.this, dialog);
        dialog.mode = 1;
        dialog.items = dialogList;
        dialog.listener = listener;

        dialog.setCancelable(true);
        // The sheet is shown through the child fragment manager, which ties it to this fragment
        // rather than to the activity.
        dialog.show(getChildFragmentManager(), BottomSheetListDialog.TAG);
    }

    /**
     * Maps a minute count to the state label and clock. It applies only while live_stu is "2" and
     * needs matchInfo to hold a value. The Live_m3 value is made zero or negative and then added:
     * current 70 with Live_m3 "5" gives 65, shown as second half "50`". A value that doesn't parse
     * counts as 0.
     */
    public final void updateLiveTime(int current) {
        if ( ! viewModel.matchInfo.getValue().getLive_stu().equals("2")) {
            return;
        }

        int Live_m3 = 0;
        try {
            Live_m3 = Integer.parseInt(viewModel.matchInfo.getValue().getLive_m3());
        } catch (Exception e) { }
        if (Live_m3 > 0) Live_m3 *= -1;
        int newCurrent = current + Live_m3;

        // At exactly 110 after the offset, the match is fetched again without the progress bar.
        // reloadRequested stops later events at 110 from repeating that; a count that jumps past
        // 110 skips the reload.
        if (newCurrent == 110) {
            if ( ! viewModel.reloadRequested) {
                loadMatchData(false);
                viewModel.reloadRequested = true;
            }
        }

        Timber.d("CURRRRRRRRRRRRRIS: " + current);
        Timber.d("CURRRRRRRRRRRRRNewIS: " + newCurrent);

        // minutes are counted with the 15 minute break, the second half starts at 60
        if (newCurrent <= 0) {
            txvMatchState.setText(getResources().getString(R.string.start_soon));
            hideLiveIndicator();
            txvMatchTime.setText("0\u064e");

        } else if (newCurrent <= 47) {
            txvMatchState.setText(getResources().getString(R.string.first_half));
            liveIndicator.setVisibility(View.VISIBLE);
            if (newCurrent >= 45) {
                txvMatchTime.setText("45`");
            } else if (newCurrent == 0) {
                txvMatchTime.setText("1`");
            } else {
                txvMatchTime.setText(newCurrent + "`");
            }

            startBlinking();

        } else if (newCurrent > 47 && newCurrent < 60) {
            txvMatchState.setText(getResources().getString(R.string.intermission));
            txvMatchTime.setText("45`");

            liveIndicator.setVisibility(View.GONE);

        } else if (newCurrent >= 60 && newCurrent <= 105) {
            txvMatchState.setText(getResources().getString(R.string.second_half));
            liveIndicator.setVisibility(View.VISIBLE);
            txvMatchTime.setText((newCurrent - 15) + "`");

            startBlinking();

        } else if (newCurrent > 105) {
            txvMatchState.setText(getResources().getString(R.string.extra_time));
            txvMatchTime.setText((newCurrent - 15) + "`");

            liveIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the header from viewModel.matchInfo on every call and builds the tabs only on the
     * first. It first hides every status view and cancels any running timer, so each status branch
     * below only shows what it needs. It requires a context and a non-null match value.
     */
    public final void bindMatchData() {
        if (getContext() == null) {
            return;
        }
        removeShimmer();
        stopTimer();
        txvMatchTime.setVisibility(View.GONE);
        txvExtraTime.setVisibility(View.GONE);
        linearStopped.setVisibility(View.GONE);
        txvMatchState.setVisibility(View.GONE);
        hideLiveIndicator();
        txvMatchDate.setVisibility(View.GONE);
        txvMatchDate.setText("");
        txvTimeAmPm.setVisibility(View.GONE);
        txvTimeAmPm.setText("");
        txvRemaining.setVisibility(View.GONE);
        txvRemaining.setText("");
        linearDelay.setVisibility(View.GONE);
        txvDone.setVisibility(View.GONE);
        txvTeam1Title.setText(viewModel.matchInfo.getValue().getLive_team1());
        txvTeam2Title.setText(viewModel.matchInfo.getValue().getLive_team2());

        // With no logo drawn yet, the placeholder is used both while loading and on failure.
        RequestOptions defaultOptions1 = new RequestOptions().placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder);
        RequestOptions defaultOptions2 = new RequestOptions().placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder);
        // keep the logos already shown while the new ones load
        Drawable team1Drawable = imgTeam1.getDrawable();
        Drawable team2Drawable = imgTeam2.getDrawable();
        RequestOptions team1Options = team1Drawable != null ? new RequestOptions().placeholder(team1Drawable).error(team1Drawable) : defaultOptions1;
        RequestOptions team2Options = team2Drawable != null ? new RequestOptions().placeholder(team2Drawable).error(team2Drawable) : defaultOptions2;
        ((GlideRequests) Glide.with(this)).load(viewModel.matchInfo.getValue().getTeam_logo_a()).skipMemoryCache(false).centerCrop().dontAnimate().apply(team1Options).into(imgTeam1);
        ((GlideRequests) Glide.with(this)).load(viewModel.matchInfo.getValue().getTeam_logo_b()).skipMemoryCache(false).centerCrop().dontAnimate().apply(team2Options).into(imgTeam2);

        // Scores are shown as plain text. When either getLive_pe1 or getLive_pe2 is not "0", both
        // values are added in brackets: scores 1 and 1 with values 4 and 3 give "1(4)" and "(3)1".
        txvGoalsTeam1.setText("" + viewModel.matchInfo.getValue().getLive_re1());
        txvGoalsTeam2.setText("" + viewModel.matchInfo.getValue().getLive_re2());
        if (!viewModel.matchInfo.getValue().getLive_pe1().equals("0") || !viewModel.matchInfo.getValue().getLive_pe2().equals("0")) {
            txvGoalsTeam1.setText(viewModel.matchInfo.getValue().getLive_re1() + "(" + viewModel.matchInfo.getValue().getLive_pe1() + ")");
            txvGoalsTeam2.setText("(" + viewModel.matchInfo.getValue().getLive_pe2() + ")" + viewModel.matchInfo.getValue().getLive_re2());
        }
        Timber.d("SETDATANOW2: " + viewModel.matchInfo.getValue().getLive_stu());
        String liveStu = viewModel.matchInfo.getValue().getLive_stu();
        // Each live_stu value picks one header layout. Any other value leaves only the names,
        // logos and scores visible.
        switch (liveStu) {
            // "0" shows only the done label.
            case "0":
                txvDone.setVisibility(View.VISIBLE);
                break;
            // "1" shows the kickoff time and posts a CountdownRunnable after 1 ms. Storing it in
            // the ViewModel lets stopTimer cancel it later.
            case "1": {
                Timber.d("SETDATANOW3");
                setMatchTime();
                Timber.d("startTimerNext00");
                stopTimer();
                MatchProfileViewModel model = viewModel;
                CountdownRunnable countdownRunnable = new CountdownRunnable(this);
                model.timerRunnable = countdownRunnable;
                model.handler.postDelayed(countdownRunnable, 1L);
                break;
            }
            // "2" shows the clock and state label. When getExtra_time is positive it also shows a
            // "+N" badge and gives the clock a small bottom margin. Otherwise the margin is set
            // back to 0, because the same layout params object stays on the view across binds.
            case "2": {
                txvMatchTime.setVisibility(View.VISIBLE);
                txvMatchState.setVisibility(View.VISIBLE);
                if (viewModel.matchInfo.getValue().getExtra_time() > 0) {
                    txvExtraTime.setVisibility(View.VISIBLE);
                    txvExtraTime.setText("+" + viewModel.matchInfo.getValue().getExtra_time());
                    ((ConstraintLayout.LayoutParams) txvMatchTime.getLayoutParams()).bottomMargin = (int) getContext().getResources()
                            .getDimension(R.dimen._3sdp);
                } else {
                    txvExtraTime.setVisibility(View.GONE);
                    ((ConstraintLayout.LayoutParams) txvMatchTime.getLayoutParams()).bottomMargin = 0;
                }
                stopTimer();
                MatchProfileViewModel model = viewModel;
                // The local live timer starts only until a pushed time has arrived. Once
                // onMessageEvent sets liveTimeUpdated, incoming events alone move the clock.
                if (!model.liveTimeUpdated) {
                    LiveTimerRunnable liveTimerRunnable = new LiveTimerRunnable(this);
                    model.timerRunnable = liveTimerRunnable;
                    model.handler.postDelayed(liveTimerRunnable, 0L);
                }
                startBlinking();
                break;
            }
            // "3" and "4" both show the kickoff time in grey with a status row and hide the
            // countdown. They differ only in the row's text, icon and icon tint.
            case "3":
                setMatchTime();
                txvRemaining.setVisibility(View.GONE);
                txvMatchDate.setTextColor(getContext().getResources().getColor(R.color.font_gray2));
                txvTimeAmPm.setTextColor(getContext().getResources().getColor(R.color.font_gray2));
                linearDelay.setVisibility(View.VISIBLE);
                txtDelayText.setText(getContext().getResources().getString(R.string.delayed));
                imgDelayIcon.setImageResource(R.drawable.ic_timeleft);
                ImageViewCompat.setImageTintList(imgDelayIcon, ColorStateList.valueOf(getResources().getColor(R.color.font_gray2)));
                break;
            case "4":
                setMatchTime();
                txvRemaining.setVisibility(View.GONE);
                txvMatchDate.setTextColor(getContext().getResources().getColor(R.color.font_gray2));
                txvTimeAmPm.setTextColor(getContext().getResources().getColor(R.color.font_gray2));
                linearDelay.setVisibility(View.VISIBLE);
                txtDelayText.setText(getContext().getResources().getString(R.string.cancelled));
                imgDelayIcon.setImageResource(R.drawable.ic_cancel_circle);
                ImageViewCompat.setImageTintList(imgDelayIcon, ColorStateList.valueOf(getResources().getColor(R.color.red5)));
                break;
            // "5" shows only the stopped row.
            case "5":
                linearStopped.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Tabs are built once per ViewModel. tabsLoaded is set only after setupTabs succeeds, so a
        // failure makes the next bind try again.
        if (!viewModel.tabsLoaded) {
            ArrayList fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            MatchProfileViewModel model = viewModel;
            // The count starts at 2 and gains one for each optional section found below: timeline,
            // lineups, stats, videos, standings and players.
            model.tabsCount = 2;
            try {
                // Standings are on if either the launch flag or the match's has_standings value is
                // 1. A value that isn't a number keeps the launch flag.
                model.hasStandings = model.hasStandings || Integer.parseInt(model.matchInfo.getValue().getHas_standings()) == 1;
            } catch (Exception e) {}

            boolean hasTimeline;
            try {
                if (Integer.parseInt(viewModel.matchInfo.getValue().getHas_timeline()) == 1) {
                    viewModel.tabsCount++;
                    hasTimeline = true;
                } else {
                    hasTimeline = false;
                }
            } catch (Exception e) {
                Timber.d("ERRRRRRRRORTIMELINE2: " + e.getMessage());
                hasTimeline = false;
            }

            boolean hasLineups;
            try {
                if (viewModel.matchInfo.getValue() != null
                        && (viewModel.matchInfo.getValue().getHas_team_a_formation() == 1 || viewModel.matchInfo.getValue().getHas_team_b_formation() == 1)) {
                    viewModel.tabsCount++;
                    hasLineups = true;
                } else {
                    hasLineups = false;
                }
            } catch (Exception e) {
                Timber.d("ERRRRRRRRORTIMELINE2: " + e.getMessage());
                hasLineups = false;
            }

            boolean hasStats;
            try {
                if (viewModel.matchInfo.getValue() != null && viewModel.matchInfo.getValue().getHas_stats() == 1) {
                    viewModel.tabsCount++;
                    hasStats = true;
                } else {
                    hasStats = false;
                }
            } catch (Exception e) {
                Timber.d("ERRRRRRRRORTIMELINE2: " + e.getMessage());
                hasStats = false;
            }

            boolean hasVideos;
            try {
                hasVideos = Integer.parseInt(viewModel.matchInfo.getValue().getHas_videos()) == 1;
            } catch (Exception e) {
                hasVideos = false;
            }
            if (hasVideos) {
                try {
                    viewModel.tabsCount++;
                } catch (Exception e) {}
            }

            try {
                Timber.d("THEHASIS: " + viewModel.matchInfo.getValue().getHas_standings());
                if (viewModel.hasStandings) {
                    viewModel.tabsCount++;
                }
            } catch (Exception e) {
                Timber.d("THEHASISERROR: " + e.getMessage());
            }
            try {
                // Players follow the same either-or rule, and the result is stored back so the
                // scorers tab below sees it.
                if (viewModel.hasPlayers || Integer.parseInt(viewModel.matchInfo.getValue().getHas_players()) == 1) {
                    viewModel.tabsCount++;
                    viewModel.hasPlayers = true;
                }
            } catch (Exception e) {}

            viewModel.matchInfo.getValue().getDep_id();
            Timber.d("DEPID1: " + viewModel.depId);
            // The match's dep id replaces the one from arguments only when it is present,
            // non-empty and not "0". Otherwise the argument value goes to the standings and
            // scorers tabs.
            if (viewModel.matchInfo.getValue().getDep_id() != null && !viewModel.matchInfo.getValue().getDep_id().equals("") && !viewModel.matchInfo.getValue().getDep_id().equals("0")) {
                viewModel.depId = Integer.parseInt(viewModel.matchInfo.getValue().getDep_id());
            }

            // Tab order is fixed: timeline, details, lineups, videos, statistics, news, user
            // space, standings, scorers, with each optional one left out when absent. With
            // timeline and lineups present, lineups sits at index 2, and lineupTabIndex records
            // that.
            if (hasTimeline) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                int liveId = viewModel.liveId;
                int liveStatus = Integer.parseInt(viewModel.matchInfo.getValue().getLive_stu());
                Bundle bundle = new Bundle();
                bundle.putInt("extra_live_id", liveId);
                bundle.putInt("extra_match_live_stu", liveStatus);
                // Each tab fragment already held by the child fragment manager under its tag is
                // reused, so rebuilding the tabs adds no second copy.
                TimelineFragment timelineFragment = (TimelineFragment) childFragmentManager.findFragmentByTag(TimelineFragment.TAG);
                if (timelineFragment == null) {
                    timelineFragment = new TimelineFragment();
                }
                try {
                    timelineFragment.setArguments(bundle);
                } catch (Exception e) {}
                viewModel.timelineFragment = timelineFragment;
                titles.add("  " + getResources().getString(R.string.timeline) + "  ");
                fragments.add(viewModel.timelineFragment);
            }

            MatchInfoFragment matchInfoFragment = (MatchInfoFragment) getChildFragmentManager().findFragmentByTag(MatchInfoFragment.TAG);
            viewModel.matchInfoFragment = matchInfoFragment == null ? new MatchInfoFragment() : matchInfoFragment;
            titles.add(getResources().getString(R.string.details));
            fragments.add(viewModel.matchInfoFragment);

            if (hasLineups) {
                boolean hasCustomSelection;
                int customSelection;
                // The lineup's custom-selection extras are forwarded only when the has-custom flag
                // is true. Missing arguments mean no custom selection.
                if (getArguments() != null) {
                    if (getArguments().containsKey("extra_lineup_has_custom_selection")) {
                        hasCustomSelection = getArguments().getBoolean("extra_lineup_has_custom_selection");
                    } else {
                        hasCustomSelection = false;
                    }
                    if (getArguments().containsKey("extra_lineup_custom_selection")) {
                        customSelection = getArguments().getInt("extra_lineup_custom_selection", 0);
                    } else {
                        customSelection = 0;
                    }
                } else {
                    hasCustomSelection = false;
                    customSelection = 0;
                }
                FragmentManager childFragmentManager = getChildFragmentManager();
                int liveId = viewModel.liveId;
                Bundle bundle = new Bundle();
                bundle.putInt("extra_live_id", liveId);
                if (hasCustomSelection) {
                    bundle.putBoolean("extra_lineup_has_custom_selection", hasCustomSelection);
                    bundle.putInt("extra_lineup_custom_selection", customSelection);
                }
                LineupFragment lineupFragment = (LineupFragment) childFragmentManager.findFragmentByTag(LineupFragment.TAG);
                if (lineupFragment == null) {
                    lineupFragment = new LineupFragment();
                }
                try {
                    lineupFragment.setArguments(bundle);
                } catch (Exception e) {}
                viewModel.lineupFragment = lineupFragment;
                titles.add("  " + getResources().getString(R.string.lineups) + "  ");
                fragments.add(viewModel.lineupFragment);
                viewModel.lineupTabIndex = fragments.size() - 1;
            }

            if (hasVideos) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                // The videos fragment gets only the status value, not the live id.
                int liveStatus = Integer.parseInt(viewModel.matchInfo.getValue().getLive_stu());
                MatchVideosFragment videosFragment = (MatchVideosFragment) childFragmentManager.findFragmentByTag(MatchVideosFragment.TAG);
                if (videosFragment == null) {
                    videosFragment = new MatchVideosFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("extra_match_live_stu", liveStatus);
                videosFragment.setArguments(bundle);
                viewModel.videosFragment = videosFragment;
                titles.add(getResources().getString(R.string.video));
                fragments.add(viewModel.videosFragment);
                viewModel.videosTabIndex = fragments.size() - 1;
            }

            if (hasStats) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                int liveId = viewModel.liveId;
                List<StatisticsObject> stats = viewModel.matchInfo.getValue().getStats();
                Bundle bundle = new Bundle();
                bundle.putInt("extra_live_id", liveId);
                // Stats go along as JSON only when exactly two entries exist; otherwise the
                // fragment gets only the live id.
                if (stats != null && stats.size() == 2) {
                    bundle.putString("extra_match_stats", new Gson().toJson(stats, new TypeToken<List<StatisticsObject>>() {
                    }.getType()));
                }
                StatisticsFragment statisticsFragment = (StatisticsFragment) childFragmentManager.findFragmentByTag(StatisticsFragment.TAG);
                if (statisticsFragment == null) {
                    statisticsFragment = new StatisticsFragment();
                }
                try {
                    statisticsFragment.setArguments(bundle);
                } catch (Exception e) {}
                viewModel.statsFragment = statisticsFragment;
                titles.add("  " + getResources().getString(R.string.statistics) + "  ");
                fragments.add(viewModel.statsFragment);
                viewModel.statsTabIndex = fragments.size() - 1;
            }

            // The news tab is always added, created for this live id with the type "match".
            viewModel.newsFragment = NewsListFragment.newInstance(getChildFragmentManager(), "" + viewModel.liveId, "match");
            titles.add(getResources().getString(R.string.the_news));
            fragments.add(viewModel.newsFragment);

            FragmentManager childFragmentManager = getChildFragmentManager();
            int liveId = viewModel.liveId;
            MatchObject matchObject = viewModel.matchInfo.getValue();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_live_id", liveId);
            // The user space tab is always added, and it gets the whole current match object as
            // JSON.
            bundle.putString("extra_match_info_object", new Gson().toJson(matchObject, new TypeToken<MatchObject>() {
            }.getType()));
            MatchPredictions2Fragment predictionsFragment = (MatchPredictions2Fragment) childFragmentManager.findFragmentByTag(MatchPredictions2Fragment.TAG);
            if (predictionsFragment == null) {
                predictionsFragment = new MatchPredictions2Fragment();
            }
            try {
                predictionsFragment.setArguments(bundle);
            } catch (Exception e) {}
            viewModel.predictionsFragment = predictionsFragment;
            titles.add("  " + getResources().getString(R.string.user_space) + "   ");
            fragments.add(viewModel.predictionsFragment);

            if (viewModel.hasStandings) {
                // Standings and scorers both use the depId settled above and the two team ids
                // parsed from the match.
                viewModel.leagueOrderFragment = OrderLeagueDetailsFragment.newInstance(getChildFragmentManager(), "" + viewModel.depId, false,
                        Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_a()), Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_b()), true, false);
                try {
                    titles.add(getResources().getString(R.string.standings));
                    fragments.add(viewModel.leagueOrderFragment);
                } catch (Exception e) {}
            }

            if (viewModel.hasPlayers) {
                viewModel.playersOrderFragment = OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(), "" + viewModel.depId, false,
                        Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_a()), Integer.parseInt(viewModel.matchInfo.getValue().getTeam_id_b()), "dep",
                        "match_profile", true);
                try {
                    titles.add(getResources().getString(R.string.scorers));
                    fragments.add(viewModel.playersOrderFragment);
                } catch (Exception e) {}
            }

            try {
                // The tab bar's live flag is true only when live_stu is "2" and live_islive is
                // "1". On failure, loading is hidden and the method returns before the header
                // transition listener is set.
                tabsController.setupTabs(getChildFragmentManager(), getActivity(), fragments, titles,
                        viewModel.matchInfo.getValue().getLive_stu().equals("2") && viewModel.matchInfo.getValue().getLive_islive().equals("1"), getView(), appHelper, appMethods,
                        (GlideRequests) Glide.with(this), new MatchTabSelectedListener(this));
            } catch (Exception e) {
                hideLoading();
                return;
            }
            viewModel.tabsLoaded = true;
        }
        // A new header transition listener is set on every bind.
        motionLayout.setTransitionListener(new HeaderTransitionListener(this));
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, since the fragment manager adds it to the
        // container itself.
        return inflater.inflate(R.layout.activity_match_profile, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // EventBus throws when the same subscriber registers twice, and onStart runs each time
            // the screen returns, hence the check. Registration lasts until onDestroy, so events
            // keep arriving while the screen is stopped.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) { }
    }

    @Override
    public void onResume() {

        // For the tracked screen, arguments are reapplied and only the selected tab is asked to
        // refresh. A tab that was never built leaves its ViewModel reference null, and the catch
        // absorbs the resulting exception. super.onResume runs last in every case.
        try {
            if (isTrackingMatch()) {
                readArguments();

                String tab = tabsController.getSelectedTabTitle();
                if (tab.trim().equals(getResources().getString(R.string.timeline))) {
                    viewModel.timelineFragment.refreshTimeline();

                } else if (tab.trim().equals(getResources().getString(R.string.statistics))) {
                    viewModel.statsFragment.refreshStats();

                } else if (tab.trim().equals(getResources().getString(R.string.lineups))) {
                    viewModel.lineupFragment.refreshLineup();

                } else if (tab.trim().equals(getResources().getString(R.string.video))) {
                    viewModel.videosFragment.showLoading(true);

                } else if (tab.trim().equals(getResources().getString(R.string.the_news))) {
                    viewModel.newsFragment.fetchNews(true, false);

                } else if (tab.trim().equals(getResources().getString(R.string.user_space))) {
                    viewModel.predictionsFragment.loadPredictions();

                } else if (tab.trim().equals(getResources().getString(R.string.standings))) {
                    viewModel.leagueOrderFragment.fetchStandings(true, viewModel.leagueOrderFragment.viewModel.depId);

                } else if (tab.trim().equals(getResources().getString(R.string.scorers))) {
                    viewModel.playersOrderFragment.updateData();
                }

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception er) {
                er.printStackTrace();
            }
        }

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Only the tab bar reacts to rotation; other orientation values are ignored.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    tabsController.onLandscape();

                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    tabsController.onPortrait();

                    break;
            }
        } catch (Exception e) { }
    }

    /**
     * Order matters here. readArguments runs first so liveId, matchInfo and the transition names
     * are in the ViewModel before views are bound. A match already held is shown at once; then
     * loading is shown when a live id is known, and finally the click listeners are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null) return;

        readArguments();

        txvTeam1Title = (TextView) view.findViewById(R.id.txv_title_match_profile1);
        txvTeam2Title = (TextView) view.findViewById(R.id.txv_title_match_profile2);
        imgTeam1 = (ImageView) view.findViewById(R.id.imgview_team1_match_profile);
        imgTeam2 = (ImageView) view.findViewById(R.id.imgview_team2_match_profile);
        txvMatchTime = (TextView) view.findViewById(R.id.txv_time_match_profile);
        txvExtraTime = (TextView) view.findViewById(R.id.txv_extra_time);
        txvMatchState = (TextView) view.findViewById(R.id.txv_time_match_current_state_profile);
        liveIndicator = view.findViewById(R.id.txv_time_match_current_now_profile);
        txvMatchDate = (TextView) view.findViewById(R.id.txv_time_match_profile2);
        txvTimeAmPm = (TextView) view.findViewById(R.id.txv_time_am);
        txvGoalsTeam2 = (TextView) view.findViewById(R.id.txv_goals_team2_match_profile);
        txvGoalsTeam1 = (TextView) view.findViewById(R.id.txv_goals_team1_match_profile);
        loadingProgress = (CircularProgressBar) view.findViewById(R.id.loading_progress);
        txvRemaining=(TextView) view.findViewById(R.id.txv_remine_match_profile);
        txvDone=(TextView) view.findViewById(R.id.txv_done);
        linearDelay=(LinearLayout) view.findViewById(R.id.linear_delay);
        linearStopped=(LinearLayout) view.findViewById(R.id.linear_stopped);
        imgDelayIcon=(ImageView) view.findViewById(R.id.img_delay_icon);
        txtDelayText=(TextView) view.findViewById(R.id.txt_delay_text);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        imgHeader=view.findViewById(R.id.imageView4);
        btnBack=view.findViewById(R.id.btn_back);
        frameShare=view.findViewById(R.id.frame_share);
        motionLayout = view.findViewById(R.id.relative);
        noInternetLayout = view.findViewById(R.id.no_internet);
        FrameLayout relativeLayout = view.findViewById(R.id.hambourger);

        // The frame behind this view is shown only for Arabic sessions.
        if(sessionManager.isArabic()){
            relativeLayout.setVisibility(View.VISIBLE);
        }else {
            relativeLayout.setVisibility(View.GONE);
        }

        if(getActivity() != null) {
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerLayout);
        }


        if (Build.VERSION.SDK_INT >= 21) {
            // These are the names read from the transition extras, so the logos can take part in
            // the shared-element enter transition set in onCreate.
            imgTeam1.setTransitionName(viewModel.transitionName1);
            imgTeam2.setTransitionName(viewModel.transitionName2);
        }

        // When matchInfo already holds a match, from match_data or from a retained ViewModel, its
        // live id replaces the one from arguments. The header is then bound without waiting for a
        // fetch. For a match with live_stu "2", decreaseActualMin is applied before binding.
        LiveData<MatchObject> l = viewModel.matchInfo;
        if (l != null)
        {
            viewModel.liveId = l.getValue().getLive_id();
            Timber.d("THELIVEID: "+viewModel.liveId);
            if (viewModel.matchInfo.getValue().getLive_stu().equals("2")) viewModel.matchInfo.getValue().decreaseActualMin();
            bindMatchData();
            hideLoading();
            removeShimmer();
        }

        try {
            // A positive live id shows the progress bar and starts the shimmer; without one,
            // loading is simply hidden.
            if (viewModel.liveId > 0) {
                loadingProgress.setVisibility(View.VISIBLE);
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
            }
            else {
                hideLoading();
            }
        } catch (Exception e) { }

        imgTeam1.setOnClickListener(new HomeTeamClickListener(this));
        imgTeam2.setOnClickListener(new AwayTeamClickListener(this));

        // With both a comment id and a news id, the match is loaded and MainActivity opens the
        // comment reply screen for that news id and comment. If the fragment is no longer added,
        // super runs and the method returns before the back and share listeners are attached.
        if(viewModel.commentId > 0 && viewModel.newsId > 0){
            loadMatchData( true);
            if(!isAdded()){
                super.onViewCreated(view, savedInstanceState);
                return;
            }
            ((MainActivity) getActivity()).openCommentReplyScreen(viewModel.newsId + "", viewModel.commentId, 3);
        }

        btnBack.setOnClickListener(new BackClickListener(this));
        frameShare.setOnClickListener(new ShareClickListener(this));

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily, scoped to this fragment and built with the base class's
        // viewModelFactory. Later calls return the same instance.
        if(viewModel == null) viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchProfileViewModel.class);

        return viewModel;
    }

    @Override
    public void resumeFragment() {
        // Runs the full onResume refresh first. Then, for the user space tab, it resumes comments,
        // and for the details tab it calls the info fragment's onResume directly.
        onResume();

        try {
            if(isTrackingMatch()){
                String tab = tabsController.getSelectedTabTitle();
                if(tab.trim().equals(getResources().getString(R.string.user_space) )){
                    viewModel.predictionsFragment.resumeComments();
                }

                if(tab.trim().equals(getResources().getString(R.string.details))){
                    viewModel.matchInfoFragment.onResume();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startBlinking() {
        // Starts only when tryShowLiveIndicator allows it. The alpha goes from 1 to 0.1 over 1 s,
        // reversing forever; a repeat count of -1 is Animation.INFINITE.
        if ( ! tryShowLiveIndicator()) {
            return;
        }

        liveIndicator.setAlpha(1f);
        AlphaAnimation anim = new AlphaAnimation(1 , 0.1f);

        anim.setDuration(1000);
        anim.setRepeatCount(-1);
        anim.setRepeatMode(Animation.REVERSE);

        // Each start, repeat and end checks the conditions again, so the indicator hides itself at
        // the next repeat once the state label, done label or status changes.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation){
                tryShowLiveIndicator();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tryShowLiveIndicator();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                tryShowLiveIndicator();
            }
        });

        liveIndicator.startAnimation(anim);
    }

    /**
     * Cancels whichever runnable was last stored in the ViewModel. bindMatchData calls this before
     * posting each new one, so an old timer is removed first. A null handler or ViewModel is
     * ignored.
     */
    public void stopTimer(){
        try{
            MatchProfileViewModel model = viewModel;
            model.handler.removeCallbacks(model.timerRunnable);
        }catch (Exception e){ }
    }

    public boolean isFragmentSafe() {
        return true;
    }

    /**
     * Writes the time left before kickoff into txvRemaining, with diff in milliseconds. Whole days
     * come from comparing the date part of methods.currentDateTime() with the date part after
     * adding diff's minutes. Both strings must begin with a yyyy-MM-dd token; otherwise days stays
     * 0.
     */
    public void updateCountdown(long diff) {
        String todayString = methods.currentDateTime();
        String dateString = methods.currentDateTime();
        dateString = methods.addMinutes(dateString, (int) ((diff / 1000) / 60));

        int days = 0;
        try {
            String todayDate = todayString.split(" ")[0];
            String matchDate = dateString.split(" ")[0];
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = format.parse(todayDate);
            long difference = format.parse(matchDate).getTime() - date.getTime();
            days = (int) TimeUnit.MILLISECONDS.toDays(difference);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String line;
        // More than one calendar day away shows the "after N days" text.
        if (days > 1) line = getResources().getString(R.string.after) + " " + days + " " + getResources().getString(R.string.days) + " ";
        else {
            // Otherwise diff becomes hh:mm:ss with zero padding, so 3,723,000 ms reads "01:02:03".
            int seconds = (int) ((diff / 1000)) % 60 ;
            int minutes = (int) ((diff / (1000*60)) % 60);
            int hours   = (int) ((diff / (1000*60*60)) % 24);
            int days2   = (int) ((diff / (1000*60*60*24)));
            String hours2 = hours + "";
            String minutes2 = minutes + "";
            String seconds2 = seconds + "";
            hours2 = ( hours < 10 ? ("0" +hours ) :hours2);
            minutes2 = ( minutes < 10 ? ("0" +minutes ): minutes2)  ;
            seconds2 = ( seconds < 10 ? ("0" +seconds ): seconds2) ;


            line = ( hours2+ ":" + minutes2 + ":" +seconds2 );
            // When all parts are zero or negative, the label reads start soon. A diff of at least
            // one full day reads tomorrow instead of the clock; for example, 25 hours gives days2
            // 1.
            if (days2 <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
                line = getResources().getString(R.string.start_soon);
            }else{
                if (days2 == 1) {
                    line = getResources().getString(R.string.tomorrow);
                }


            }
        }
        txvRemaining.setText(line);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventUpdatedCurrentTime messageEventUpdatedCurrentTime) {
        // Runs on the main thread, and only events whose id matches this screen's live id apply.
        // Setting liveTimeUpdated keeps bindMatchData from restarting the local live timer.
        if (messageEventUpdatedCurrentTime.getMessage().getId() == viewModel.liveId) {
            Timber.d("TheCurrentTimeMessage: " + messageEventUpdatedCurrentTime.getMessage().getCurrentTime());

            viewModel.liveTimeUpdated = true;
            updateLiveTime(messageEventUpdatedCurrentTime.getMessage().getCurrentTime());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Timber.d("requestCode: "+requestCode);
        // Only request code 123 is handled here: if granted, the share is tried again; if refused,
        // a toast is shown. An empty result array throws and is only logged. Every other code goes
        // to the base class.
        if(requestCode == 123){
            try {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    loadSelectedTab();
                }else {
                    AppUtils.showToast(getContext(),getResources().getString(R.string.failes_to_get_permession),1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering pairs with the check in onStart. The timer is cancelled as well,
            // because its handler lives in the ViewModel, which can outlive this fragment.
            EventBus.getDefault().unregister(this);
            stopTimer();
        } catch (Exception e) { }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The move transition becomes the shared-element enter transition, so the logos named
            // in onViewCreated animate in from the opening screen.
            if (Build.VERSION.SDK_INT >= 21) {
                TransitionInflater slide = TransitionInflater.from(getContext());
                setSharedElementEnterTransition(slide.inflateTransition(android.R.transition.move));
            }
        } catch (Exception e) { }
    }
}

package com.garvotro.yallashoot.screens.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.TimelineObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.VideoRepository;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;
import com.garvotro.yallashoot.screens.leagues.allLeagues.LeaguesActivity;
import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container.OrderLeagueDetailsActivity;
import com.garvotro.yallashoot.screens.main.search.SearchActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyBottomSheetFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyIndependentFragment;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;
import com.garvotro.yallashoot.screens.notification.NotificationActivity;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;
import com.garvotro.yallashoot.screens.setting.timezone.TimeZoneFragment;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;
import com.garvotro.yallashoot.screens.users.usersPoints.UserPointsActivity;
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment;
import com.garvotro.yallashoot.utility.CircleImageView;
import com.garvotro.yallashoot.utility.eventBus.MessageChangeVideoSettingsToNormal;
import com.garvotro.yallashoot.utility.eventBus.MessageEventOpenSelectTimeZoneDialog;
import com.garvotro.yallashoot.utility.eventBus.MessageTrueTimeInitialized;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvotro.yallashoot.utility.dialog.BottomSheetListDialog;
import com.garvotro.yallashoot.utility.dialog.BottomSheetListItem;

import com.garvotro.yallashoot.AppUtils;
import app.football.client.core.ads.AdManager;
import app.football.client.core.ads.AdsInitListener;
import app.football.client.core.ads.banner.BannerFragment;
import app.football.client.core.base.BaseActivity;
import com.garvotro.yallashoot.core.base.BaseFragment;
import app.football.client.core.config.UserProfileHelper;
import app.football.client.core.data.DataManager;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.helper.FirebaseHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import app.football.client.core.resources.ResourceHelper;
import app.football.client.core.time.TimeHelper;
import app.football.client.core.viewmodel.AppViewModel;
import app.football.client.screens.account.profile.AccountInfoFragment;
import app.football.client.screens.account.profile.LogoutCallback;
import app.football.client.screens.main.AudienceInitListener;
import app.football.client.screens.main.DeferredSetupTask;
import app.football.client.screens.main.InitialSetupTask;
import app.football.client.screens.main.LanguageSelectListener;
import app.football.client.screens.main.LoginClickListener;
import app.football.client.screens.main.LogoutCancelListener;
import app.football.client.screens.main.LogoutConfirmListener;
import app.football.client.screens.main.MainRepository;
import app.football.client.screens.main.ProfileClickListener;
import app.football.client.screens.main.ProfileImageListener;
import app.football.client.screens.main.ServerSelectListener;
import app.football.client.screens.matches.matchprofile.timeline.goalcomment.VideoTypeToken;
import app.football.client.screens.matches.matchprofile.timeline.goalcomment.comments.reply.CommentTypeToken;
import app.football.client.screens.matches.order.MatchOrderDialog;
import app.football.client.screens.players.playerprofile.PlayerTypeToken;
import app.football.client.screens.setting.info.InfoFragment;
import app.football.client.screens.setting.sheet.SheetFragment;
import com.garvotro.yallashoot.screens.setting.timezone.SelectTimeZoneDialog;
import app.football.client.screens.teams.teamprofile.TeamTypeToken;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.UiModeHelper;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as both the drawer's slide listener, which moves contentFrame along with the drawer, and
 * the listener for the drawer's menu items.
 */
public class MainActivity extends BaseActivity<AppViewModel> implements DrawerLayout.DrawerListener, NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = MainActivity.class.getSimpleName() + ": ";
    /**
     * Supplies the base URL that updateNavigationHeader puts in front of the stored user image
     * name.
     */
    @Inject
    public UserProfileHelper userProfile;

    @Inject
    public FirebaseHelper sessionHelper;

    @Inject
    public WorkManagerEnqueueHelper workManagerHelper;

    /**
     * The drawer that holds navigationView; every open or close here uses GravityCompat.START.
     */
    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    /**
     * Shifted sideways by onDrawerSlide so the content follows the opening drawer.
     */
    public FrameLayout contentFrame;

    /**
     * Parts of the drawer header; updateNavigationHeader changes their gravity and click listener
     * depending on whether a user is logged in.
     */
    public LinearLayout profileLayout, profileTextLayout;

    /**
     * Shows the logo while logged out; while logged in, the user's picture is fetched by Glide and
     * handed to ProfileImageListener.
     */
    public CircleImageView profileImage;

    public TextView profileTitleText, profileSubtitleText;

    /**
     * Found in onCreate from R.id.frame_banner; openAdBannerFragment puts BannerFragment into this
     * frame, and showBanner and hideBanner toggle its visibility.
     */
    public View bannerFrame;

    /**
     * The tutorial's "next" control; onBackPressed calls performClick on it to move the tutorial
     * on when it is at its last step.
     */
    public ConstraintLayout tutorialLayout;

    /**
     * Visible only while the tutorial is showing; showOnboarding and onBackPressed both null-check
     * it before use.
     */
    public LinearLayout tutorialContainer;

    /**
     * Its text is compared with R.string.finish to tell whether the tutorial is on its final step.
     */
    public TextView tutorialNextText, tutorialSettingText;

    public View tutorialImageOne, tutorialImageTwo;

    /**
     * updateNavigationHeader does nothing while this is null.
     */
    public MenuItem profileMenuItem;

    /**
     * Holds the preference editor used for the server choice ("selected_server"), the notification
     * sound URIs and the tutorial flag; every write is followed by commit, so it is written
     * synchronously.
     */
    @Inject
    public SharedPreferencesHelper sharedPreferences;

    /**
     * isDarkMode chooses the navigation bar colour in applyNavigationBarColor.
     */
    @Inject
    public UiModeHelper deviceHelper;

    /**
     * isArabic switches dialogs, drawer sliding and shimmer to right-to-left, and also picks the
     * highlighted language in showLanguageDialog.
     */
    @Inject
    public SessionManager localeHelper;

    @Inject
    public DataManager dataManager;

    /**
     * onDestroy removes this helper's listener from its registry.
     */
    @Inject
    public TimeHelper timeHelper;

    @Inject
    public ResourceHelper resourceHelper;

    /**
     * openUrl opens video links that the in-app player does not handle, either right away or after
     * the interstitial ad closes.
     */
    @Inject
    public AppMethods notificationHelper;

    /**
     * Provides the usage counter and the interstitial controller that showAdOrRun works from.
     */
    @Inject
    public AdManager adManager;

    /**
     * getVideoByID resolves an app-video deep link id into a VideoObject.
     */
    @Inject
    public VideoRepository videoRepository;

    /**
     * Opens one order page per type under tag OrderLeaguesActivity.TAG + type. Nothing happens
     * once the activity is finishing or destroyed, or when fm.isStateSaved() is true.
     */
    public static void openOrderLeaguesFragment(MainActivity activity, int type) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // Each type gets its own fragment and back-stack entry, so the drawer's standings (12) and
        // scorers (13) pages live side by side; e.g. type 13 uses the tag OrderLeaguesActivity.TAG
        // + "13".
        String tag = OrderLeaguesActivity.TAG + type;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new OrderLeaguesActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_page_type", type);
        // In androidx, setArguments throws IllegalStateException on a fragment whose manager has
        // saved its state. The exception is swallowed, and the fragment keeps its earlier
        // arguments.
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        // Flag 0 pops only the entries above the one named tag, leaving the existing fragment on
        // top without recreating it, so the new bundle is read only if the fragment reads its
        // arguments again.
        if (fragment.isAdded()) {
            activity.getSupportFragmentManager().popBackStackImmediate(tag, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    public static void openNotificationFragment(MainActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // A single tag is used, so there is at most one notification page in the stack.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(NotificationActivity.TAG);
        if (fragment == null) {
            fragment = new NotificationActivity();
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            activity.getSupportFragmentManager().popBackStackImmediate(NotificationActivity.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, NotificationActivity.TAG);
            transaction.addToBackStack(NotificationActivity.TAG);
            transaction.commit();
        }
    }

    /**
     * Set by showAdOrRun when it puts off opening a link until an ad has had time to load.
     * openVideoPlayer drops calls made within videoOpenDelayMs of it, and the delayed retry sets
     * it back to 0.
     */
    public long lastVideoOpenTime = 0;
    /**
     * Milliseconds both for the wait before retrying a link whose ad has not loaded and for the
     * window in which repeated video opens are ignored.
     */
    public long videoOpenDelayMs = 2000;
    /**
     * True when a link was opened without showing the loaded or loading ad; onResume clears it and
     * shows the interstitial if one is loaded by then.
     */
    public boolean pendingAdAction = false;
    /**
     * Set true in onResume and false in onStop and onDestroy; showAdOrRun shows an ad only while
     * it is true.
     */
    public boolean isResumed = true;

    // Glide's manager fragment and the banner fragment may sit on top of the visible fragment and are skipped
    public final void resumeOrStopFragments(boolean forceUpdate) {
        // The top real fragment is resumed and every fragment below it is stopped. For example,
        // with [Main, Matches, News, glide] after a pop from 5 fragments, index 3 is Glide's, so
        // index 2 (News) is resumed; index 2 is skipped in the stop branch, and indexes 0 and 1
        // are stopped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        fragments.size();
        int lastCount = appState.fragmentCount;

        for (int i = 0; i < fragments.size(); i++) {
            fragments.size();
            getSupportFragmentManager().getFragments().get(i).getTag();
            if (i == fragments.size() - 1) { //last element
                // The top is resumed only on a forced call or when the stack has not grown since
                // the last call, as tracked by appState.fragmentCount; e.g. going from 5 to 4
                // fragments qualifies, while going from 4 to 5 does not.
                if (forceUpdate || appState.fragmentCount >= fragments.size()) {
                    if (fragments.get(i).getTag() != null && (fragments.get(i).getTag().equals("com.bumptech.glide.manager") || fragments.get(i).getTag().equals(BannerFragment.TAG))) {
                        try {
                            // When the fragment below the top overlay is itself an overlay
                            // (Glide's and the banner's both on top), the resume goes two places
                            // down. A list holding only overlays raises an index exception, which
                            // is printed.
                            if (fragments.get(i - 1).getTag() == null || !(fragments.get(i - 1).getTag().equals("com.bumptech.glide.manager") || fragments.get(i - 1).getTag().equals(BannerFragment.TAG))) {
                                if (fragments.get(i - 1) instanceof BaseFragment) {
                                    ((BaseFragment) fragments.get(i - 1)).resumeFragment();
                                } else {
                                    fragments.get(i - 1).onResume();
                                }
                            } else {
                                if (fragments.get(i - 2) instanceof BaseFragment) {
                                    ((BaseFragment) fragments.get(i - 2)).resumeFragment();
                                } else {
                                    fragments.get(i - 2).onResume();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The overlay itself is neither resumed nor stopped.
                        continue;
                    }

                    // BaseFragment subclasses get their own resume and stop hooks; other fragments
                    // have onResume or onStop called on them directly.
                    if (fragments.get(i) instanceof BaseFragment) {
                        ((BaseFragment) fragments.get(i)).resumeFragment();
                    } else {
                        fragments.get(i).onResume();
                    }
                }
            } else {
                // These three checks skip stopping the fragment that sits just under one or two
                // overlays, since that fragment is the visible screen being resumed above.
                if (i == fragments.size() - 2 && (fragments.get(i + 1).getTag() != null && (fragments.get(i + 1).getTag().equals("com.bumptech.glide.manager") || fragments.get(i + 1).getTag().equals(BannerFragment.TAG))))
                    continue;
                if (i == fragments.size() - 3 && fragments.get(i + 2).getTag() != null && (fragments.get(i + 2).getTag().equals("com.bumptech.glide.manager") && (fragments.get(i + 1).getTag() != null && (fragments.get(i + 1).getTag().equals(BannerFragment.TAG))))) {
                    continue;
                }
                if (i == fragments.size() - 3 && fragments.get(i + 2).getTag() != null && (fragments.get(i + 2).getTag().equals(BannerFragment.TAG) && (fragments.get(i + 1).getTag() != null && (fragments.get(i + 1).getTag().equals("com.bumptech.glide.manager"))))) {
                    continue;
                }
                if (fragments.get(i) instanceof BaseFragment) {
                    ((BaseFragment) fragments.get(i)).stopFragment();
                } else {
                    fragments.get(i).onStop();
                }
            }
        }

        // Saved for the next call's growth check in the last-element branch.
        appState.fragmentCount = fragments.size();
    }

    /**
     * Shows English, Arabic and Cancel in a bottom sheet, with the current language in the accent
     * colour. LanguageSelectListener receives the dialog together with the choice.
     */
    public void showLanguageDialog() {
        ArrayList<BottomSheetListItem> items = new ArrayList<>();

        BottomSheetListItem itemEn = new BottomSheetListItem(getResources().getText(R.string.english).toString(), R.color.font);
        BottomSheetListItem itemAr = new BottomSheetListItem(getResources().getText(R.string.arabic).toString(), R.color.font);
        BottomSheetListItem cancelItem = new BottomSheetListItem(getResources().getText(R.string.cancel).toString(), R.color.font_gray);

        if (localeHelper.isArabic()) {
            itemAr.textColor = R.color.colorAccent;
        } else {
            itemEn.textColor = R.color.colorAccent;
        }
        items.add(itemEn);
        items.add(itemAr);
        items.add(cancelItem);

        BottomSheetListDialog dialog = new BottomSheetListDialog(this);
        dialog.title = getResources().getString(R.string.app_language);
        dialog.titleColor = R.color.font_black;
        dialog.subtitle = getResources().getString(R.string.select_your_language);
        dialog.subtitleColor = R.color.font_gray;
        dialog.backgroundColor = R.color.card_white_bck;
        // Right-to-left layout follows the current language, as in every dialog built here.
        dialog.rightToLeft = localeHelper.isArabic();

        LanguageSelectListener listener = new LanguageSelectListener(this, dialog);
        dialog.mode = 1;
        dialog.items = items;
        dialog.listener = listener;
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), BottomSheetListDialog.TAG);
    }

    /**
     * Offers the primary and secondary servers in a bottom sheet; ServerSelectListener gets the
     * dialog together with the chosen row.
     */
    public void showServerDialog() {
        ArrayList<BottomSheetListItem> items = new ArrayList<>();

        BottomSheetListItem item1 = new BottomSheetListItem(getResources().getText(R.string.primary_server).toString(), R.color.font);
        BottomSheetListItem item2 = new BottomSheetListItem(getResources().getText(R.string.secondary_server).toString(), R.color.font);
        BottomSheetListItem cancelItem = new BottomSheetListItem(getResources().getText(R.string.cancel).toString(), R.color.font_gray);

        // A stored "selected_server" of 1, or no stored value, highlights the primary server; any
        // other value highlights the secondary one.
        if (sharedPreferences.sharedPreferences.getInt("selected_server", 1) == 1) {
            item1.textColor = R.color.colorAccent;
        } else {
            item2.textColor = R.color.colorAccent;
        }
        items.add(item1);
        items.add(item2);
        items.add(cancelItem);

        BottomSheetListDialog dialog = new BottomSheetListDialog(this);
        dialog.title = getResources().getString(R.string.provider);
        dialog.titleColor = R.color.font_black;
        dialog.subtitle = getResources().getString(R.string.choose_services_provider);
        dialog.subtitleColor = R.color.font_gray;
        dialog.backgroundColor = R.color.card_white_bck;
        dialog.rightToLeft = localeHelper.isArabic();

        ServerSelectListener listener = new ServerSelectListener(this, dialog);
        dialog.mode = 1;
        dialog.items = items;
        dialog.listener = listener;
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), BottomSheetListDialog.TAG);
    }

    /**
     * Opens the screen an intent asks for, either through "extra_destination_id" or through a deep
     * link. Any exception, including a bad link, ends in the error toast.
     */
    public void handleIntentDestination(Intent intent) {
        Timber.d("checkSubFragment");
        try {
            // Ignored when handling is switched off, or when the system relaunched the activity
            // from recents with the old intent (FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY), so a stale
            // intent does not reopen its screen.
            if (!appState.shouldHandleIntent || (appState.shouldHandleIntent && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0))
                return;
            if (intent.getExtras() != null && intent.getExtras().containsKey("extra_destination_id")) {
                int desId = intent.getExtras().getInt("extra_destination_id");
                Timber.d("THEDESTINIATION: " + desId);
                // Destination 1 opens nothing and leaves the flag set. Any other id clears
                // shouldHandleIntent so the same intent is not handled twice; 2 opens a goal
                // comment, 3 a match, 4 a news item, 5 settings and 6 a video, and other ids open
                // nothing.
                if (desId != 1) {
                    appState.shouldHandleIntent = false;
                    if (desId == 2) {
                        openGoalComment(intent.getExtras(), null, -1, true);
                    } else if (desId == 3) {
                        openMatchProfile(intent.getExtras(), 0, null, null, null, null, true);
                    } else if (desId == 4) {
                        openNewsDetail(new NewsObject(
                                intent.getExtras().getString("news_id", "0")), intent.getExtras().getBoolean("extra_from_notification", false), intent.getExtras().getInt("extra_comment_id", 0), true);
                    } else if (desId == 5) {
                        openSettings("", false);
                    } else if (desId == 6) {
                        openVideoPlayer(intent.getExtras(), null, 0, true);
                    }

                    // Resets the "setOpenSubFragment" preference that restartActivity set to true
                    // before restarting with destination 5.
                    if (desId == 5) {
                        setOpenSubFragment(false);
                    }
                }
                return;
            }

            Uri data = intent.getData();

            if (data == null) {
                return;
            }
            Timber.d(data.toString());

            // The app-video path is cut to its first query parameter with "id=" removed. For
            // example, a path "app-video?id=42&s=1" splits on '?' into "app-video" and
            // "id=42&s=1", then on '&' into "id=42", which becomes 42 and is passed to
            // openVideoById.
            if (data.toString().contains("app-video")) {
                String host = data.getScheme() + "://" + data.getHost() + "/";
                String replace = data.toString().replace(host, "");
                String[] splitText = replace.split("\\?");

                if (splitText[0].equals("app-video")) {
                    String split = splitText[1];
                    String[] els = split.split("&");
                    split = els[0];
                    split = split.replace("id=", "");
                    int videoId = Integer.parseInt(split);
                    openVideoById(videoId);
                }
            } else if (data.toString().contains("yalla-sport")) {
                String url = data.toString();
                // The query must be only "p=<number>"; e.g. "…?p=17" opens news 17. A missing
                // query or extra parameters make the split index or parseInt throw, which ends in
                // the outer catch and its toast.
                String[] splitText = url.split("\\?");

                if (splitText[0].contains("yalla-sport")) {
                    String split = splitText[1];
                    split = split.replace("p=", "");
                    int newsId = Integer.parseInt(split);

                    try {
                        openNewsDetail(new NewsObject("" + newsId), false, 0, false);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showToast(
                    getBaseContext(),
                    getResources().getString(R.string.error_has_been_occour),
                    1
            );
            e.printStackTrace();
        }
    }

    /**
     * True when tag is on top, or directly under one overlay, or under two overlays (Glide's and
     * the banner's). A null tag on an examined fragment, or a list that is too short, ends in the
     * catch and returns false.
     */
    public boolean isTopFragment(String tag) {
        boolean isTop = false;
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.get(fragments.size() - 1).getTag().equals(tag)
                    || fragments.get(fragments.size() - 1).getTag() != null
                    && (fragments.get(fragments.size() - 1).getTag().equals("com.bumptech.glide.manager") || fragments.get(fragments.size() - 1).getTag().equals(BannerFragment.TAG))
                    && (fragments.get(fragments.size() - 2).getTag().equals(tag) || (fragments.get(fragments.size() - 2).getTag() != null
                    && (fragments.get(fragments.size() - 2).getTag().equals(BannerFragment.TAG) || fragments.get(fragments.size() - 2).getTag().equals("com.bumptech.glide.manager"))
                    && fragments.get(fragments.size() - 3).getTag().equals(tag)))) {
                isTop = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("MainActivity:onCreate#1");
        // prepareActivity and the layout direction are applied before super.onCreate, and the
        // locale after it but before setContentView, so the inflated layout already uses the
        // chosen language and direction.
        AppUtils.prepareActivity(this);
        localeHelper.applyLayoutDirection(getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_main);
        Timber.d("MainActivity:onCreate#2");
        try {
            Timber.d("MAINSTATUS: onCreate");
            // finish() only marks the activity to close, so the rest of onCreate still runs.
            if (getIntent().hasExtra("finish")) {
                finish();
            }
        } catch (Exception e) {
        }

        bannerFrame = (View) findViewById(R.id.frame_banner);

        // The shared-element enter transition is set only on API 21 and later, where window
        // transitions exist.
        if (Build.VERSION.SDK_INT >= 21) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.transition);
            getWindow().setSharedElementEnterTransition(transition);
        }

        // hideSystemUi replaces all system UI flags, so it runs before applyNavigationBarColor,
        // which ORs the light navigation bar flag into them.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        hideSystemUi();
        applyNavigationBarColor();

        try {
            Timber.d("Before MobileAds.initialize");
            // Audience Network is initialised only when it is not already set up; failures from
            // either ad SDK are ignored so startup goes on.
            MobileAds.initialize(this, new AdsInitListener());
            if (!AudienceNetworkAds.isInitialized(this)) {
                AudienceNetworkAds.buildInitSettings(this)
                        .withInitListener(new AudienceInitListener(this))
                        .initialize();
            }
            Timber.d("Finish MobileAds.initialize");
        } catch (Exception ignored) {
        }

        //first time open main fragment
        openMainFragment(null);

        // Further setup is posted to the main thread's Handler, with InitialSetupTask running
        // after 200 ms and DeferredSetupTask after 500 ms, so it runs after onCreate has returned.
        new Handler().postDelayed(new InitialSetupTask(this), 200);
        new Handler().postDelayed(new DeferredSetupTask(this), 500);

        Timber.d("MainActivity:onCreate#3");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The content moves by the drawer's visible fraction times its width; e.g. width 300 px at
        // offset 0.5 moves it 150 px, to the right normally or to the left (−150) in Arabic.
        if (localeHelper.isArabic()) {
            contentFrame.setTranslationX(-slideOffset * (drawerView.getWidth()));
        } else {
            contentFrame.setTranslationX(slideOffset * (drawerView.getWidth()));
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Invalidates the options menu so it is rebuilt for the new drawer state; onDrawerClosed
        // does the same.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Rebuilds the drawer header for the current login state on the UI thread; onResume calls it,
     * so a login or logout done elsewhere shows up on return.
     */
    public void updateNavigationHeader() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MenuItem item = profileMenuItem;
                        if (item == null) {
                            return;
                        }
                        item.setTitle(getResources().getString(R.string.profile));
                        // A user id above 0 counts as logged in.
                        if (appState.repository.preferencesHelper.getUserId() > 0) {
                            // Base URL plus the stored image name, trimmed. submit() gives no
                            // target view, so ProfileImageListener is what gets the loaded image.
                            String imageUrl = (userProfile.getImageBaseUrl() + appState.repository.preferencesHelper.getUserImage()).trim();
                            Timber.d("UserImage: " + appState.repository.preferencesHelper.getUserImage());
                            ((GlideRequests) Glide.with(getBaseContext())).load(imageUrl).skipMemoryCache(false).centerCrop().dontAnimate()
                                    .listener(new ProfileImageListener(MainActivity.this)).submit();
                            Timber.d("UserImageFullImg: " + imageUrl);
                            profileTextLayout.setGravity(Gravity.START);
                            profileTitleText.setTextColor(getResources().getColor(R.color.yellow));
                            profileTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimension(R.dimen.nav_header_title_txt_size_login));
                            profileTitleText.setText(appState.repository.preferencesHelper.getUserName());
                            profileSubtitleText.setTextColor(getResources().getColor(R.color.white));
                            if (localeHelper.isArabic()) {
                                profileSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        getResources().getDimension(R.dimen.nav_header_title2_txt_size_login));
                            } else {
                                profileSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        getResources().getDimension(R.dimen.nav_header_title2_txt_size_login_en));
                            }
                            profileSubtitleText.setText(getResources().getString(R.string.edit_profile));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The subtitle margin is 5sdp when logged in and 2sdp when logged out;
                            // new LayoutParams replace the old ones each time.
                            params.setMargins(0, (int) getResources().getDimension(R.dimen._5sdp), 0, 0);
                            profileSubtitleText.setLayoutParams(params);
                            // Tapping the header opens the profile while logged in and the login
                            // flow while logged out.
                            profileLayout.setOnClickListener(new ProfileClickListener(MainActivity.this));
                        } else {
                            profileImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_header_img_width);
                            profileImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_header_img_height);
                            profileImage.setImageDrawable(null);
                            profileImage.setBackgroundResource(R.drawable.logo);
                            profileTextLayout.setGravity(Gravity.CENTER);
                            profileTitleText.setTextColor(getResources().getColor(R.color.white));
                            profileTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimension(R.dimen.nav_header_title_txt_size));
                            profileTitleText.setText(getResources().getString(R.string.yalla_shoot));
                            profileSubtitleText.setTextColor(getResources().getColor(R.color.yellow));
                            profileSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimension(R.dimen.nav_header_title2_txt_size));
                            profileSubtitleText.setText(getResources().getString(R.string.yalla_shoot_en));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, (int) getResources().getDimension(R.dimen._2sdp), 0, 0);
                            profileSubtitleText.setLayoutParams(params);
                            profileLayout.setOnClickListener(new LoginClickListener(MainActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the loading shimmer sweep in reading direction, right to left in Arabic. Errors leave
     * the view's current shimmer in place.
     */
    public void setupShimmerLayout(ShimmerFrameLayout shimmerView) {
        try {
            Shimmer.Builder<Shimmer.AlphaHighlightBuilder> aa = new Shimmer.AlphaHighlightBuilder();
            if (localeHelper.isArabic()) {
                aa.setDirection(Shimmer.Direction.RIGHT_TO_LEFT);
            } else {
                aa.setDirection(Shimmer.Direction.LEFT_TO_RIGHT);
            }
            shimmerView.setShimmer(aa.build());
        } catch (Exception ignored) {

        }
    }

    /**
     * From API 21 on, dark mode gets a black navigation bar; otherwise it is white, and from API
     * 26 (O) on, the light-bar flag is ORed into the existing flags so the bar's icons turn dark.
     */
    public void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (deviceHelper.isDarkMode()) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            } else {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int flags = getWindow().getDecorView().getSystemUiVisibility();
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        }
    }

    /**
     * Puts BannerFragment into R.id.frame_banner with replace and no back-stack entry, so Back
     * never removes it. An already added banner is refreshed first and then replaced by itself.
     */
    public void openAdBannerFragment() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        BannerFragment fragment = (BannerFragment) fm.findFragmentByTag(BannerFragment.TAG);
        if (fragment == null) {
            fragment = new BannerFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            fragment.refresh();
        }

        transaction.replace(R.id.frame_banner, fragment, BannerFragment.TAG);
        transaction.commit();
    }

    public void showLogoutDialog(LogoutCallback callback) {
        MainRepository cacheManager = appState.repository;
        // "blockTime" holds a day as "dd/MM/yyyy"; when it is empty or missing, the dialog is
        // always shown.
        String lastLogout = cacheManager.preferencesHelper.sharedPreferences.getString("blockTime", "");

        // Logging out is blocked for two days after the stored block time
        boolean check = false;
        if (lastLogout != null && !lastLogout.equals("")) {
            String today = cacheManager.dateHelper.getTodayDate();
            int days;
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date blockDate = format.parse(lastLogout);
                // Whole days between the stored day and today, truncated by toDays. A stored day
                // one day before today gives 1, which is below 2, so no dialog; two days before
                // gives 2, so the dialog shows. A parse error counts as 0 days and also blocks.
                long difference = format.parse(today).getTime() - blockDate.getTime();
                days = (int) TimeUnit.MILLISECONDS.toDays(difference);
            } catch (Exception e) {
                e.printStackTrace();
                days = 0;
            }
            if (days < 2) {
                check = true;
            }
        }
        if (check) return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.log_out));
        alertDialog.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_log_out));
        // LogoutConfirmListener gets the callback to run once the user confirms; the cancel
        // button's listener is a shared instance.
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new LogoutConfirmListener(this, callback));
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), LogoutCancelListener.INSTANCE);
        alertDialog.create().show();
    }

    /**
     * Opens url, possibly behind an interstitial. canWait lets one retry after videoOpenDelayMs
     * give the ad time to load, and the retry runs with canWait false so it cannot wait again.
     */
    public final void showAdOrRun(String url, boolean canWait) {
        boolean shouldShowAds;
        AdManager.InterstitialController adState = adManager.interstitial;
        final Context context = getApplicationContext();
        // Ads are shown only once the usage counter reaches 18
        if (adManager.usageCounter.getCount() < 18) {
            // The first 18 calls only count up, and the link opens right away with no ad.
            adManager.usageCounter.increment();
            shouldShowAds = false;
        } else {
            // From then on, each call starts a load if none is in progress or ready.
            if (!adState.isLoading && !adState.isLoaded()) { // Neither loading nor loaded yet
                adState.load(this, context, null, true);
            }
            shouldShowAds = true;
        }

        if (shouldShowAds) {
            if (adManager.interstitial.isLoaded()) {
                // With the ad ready and the activity in front, the link opens only after the ad is
                // dismissed or fails to show.
                if (isResumed) {
                    pendingAdAction = false;
                    adManager.interstitial.show(this, new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            notificationHelper.openUrl(url);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            notificationHelper.openUrl(url);
                        }
                    });
                } else {
                    // With the ad ready but the activity not resumed, the link opens now and
                    // onResume shows the ad later.
                    pendingAdAction = true;
                    notificationHelper.openUrl(url);
                }
            } else if (canWait) {
                // Recording the time makes openVideoPlayer ignore taps during the wait; the retry
                // clears it before calling again.
                lastVideoOpenTime = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The retry is dropped if the activity was destroyed while waiting.
                            if (isDestroyed()) return;

                            lastVideoOpenTime = 0;
                            showAdOrRun(url, false);
                        } catch (Exception ignored) {
                        }
                    }
                }, videoOpenDelayMs);
            } else {
                // Still not loaded after the wait: the link opens and the ad is left pending for
                // onResume.
                pendingAdAction = true;
                notificationHelper.openUrl(url);
            }
        } else {
            pendingAdAction = false;
            notificationHelper.openUrl(url);
        }
    }

    /**
     * Shows the home screen, setting its matches date to customDay or, when customDay is null or
     * empty, to today.
     */
    public void openMainFragment(String customDay) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // Returns when MatchesFragment.TAG + "4" is already on top, or sits under one or two
        // overlays with MainFragment below it. A null top tag or a short list throws, is ignored,
        // and the open goes ahead.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.get(fragments.size() - 1).getTag().equals(MatchesFragment.TAG + "4"))
                return;
            else if (fragments.get(fragments.size() - 1).getTag() != null && (fragments.get(fragments.size() - 1).getTag().equals("com.bumptech.glide.manager") || fragments.get(fragments.size() - 1).getTag().equals(BannerFragment.TAG))) {
                if (fragments.get(fragments.size() - 2).getTag() != null && fragments.get(fragments.size() - 2).getTag().equals(MatchesFragment.TAG + "4")
                        && fragments.get(fragments.size() - 3).getTag() != null && fragments.get(fragments.size() - 3).getTag().equals(MainFragment.TAG)) {
                    return;
                }
            } else if (fragments.get(fragments.size() - 2).getTag() != null && (fragments.get(fragments.size() - 2).getTag().equals(BannerFragment.TAG) || fragments.get(fragments.size() - 2).getTag().equals("com.bumptech.glide.manager"))
                    && fragments.get(fragments.size() - 3).getTag() != null && fragments.get(fragments.size() - 3).getTag().equals(MatchesFragment.TAG + "4")
                    && fragments.get(fragments.size() - 4).getTag() != null && fragments.get(fragments.size() - 4).getTag().equals(MainFragment.TAG)) {
                return;
            }
        } catch (Exception ignored) {
        }

        Timber.d("openMainFragment2");
        // MainFragment's arguments are the activity's launch extras, when there are any.
        Bundle bundle = getIntent().getExtras();
        MainFragment fragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        if (fragment == null) {
            fragment = new MainFragment();
        }
        if (bundle != null) {
            try {
                fragment.setArguments(bundle);
            } catch (Exception ignored) {
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        // When home is already in the stack, its view model date is changed and synced, then the
        // back stack is popped down to MainFragment's entry with flag 0, keeping that entry.
        if (fragment.isAdded()) {
            if (customDay != null && !customDay.equals(""))
            {
                try {
                    Timber.d("setCustomDateForMatches: " + customDay);
                    Timber.d("setCustomDateForMatches: " + fragment.viewModel.date);
                    fragment.viewModel.date = customDay;
                    fragment.syncMatchesDate();
                    fragment.dateText.setText(fragment.viewModel.date);
                    Timber.d("setCustomDateForMatches: " + fragment.viewModel.date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
            {
                try {
                    Timber.d("setTodayDateForMatches");
                    fragment.viewModel.date = fragment.dateUtil.getTodayDate();
                    fragment.syncMatchesDate();
                    fragment.dateText.setText(fragment.viewModel.date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Timber.d("THESTATUS: " + getSupportFragmentManager().popBackStackImmediate(MainFragment.TAG, 0));
        } else {
            // On first open, the home entry becomes the bottom of the back stack; onBackPressed
            // finishes the activity when that entry is the only one left.
            transaction.add(R.id.frame_main, fragment, MainFragment.TAG);
            transaction.addToBackStack(MainFragment.TAG);
            transaction.commit();
        }
    }

    public void openFavoriteFragment(boolean t) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        FavoriteActivity fragment = (FavoriteActivity) getSupportFragmentManager().findFragmentByTag(FavoriteActivity.TAG);
        if (fragment == null) {
            fragment = new FavoriteActivity();
        }
        Bundle bundle = new Bundle();
        // "first_time" marks the first-run pass; onBackPressed reads it back through
        // viewModel.isFirstTime to decide whether Back pops this page.
        bundle.putBoolean("first_time", t);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(FavoriteActivity.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, FavoriteActivity.TAG);
            transaction.addToBackStack(FavoriteActivity.TAG);
            transaction.commit();
        }
    }

    public void openSettings(String TimeId, boolean first_time) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        SettingActivity fragment = (SettingActivity) getSupportFragmentManager().findFragmentByTag(SettingActivity.TAG);
        if (fragment == null) {
            fragment = new SettingActivity();
        }
        Bundle bundle = new Bundle();
        // TimeId travels as "extra_select_time_zone"; the drawer and destination 5 both pass "".
        bundle.putString("extra_select_time_zone", TimeId);
        bundle.putBoolean("first_time", first_time);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(SettingActivity.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, SettingActivity.TAG);
            transaction.addToBackStack(SettingActivity.TAG);
            transaction.commit();
        }
    }

    public void openGoalComment(Bundle bundle, TimelineObject timelineObject, int matchStatus, boolean fromIntent) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // The event id is taken from the timeline item when one is given and otherwise from the
        // bundle's "extra_even_id", which defaults to 0; it keys the tag, so each event has its
        // own entry.
        int id = timelineObject != null ? timelineObject.getId() : bundle.getInt("extra_even_id", 0);
        String tag = GoalCommentActivity.TAG + id;
        try {
            if (fromIntent)
                throw new Exception();
        } catch (Exception ignored) {
        }

        Fragment fragment = null;

        // Builds the arguments from the timeline item. The player id and status are parsed from
        // strings, and a parse failure just leaves those keys out, except that the out-player name
        // is skipped too when the status fails.
        if (timelineObject != null) {
            Bundle bundlePlayer = new Bundle();
            bundlePlayer.putInt("extra_even_id", timelineObject.getId());
            try {
                bundlePlayer.putInt("extra_player_id", Integer.parseInt(timelineObject.getPlayer_id()));
            } catch (Exception ignored) {
            }
            bundlePlayer.putString("extra_even_title", timelineObject.getText());
            bundlePlayer.putInt("extra_even_type", timelineObject.getType());
            bundlePlayer.putString("extra_even_date", "" + timelineObject.getTime());
            try {
                bundlePlayer.putInt("extra_player_status", Integer.parseInt(timelineObject.getPlayer_status()));
                bundlePlayer.putString("extra_out_player_name", timelineObject.getOutPlayerName());
            } catch (Exception ignored) {
            }
            bundlePlayer.putInt("extra_match_live_stu", matchStatus);
            if (timelineObject.getVideo_item() != null) {
                // The video item is carried as JSON, written with Gson using VideoTypeToken's
                // type.
                Gson gson = new Gson();
                Type type = new VideoTypeToken().getType();
                String videoJson = gson.toJson(timelineObject.getVideo_item(), type);
                bundlePlayer.putString("extra_video_object", videoJson);
            }
            bundlePlayer.putString("extra_even_image", timelineObject.getPlayer_image());
            bundlePlayer.putString("extra_out_player_image", timelineObject.getOutPlayerImage());
            bundlePlayer.putString("extra_out_player_id", timelineObject.getOutPlayerId());
            fragment = GoalCommentActivity.newInstance(getSupportFragmentManager(), bundlePlayer);
        } else {
            fragment = GoalCommentActivity.newInstance(getSupportFragmentManager(), bundle);
        }


        // isAdded is checked on whatever newInstance returns, so when it hands back an attached
        // fragment the stack is popped to tag instead of adding it again.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
            ft.add(R.id.frame_main, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        } else {
            getSupportFragmentManager().popBackStackImmediate(tag, 0);
        }
    }

    public void openUserPoints(int userId, String userName, String points) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // One page per user, since the tag ends in userId.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(UserPointsActivity.TAG + userId);
        if (fragment == null) {
            fragment = new UserPointsActivity();
        }
        Bundle args = new Bundle();
        args.putInt("extra_user_id", userId);
        args.putString("extra_user_name", userName);
        args.putString("extra_user_points", points);
        try {
            fragment.setArguments(args);
        } catch (Exception ignored) {
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(UserPointsActivity.TAG + userId, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, UserPointsActivity.TAG + userId);
            transaction.addToBackStack(UserPointsActivity.TAG + userId);
            transaction.commit();
        }
    }

    public void openLeaguesNotFollowing() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LeaguesNotFollowingActivity.TAG);
        if (fragment == null) {
            fragment = new LeaguesNotFollowingActivity();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(LeaguesNotFollowingActivity.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, LeaguesNotFollowingActivity.TAG);
            transaction.addToBackStack(LeaguesNotFollowingActivity.TAG);
            transaction.commit();
        }
    }

    public void openTimeZoneFragment(boolean finish) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        String tag = TimeZoneFragment.TAG;
        Bundle bundle = new Bundle();
        // "extra_should_finish_after_select" tells the time zone page whether to close once a zone
        // is chosen.
        bundle.putBoolean("extra_should_finish_after_select", finish);
        TimeZoneFragment fragment = (TimeZoneFragment) getSupportFragmentManager().findFragmentByTag(TimeZoneFragment.TAG);
        if (fragment == null) {
            fragment = new TimeZoneFragment();
        }
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(tag, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    public void openLogin(int loginType) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        // One login page per loginType, with the type in the tag; the drawer's profile item uses
        // 10.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoginActivity.TAG + loginType);
        if (fragment == null) {
            Timber.d("LoginActivityISNULL");
            fragment = new LoginActivity();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_login_type", loginType);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        if (fragment.isAdded()) {
            Timber.d("LoginFragmentAdded");
            getSupportFragmentManager().popBackStackImmediate(LoginActivity.TAG + loginType, 0);
        } else {
            Timber.d("LoginFragmentNOTAdded");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
            transaction.add(R.id.frame_main, fragment, LoginActivity.TAG + loginType);
            transaction.addToBackStack(LoginActivity.TAG + loginType);
            transaction.commit();
        }
    }

    public void openNewsList(boolean finishAllBack, int frameId, FragmentManager fm) {
        // A null fm means the activity's own, from getSupportFragmentManager().
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        if (isFinishing() || isDestroyed())
            return;
        if (fm.isStateSaved()) return;
        Timber.d("openNewsActivity: " + finishAllBack);

        // The tag ends in "true" or "false", so the list nested inside another screen and the
        // top-level list are separate fragments.
        NewsActivity fragment = (NewsActivity) fm.findFragmentByTag(NewsActivity.TAG + finishAllBack);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_dispaly_news_nested", finishAllBack);

        if (fragment == null) {
            fragment = new NewsActivity();
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            fm.popBackStackImmediate(NewsActivity.TAG + finishAllBack, 0);
        } else {

            // A top-level list (finishAllBack false) always goes into R.id.frame_main with a
            // back-stack entry. A nested one goes into the caller's frameId without one, so Back
            // does not remove it by itself.
            frameId = !finishAllBack ? R.id.frame_main : frameId;

            transaction.add(frameId, fragment, NewsActivity.TAG + finishAllBack);
            if (!finishAllBack) {
                transaction.addToBackStack(NewsActivity.TAG + finishAllBack);
            }
            transaction.commit();
        }
    }

    public void openNewsDetail(NewsObject n, boolean d, int id_comment, boolean add_to_back) {
        try {

            if (isFinishing() || isDestroyed())
                return;
            FragmentManager fm = getSupportFragmentManager();
            if (fm.isStateSaved()) return;

            // The news id keys the tag, e.g. id 17 gives NewDetailActivity.TAG + "17".
            Fragment fragment = NewDetailActivity.newInstance(getSupportFragmentManager(), n, d, id_comment);
            String tagString = NewDetailActivity.TAG + n.getID();
            Timber.d("openNewDetailActivity: " + tagString);

            try {

                // Flag 1 is POP_BACK_STACK_INCLUSIVE, which also removes the named entry. The
                // fragment that newInstance handed back then normally reads as not added, so the
                // add branch below puts it on top again instead of popping back to it.
                if (add_to_back && fragment.isAdded())
                    getSupportFragmentManager().popBackStackImmediate(tagString, 1);
            } catch (Exception e) {
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);

            if (fragment.isAdded()) {
                getSupportFragmentManager().popBackStackImmediate(tagString, 0);
            } else {
                transaction.add(R.id.frame_main, fragment, tagString);
                transaction.addToBackStack(tagString);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSearch() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        SearchActivity fragment = (SearchActivity) getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG);
        if (fragment == null) {
            fragment = new SearchActivity();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);

        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(SearchActivity.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, SearchActivity.TAG);
            transaction.addToBackStack(SearchActivity.TAG);
            transaction.commit();
        }
    }

    public void openInfoFragment() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        InfoFragment fragment = (InfoFragment) getSupportFragmentManager().findFragmentByTag(InfoFragment.TAG);
        if (fragment == null) {
            fragment = new InfoFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(InfoFragment.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, InfoFragment.TAG);
            transaction.addToBackStack(InfoFragment.TAG);
            transaction.commit();
        }
    }

    public void openPlayerProfile(OrderPlayersDetailsObject playersDetailsObject, ImageView imgPlayer, String transition_1_extra) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // One profile per player, with the player id in the tag.
        PlayerProfileActivity fragment = (PlayerProfileActivity) getSupportFragmentManager().findFragmentByTag(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id());
        if (fragment == null) {
            fragment = new PlayerProfileActivity();
        }

        Bundle bundle = new Bundle();

        // The player travels as JSON written with PlayerTypeToken's type; the transition name is
        // only sent when it is non-empty.
        Gson g = new Gson();
        Type t = new PlayerTypeToken().getType();
        String json = g.toJson(playersDetailsObject, t);

        bundle.putString("player_data_extra", json);
        if (transition_1_extra != null && !transition_1_extra.equals("")) {
            bundle.putString("transaction_1_extra", transition_1_extra);
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id(), 0);
        } else {
            transaction.add(R.id.frame_main, fragment, PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id());
            transaction.addToBackStack(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id());
            transaction.commit();
        }
    }

    public void openLeagueProfile(String leagueId, int has_standing, int has_players, String league_name, String league_name_en, String league_logo, int league_num, ImageView img
            , String transition_1_extra) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        LeagueProfileActivity fragment = (LeagueProfileActivity) getSupportFragmentManager().findFragmentByTag(LeagueProfileActivity.TAG + leagueId);
        if (fragment == null) {
            fragment = new LeagueProfileActivity();
        }
        // leagueId must be numeric, or parseInt throws out of this method. A negative id gives the
        // fragment no new arguments; otherwise the numbers go in as strings, e.g. has_standing 1
        // becomes "1".
        if (Integer.parseInt(leagueId) > -1) {

            Bundle bundle = new Bundle();
            bundle.putString("league_id", "" + leagueId);
            bundle.putString("has_standing", "" + has_standing);
            bundle.putString("has_players", "" + has_players);
            bundle.putString("league_name", league_name);
            bundle.putString("league_name_en", league_name_en);
            bundle.putString("league_logo", league_logo);
            bundle.putInt("league_num", league_num);
            if (transition_1_extra != null) {
                bundle.putString("transaction_1_extra", transition_1_extra);
            }
            try {
                fragment.setArguments(bundle);
            } catch (Exception ignored) {
            }
        }


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(LeagueProfileActivity.TAG + leagueId, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, LeagueProfileActivity.TAG + leagueId);
            transaction.addToBackStack(LeagueProfileActivity.TAG + leagueId);
            transaction.commit();
        }
    }

    public void openVideoPlayer(Bundle bundle, VideoObject videoObject, int gameStatus, boolean show_reaction) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // Ignore repeated opens while a delayed open is pending
        if (System.currentTimeMillis() - lastVideoOpenTime < videoOpenDelayMs) return;

        // The link comes from the bundle's "extra_video_url" when a bundle is given; without a
        // bundle it comes from videoObject's code.
        String videoUrl = null;
        if (bundle != null) {
            if (bundle.containsKey("extra_video_url")) {
                videoUrl = bundle.getString("extra_video_url");
            }
        } else {
            videoUrl = videoObject.getVideo_code();
        }

        if (videoUrl == null || videoUrl.isEmpty()) return;

        boolean isHos = false;
        // A link containing any of VideoPlayerFragment.SUPPORTED_HOSTS plays in-app; any other
        // link opens outside through showAdOrRun, which may wait for an ad first.
        for (String url : VideoPlayerFragment.SUPPORTED_HOSTS) {
            if (videoUrl.contains(url)) {
                isHos = true;
                break;
            }
        }


        if (!isHos) {
            try {
                showAdOrRun(videoUrl, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (isFinishing() || isDestroyed())
            return;
        if (fm.isStateSaved()) return;


        Fragment fragment = null;
        int vID;
        // The fragment tag is the prefix plus the video id, taken from "extra_video_id" (0 when
        // absent) or from videoObject.
        if (bundle != null) {
            fragment = VideoPlayerFragment.newInstance(getSupportFragmentManager(), bundle);
            vID = bundle.getInt("extra_video_id");
        } else {
            Timber.d("videoObject: " + videoObject.toString());
            // Repackages the VideoObject under the same keys a bundle caller would use, plus the
            // game status and whether reactions show.
            Bundle videoBundle = new Bundle();
            videoBundle.putInt("extra_video_id", videoObject.getVideo_id());
            videoBundle.putString("extra_video_title", videoObject.getVideo_title());
            videoBundle.putString("extra_video_url", videoObject.getVideo_code());
            videoBundle.putInt("new_like_num_extra", videoObject.getLikes_count());
            videoBundle.putInt("new_dis_like_num_extra", videoObject.getDislikes_count());
            videoBundle.putInt("extra_match_live_stu", gameStatus);
            videoBundle.putBoolean("extra_show_reaction", show_reaction);
            fragment = VideoPlayerFragment.newInstance(getSupportFragmentManager(), videoBundle);
            vID = videoObject.getVideo_id();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID);
            transaction.addToBackStack(VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID);
            transaction.commit();
        }
    }

    /**
     * Shows the match order dialog on the caller's fragment manager under "match_order"; any
     * failure is swallowed and nothing is shown.
     */
    public void openMatchOrderFragment(FragmentManager fragmentManager) {
        try {
            if (isFinishing() || isDestroyed())
                return;
            if (fragmentManager.isStateSaved()) return;
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            DialogFragment fragment = new MatchOrderDialog();

            fragment.setCancelable(true);
            fragment.show(transaction, "match_order");
        } catch (Exception e) {
        }
    }

    public void openMatchProfile(Bundle bundle, int matchId, ImageView team1, ImageView team2, String transition_1, String transition_2, boolean addToBack) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        int gameId = 0;

        // The match id comes from the bundle's "extra_live_id" when present and from matchId
        // otherwise, and keys the tag.
        if (bundle != null && bundle.containsKey("extra_live_id")) {
            gameId = bundle.getInt("extra_live_id", 0);
        } else {
            gameId = matchId;
        }
        String tagString = MatchProfileActivity.TAG + gameId;

        Fragment fragment = null;
        if (bundle == null) {
            Bundle matchBundle = new Bundle();
            matchBundle.putInt("extra_live_id", matchId);
            fragment = MatchProfileActivity.newInstance(getSupportFragmentManager(), matchBundle);
        } else {
            fragment = MatchProfileActivity.newInstance(getSupportFragmentManager(), bundle);
        }

        try {

            // As in openNewsDetail, addToBack pops the existing entry inclusively so the match
            // page is put on top again rather than returned to.
            if (addToBack && fragment.isAdded())
                getSupportFragmentManager().popBackStackImmediate(tagString, 1);
        } catch (Exception e) {
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);

        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(tagString, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, tagString);
            transaction.addToBackStack(tagString);
            transaction.commit();
        }

    }

    public void openTeamProfile(TeamObject teamObject, ImageView imgTeam, String transition_1_extra, boolean extra_open_news_extra) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // One profile per team, with the team id in the tag; the team travels as JSON written with
        // TeamTypeToken's type.
        TeamProfileActivity fragment = (TeamProfileActivity) getSupportFragmentManager().findFragmentByTag(TeamProfileActivity.TAG + teamObject.getTeam_id());
        if (fragment == null) {
            fragment = new TeamProfileActivity();
        }

        Bundle bundle = new Bundle();

        Gson g = new Gson();
        Type t = new TeamTypeToken().getType();
        String json = g.toJson(teamObject, t);

        bundle.putString("extra_team_object", json);
        bundle.putString("transaction_1_extra", transition_1_extra);
        bundle.putBoolean("open_news_extra", extra_open_news_extra);

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(TeamProfileActivity.TAG + teamObject.getTeam_id(), 0);
        } else {
            transaction.add(R.id.frame_main, fragment, TeamProfileActivity.TAG + teamObject.getTeam_id());
            transaction.addToBackStack(TeamProfileActivity.TAG + teamObject.getTeam_id());
            transaction.commit();
        }
    }

    public void openBottomSheetFragment() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        // Opened from the drawer's privacy item.
        SheetFragment fragment = (SheetFragment) getSupportFragmentManager().findFragmentByTag(SheetFragment.TAG);
        if (fragment == null) {
            fragment = new SheetFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(SheetFragment.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, SheetFragment.TAG);
            transaction.addToBackStack(SheetFragment.TAG);
            transaction.commit();
        }
    }

    public void openInfoScreen() {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // The profile page for a logged-in user, opened from the drawer's profile item.
        AccountInfoFragment fragment = (AccountInfoFragment) getSupportFragmentManager().findFragmentByTag(AccountInfoFragment.TAG);
        if (fragment == null) {
            fragment = new AccountInfoFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(AccountInfoFragment.TAG, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, AccountInfoFragment.TAG);
            transaction.addToBackStack(AccountInfoFragment.TAG);
            transaction.commit();
        }
    }

    public void openOrderLeagueDetails(int pageType, int depId, String depName, String depLogo) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // The tag combines the id and the page type, e.g. depId 7 on page 12 gives
        // OrderLeagueDetailsActivity.TAG + "7_12".
        OrderLeagueDetailsActivity fragment = (OrderLeagueDetailsActivity) getSupportFragmentManager().findFragmentByTag(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType);
        if (fragment == null) {
            fragment = new OrderLeagueDetailsActivity();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_page_type", pageType);
        bundle.putString("extra_dep_id", depId + "");
        bundle.putString("extra_dep_name", depName);
        // A logo is kept only when it is non-null, not the text "null" and longer than 2
        // characters; otherwise "" is sent.
        if (depLogo != null && !depLogo.equals("null") && depLogo.length() > 2) {
            bundle.putString("extra_dep_logo", depLogo);
        } else {
            bundle.putString("extra_dep_logo", "");
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType, 0);
        } else {
            transaction.add(R.id.frame_main, fragment, OrderLeagueDetailsActivity.TAG + depId + "_" + pageType);
            transaction.addToBackStack(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType);
            transaction.commit();
        }
    }

    public void openCommentReplySheet(String event, int id, CommentObject comment, int position) {
        if (isFinishing() || isDestroyed())
            return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;

        // One reply sheet per event and id pair, e.g. "…55-3"; the comment goes along as JSON
        // written with CommentTypeToken's type, together with its list position.
        String tagString = CommentReplyBottomSheetFragment.TAG + event + "-" + id;

        Fragment previous = getSupportFragmentManager().findFragmentByTag(CommentReplyBottomSheetFragment.TAG + event + "-" + id);

        Gson gson = new Gson();
        Type type = new CommentTypeToken().getType();
        String json = gson.toJson(comment, type);

        Bundle bundle = new Bundle();
        bundle.putString("extra_event_id", event + "");
        bundle.putInt("extra_type", id);
        bundle.putString("extra_comment_object", json);
        bundle.putInt("extra_index", position);

        CommentReplyBottomSheetFragment fragment = (CommentReplyBottomSheetFragment) previous;
        if (fragment == null) {
            fragment = new CommentReplyBottomSheetFragment();
        }
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(tagString, 0);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
            transaction.add(R.id.frame_main, fragment, tagString);
            transaction.addToBackStack(tagString);
            transaction.commit();
        }
    }

    public void openCommentReplyScreen(String event, int id, int type) {
        if (isFinishing() || isDestroyed())
            return;
        if (getSupportFragmentManager().isStateSaved()) return;
        int comment_id = id;
        // event must be a whole number, or parseInt throws out of this method.
        int match_id = Integer.parseInt(event);
        String tagString = CommentReplyIndependentFragment.TAG + comment_id + "-" + event;
        Fragment previous = getSupportFragmentManager().findFragmentByTag(CommentReplyIndependentFragment.TAG + comment_id + "-" + match_id);
        Fragment fragment = previous;

        if (fragment == null) {
            fragment = new CommentReplyIndependentFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_event_id", match_id + "");
        bundle.putInt("extra_type", type);
        bundle.putInt("extra_comment_comment_id", id);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        if (fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(tagString, 0);
        } else {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Only enter and exit animations are given, so popping this page runs no animation.
            transaction.setCustomAnimations(android.R.anim.fade_in, R.anim.no_thing);
            transaction.add(R.id.frame_main, fragment, tagString);
            transaction.addToBackStack(tagString);
            transaction.commit();
        }
    }

    /**
     * Closes the drawer if it is open and opens it otherwise; nothing happens before drawerLayout
     * is set.
     */
    public void changeDrawerState(View view) {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, true);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Marks the activity as in front, then redraws the drawer header and shows an ad left
            // pending by showAdOrRun, once.
            isResumed = true;
            updateNavigationHeader();
            if (pendingAdAction) {
                pendingAdAction = false;
                if (adManager.interstitial.isLoaded()) {
                    adManager.interstitial.show(this, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the time zone dialog carried by the event on the main thread; it cannot be dismissed
     * without choosing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNewsObjectEvent(MessageEventOpenSelectTimeZoneDialog dialog) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            dialog.getDialogSelectTimeZone().show(transaction, SelectTimeZoneDialog.TAG);
            dialog.getDialogSelectTimeZone().setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTrueTimeInitialized(MessageTrueTimeInitialized initialized) {
        try {
            // The check and reset of AppMain.trueTimePending make this forced resume run once per
            // pending time sync.
            if (AppMain.trueTimePending) {
                resumeOrStopFragments(true);
                AppMain.trueTimePending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("MainActivity:onNewIntent#2");
        // Switches handling back on so each new intent is routed, even after an earlier
        // destination turned it off.
        appState.shouldHandleIntent = true;
        handleIntentDestination(intent);
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            Timber.d("onStart");
            // In full-screen mode the status and navigation bars are hidden again each time the
            // activity starts, with sticky immersive behaviour.
            if (appState.isFullScreen) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
            }
            // onStart runs on every return to the front, so registration is guarded against doing
            // it twice; it is undone only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        try {
            timeHelper.registry.unregister(timeHelper.listener);
        } catch (Exception e) {
        }
        isResumed = false;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close the drawer; finish the tutorial at its last step; reset
        // changed video settings; pop the top screen's child stack; and finally, with the stack
        // nearly empty, either pop a first-run settings or favourites page or finish when only
        // home is left.
        try {
            Timber.d("onBackPressed");
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, true);
            } else if (tutorialContainer != null && tutorialContainer.getVisibility() == View.VISIBLE && tutorialNextText.getText().equals(getResources().getString(R.string.finish))) {
                Timber.d("TEST TOUTORIAL 1: " + tutorialContainer.getVisibility());
                Timber.d("TEST TOUTORIAL 2: " + tutorialNextText.getText());
                // Settings is looked for first, then favourites; the page is popped only while it
                // is in its first-run state, and then the tutorial's next control is clicked.
                Fragment previous = getSupportFragmentManager().findFragmentByTag(SettingActivity.TAG);
                if (previous == null) {
                    previous = getSupportFragmentManager().findFragmentByTag(FavoriteActivity.TAG);
                }
                boolean shouldDisplay = false;
                if (previous != null) {
                    if (previous instanceof SettingActivity) {
                        shouldDisplay = ((SettingActivity) previous).viewModel.firstTime;
                    } else if (previous instanceof FavoriteActivity) {
                        shouldDisplay = ((FavoriteActivity) previous).viewModel.isFirstTime;
                    }
                    if (shouldDisplay) {
                        getSupportFragmentManager().popBackStackImmediate();
                    }
                }
                tutorialLayout.performClick();
            } else if (appState.isVideoSettingsChanged) {
                // While video settings are changed, Back only posts the event that restores them.
                EventBus.getDefault().post(new MessageChangeVideoSettingsToNormal());
            } else {
                // Back-stack entry names match fragment tags here, so the top entry's name finds
                // its fragment; overlay tags are stepped over in the same way as in isTopFragment.
                Fragment fragmentLast = getSupportFragmentManager().findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
                if (fragmentLast != null
                        && fragmentLast.getTag() != null
                        && (fragmentLast.getTag().equals("com.bumptech.glide.manager") || fragmentLast.getTag().equals(BannerFragment.TAG))
                ) {
                    fragmentLast = getSupportFragmentManager().findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName());
                    if (fragmentLast != null && fragmentLast.getTag() != null && (fragmentLast.getTag().equals(BannerFragment.TAG) || fragmentLast.getTag().equals("com.bumptech.glide.manager"))) {
                        fragmentLast = getSupportFragmentManager().findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 3).getName());
                    }
                }
                // A screen with its own child back stack gets that popped first, so Back moves
                // inside the screen before leaving it.
                if (fragmentLast != null && fragmentLast.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    fragmentLast.getChildFragmentManager().popBackStackImmediate();
                } else {
                    if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
                        boolean shouldDisplay = false;
                        Fragment previous = getSupportFragmentManager().findFragmentByTag(SettingActivity.TAG);
                        if (previous == null) {
                            previous = getSupportFragmentManager().findFragmentByTag(FavoriteActivity.TAG);
                        }
                        if (previous != null) {
                            if (previous instanceof SettingActivity) {
                                shouldDisplay = ((SettingActivity) previous).viewModel.firstTime;
                            } else if (previous instanceof FavoriteActivity) {
                                shouldDisplay = ((FavoriteActivity) previous).viewModel.isFirstTime;
                            }
                            if (shouldDisplay) {
                                getSupportFragmentManager().popBackStackImmediate();
                                if (tutorialContainer != null && tutorialContainer.getVisibility() == View.VISIBLE && tutorialNextText.getText().equals(getResources().getString(R.string.finish))) {
                                    tutorialLayout.performClick();
                                }
                            }
                        } else {
                            // With a single entry left, Back on home closes the activity instead
                            // of popping home off and leaving an empty frame.
                            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(MainFragment.TAG)) {
                                Timber.d("finish");
                                finish();
                            } else {
                                super.onBackPressed();
                            }
                        }
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // After an error, falls back to the same rule: finish on home, otherwise let the
                // system handle Back.
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(MainFragment.TAG)) {
                    finish();
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 20, a result other than RESULT_OK is only logged.
        if (requestCode == 20) {
            if (resultCode != RESULT_OK) {
                Timber.d("Update flow failed! Result code: " + resultCode);
            }
        }
    }

    /**
     * Finishes this instance and starts a fresh MainActivity with a fade, passing desId so
     * handleIntentDestination opens that screen; e.g. desId 5 reopens settings and resets
     * "setOpenSubFragment".
     */
    public void restartActivity(int desId) {
        finish();
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("extra_destination_id", desId);
        setOpenSubFragment(true);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent, options.toBundle());
    }

    /**
     * Stores android.resource URIs of the app's raw sounds under one preference key per
     * notification kind, committing after each put.
     */
    public void registerNotificationSounds() {
        try {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "goalquieter");
            sharedPreferences.editor.putString("notificationSound", uri.toString());
            sharedPreferences.editor.commit();

            Uri uriNews = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "marble");
            sharedPreferences.editor.putString("notificationSoundNews", uriNews.toString());
            sharedPreferences.editor.commit();

            Uri uriRemind = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "ontimequieter");
            sharedPreferences.editor.putString("notificationSoundRemind", uriRemind.toString());
            sharedPreferences.editor.commit();

            Uri uriVideo = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "purebellquieter");
            sharedPreferences.editor.putString("notificationSoundVideo", uriVideo.toString());
            sharedPreferences.editor.commit();

            Uri uriLive = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "whisperquieter");
            sharedPreferences.editor.putString("notificationSoundLive", uriLive.toString());
            sharedPreferences.editor.commit();

            Uri uriStartEnd = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "whistlequieter");
            sharedPreferences.editor.putString("notificationStartEndSound", uriStartEnd.toString());
            sharedPreferences.editor.commit();

            Uri uriComment = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "jump");
            sharedPreferences.editor.putString("NotificationComment", uriComment.toString());
            sharedPreferences.editor.commit();

            Uri uriGoalCanceled = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "goal_canceled");
            sharedPreferences.editor.putString("NotificationGoalCanceled", uriGoalCanceled.toString());
            sharedPreferences.editor.commit();

            Uri uriLineup = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "lineup");
            sharedPreferences.editor.putString("NotificationLineup", uriLineup.toString());
            sharedPreferences.editor.commit();
        } catch (Exception ignored) {

        }
    }

    public void showBanner() {
        // VISIBLE shows the banner frame; hideBanner uses GONE so the frame also gives up its
        // space.
        if (bannerFrame != null) {
            bannerFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the tutorial's images, next control and texts used by showOnboarding and
     * onBackPressed.
     */
    public final void bindTutorialViews() {
        tutorialImageOne = findViewById(R.id.img_tutorial_one);
        tutorialImageTwo = findViewById(R.id.img_tutorial_two);
        tutorialLayout = findViewById(R.id.cons_tutorial_next);
        tutorialSettingText = findViewById(R.id.txv_tutorial_setting);
        tutorialNextText = findViewById(R.id.txv_tutorial_next);
    }

    public void setOpenSubFragment(boolean t) {
        // Writes the flag into appState's repository preferences and commits it; restartActivity
        // sets it and destination 5 clears it.
        SharedPreferencesHelper prefsHelper = appState.repository.preferencesHelper;
        prefsHelper.editor.putBoolean("setOpenSubFragment", t);
        prefsHelper.editor.commit();
    }

    public void hideBanner() {
        if (bannerFrame != null) {
            bannerFrame.setVisibility(View.GONE);
        }
    }

    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Lays the window out as if the status bar were hidden, so content can draw under it while
        // the bars stay visible. Setting the flags replaces any that were set before.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The view the screens' messages are anchored to (R.id.snackBarAnchor); bound by
     * InitialSetupTask.
     */
    public ViewGroup snackBarContainer;

    /**
     * The drawer's items: each opens its screen or dialog, then the drawer closes.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer item opens its screen or dialog: profile opens the account page when logged
        // in and otherwise login type 10, standings opens order type 12 and scorers type 13.
        // Returning false leaves the item shown unselected.
        int id = item.getItemId();
        if (id == R.id.nav_profile) {
            if (appState.repository.preferencesHelper.getUserId() > 0) {
                openInfoScreen();
            } else {
                openLogin(10);
            }
        } else if (id == R.id.nav_matches) {
            openMainFragment(null);
        } else if (id == R.id.nav_news) {
            openNewsList(false, R.id.frame_main, null);
        } else if (id == R.id.nav_favorites) {
            openFavoriteFragment(false);
        } else if (id == R.id.nav_standings) {
            openOrderLeaguesFragment(this, 12);
        } else if (id == R.id.nav_scorers) {
            openOrderLeaguesFragment(this, 13);
        } else if (id == R.id.nav_notifications) {
            openNotificationFragment(this);
        } else if (id == R.id.nav_settings) {
            openSettings("", false);
        } else if (id == R.id.nav_language) {
            showLanguageDialog();
        } else if (id == R.id.nav_server) {
            showServerDialog();
        } else if (id == R.id.nav_privacy) {
            openBottomSheetFragment();
        } else if (id == R.id.nav_about) {
            openInfoFragment();
        }
        drawerLayout.closeDrawer(GravityCompat.START, true);
        return false;
    }

    /**
     * Reloads the day's matches of the home screen, when its list is there.
     */
    public void refreshData() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MatchesFragment.TAG + "4");
        // instanceof also covers the case where no such fragment exists.
        if (fragment instanceof MatchesFragment) {
            ((MatchesFragment) fragment).refreshMatches();
        }
    }

    /**
     * The first-run tutorial over the screens, at its first step (favourite teams);
     * TutorialNextClickListener moves it on. false hides it.
     */
    public void showOnboarding(boolean show) {
        if (tutorialContainer == null) {
            return;
        }
        if (!show) {
            tutorialContainer.setVisibility(View.GONE);
            return;
        }
        tutorialContainer.setVisibility(View.VISIBLE);
        tutorialImageOne.setVisibility(View.VISIBLE);
        tutorialImageTwo.setVisibility(View.GONE);
        tutorialSettingText.setText(R.string.tutorial_favorites);
        tutorialNextText.setText(R.string.next);
        // Records in preferences that the settings tutorial should be shown, and commits at once.
        sharedPreferences.editor.putBoolean("ShouldDisplaySettingTutorial", true).commit();
    }

    /**
     * The app's header drawn at the top of a shared image of a match tab (ShareHelper skips it
     * while it is null).
     */
    public View headerView;

    /**
     * The all-leagues list, opened by the hidden leagues' "all leagues" button.
     */
    public void openAllLeagues() {
        // Unlike the other open methods, a fresh LeaguesActivity is added each time one is not
        // already attached.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved())
            return;
        String tag = LeaguesActivity.TAG;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().popBackStackImmediate(tag, 0);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out)
                .add(R.id.frame_main, new LeaguesActivity(), tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * The home screen's toolbar (MainFragment's header), shown under a top-level news list and
     * hidden while the news list is nested in the home.
     */
    public void showMainToolbar() {
        setMainToolbarVisibility(View.VISIBLE);
    }

    public void hideMainToolbar() {
        setMainToolbarVisibility(View.GONE);
    }

    /**
     * Changes R.id.relative_header inside MainFragment's view; this does nothing while home or its
     * view does not exist.
     */
    private void setMainToolbarVisibility(int visibility) {
        Fragment home = getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        View header = home != null && home.getView() != null ? home.getView().findViewById(R.id.relative_header) : null;
        if (header != null) {
            header.setVisibility(visibility);
        }
    }

    /**
     * The app-video link names only the video's id, and openVideoPlayer needs its link to choose
     * the player or the browser: the video is asked for by id (getVideoByID), then opened.
     */
    public void openVideoById(int videoId) {
        // Observes with the activity as lifecycle owner. Only a Success carrying a non-empty list
        // opens a video, using the first item with game status 0 and reactions shown; loading and
        // error results are ignored.
        videoRepository.getVideoByID(videoId).observe(this, resource -> {
            List<VideoObject> items = resource instanceof Resource.Success
                    ? ((Resource.Success<ResultModelBase<List<VideoObject>>>) resource).data.getItems() : null;
            if (items != null && !items.isEmpty()) {
                openVideoPlayer(null, items.get(0), 0, true);
            }
        });
    }
}

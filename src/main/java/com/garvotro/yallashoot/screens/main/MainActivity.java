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
import com.custom.toast.mToast;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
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
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;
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

import e.p.c.a0;
import e.p.c.j1;
import e.p.c.j_2;

import h.c.a.f_2;

import app.football.client.AppUtils;
import app.football.client.core.ads.AdManager;
import app.football.client.core.ads.AdsInitListener;
import app.football.client.core.ads.banner.BannerFragment;
import app.football.client.core.base.BaseActivity;
import app.football.client.core.base.BaseFragment;
import app.football.client.core.config.UserProfileHelper;
import app.football.client.core.data.DataManager;
import app.football.client.core.glide.GlideRequests;
import app.football.client.core.prefs.FirebaseHelper;
import app.football.client.core.prefs.SharedPreferencesHelper;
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
import app.football.client.utility.AppMethods;
import app.football.client.utility.DeviceHelper;
import app.football.client.utility.SessionManager;
import app.football.client.work.WorkManagerEnqueueHelper;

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

import tools.logging.Logger;

/**
 * Single activity whose screens are fragments in R.id.frame_main. Tags carry ids so several
 * screens of one kind can coexist. The fragment list can end with Glide's manager fragment and the
 * banner, which are skipped wherever the visible screen is looked up.
 */
public class MainActivity extends BaseActivity<AppViewModel> implements DrawerLayout.DrawerListener, NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = MainActivity.class.getSimpleName() + ": ";
    public UserProfileHelper userProfile;

    public FirebaseHelper sessionHelper;

    public WorkManagerEnqueueHelper workManagerHelper;

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    public FrameLayout contentFrame;

    public LinearLayout profileLayout, profileTextLayout;

    public CircleImageView profileImage;

    public TextView profileTitleText, profileSubtitleText;

    public View bannerFrame;

    public ConstraintLayout tutorialLayout;

    public LinearLayout tutorialContainer;

    public TextView tutorialNextText, tutorialSettingText;

    public View tutorialImageOne, tutorialImageTwo;

    public MenuItem profileMenuItem;

    public AppViewModel appState;

    public SharedPreferencesHelper sharedPreferences;

    public DeviceHelper deviceHelper;

    public SessionManager localeHelper;

    public DataManager dataManager;

    public TimeHelper timeHelper;

    public ResourceHelper resourceHelper;

    public AppMethods notificationHelper;

    public AdManager adManager;

    /**
     * Opens one order page per type under tag OrderLeaguesActivity.TAG + type. Nothing happens
     * once the activity is finishing or destroyed, or when fm.R() is true.
     */
    public static void openOrderLeaguesFragment(MainActivity activity, int type) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        j1 fm = activity.z();
        if (fm.R()) return;

        String tag = OrderLeaguesActivity.TAG + type;
        Fragment fragment = activity.z().F(tag);
        if (fragment == null) {
            fragment = new OrderLeaguesActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_page_type", type);
        // setArguments can throw once a fragment is added and its state saved; the old arguments
        // are then kept.
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        j_2 transaction = new j_2(activity.z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        // An added fragment is not added twice; the call with its tag and 0 runs instead.
        if (fragment.isAdded()) {
            activity.z().W(tag, 0);
        } else {
            // The same tag is passed to k() and d(), so one string identifies both the fragment
            // and its entry.
            transaction.k(R.id.frame_main, fragment, tag, 1);
            transaction.d(tag);
            transaction.g();
        }
    }

    public static void openNotificationFragment(MainActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        j1 fm = activity.z();
        if (fm.R()) return;

        Fragment fragment = activity.z().F(NotificationActivity.TAG);
        if (fragment == null) {
            fragment = new NotificationActivity();
        }

        j_2 transaction = new j_2(activity.z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            activity.z().W(NotificationActivity.TAG, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, NotificationActivity.TAG, 1);
            transaction.d(NotificationActivity.TAG);
            transaction.g();
        }
    }

    /**
     * Set to the time a delayed ad retry was scheduled and reset to 0 when that retry runs.
     * openVideoPlayer compares against it to drop repeated taps.
     */
    public long lastVideoOpenTime = 0;
    /**
     * Used both as the ad retry delay and as the window, in ms, in which new video opens are
     * ignored.
     */
    public long videoOpenDelayMs = 2000;
    /**
     * True when a url was opened without its due interstitial. onResume consumes it.
     */
    public boolean pendingAdAction = false;
    /**
     * Cleared in onStop and onDestroy. An interstitial is shown only while this is true.
     */
    public boolean isResumed = true;

    // Glide's manager fragment and the banner fragment may sit on top of the visible fragment and are skipped
    public final void resumeOrStopFragments(boolean forceUpdate) {
        List<Fragment> fragments = z().K();
        fragments.size();
        int lastCount = appState.fragmentCount;

        // Every fragment below the visible one is stopped and only the visible one is resumed.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.size();
            z().K().get(i).getTag();
            if (i == fragments.size() - 1) { //last element
                // The top fragment is resumed only when forced or when the list did not grow since
                // the last call. For example, 4 stored and 3 now after a back press resumes it,
                // but 4 stored and 5 now leaves a newly added screen to its own lifecycle.
                if (forceUpdate || appState.fragmentCount >= fragments.size()) {
                    if (fragments.get(i).getTag() != null && (fragments.get(i).getTag().equals("com.bumptech.glide.manager") || fragments.get(i).getTag().equals(BannerFragment.TAG))) {
                        try {
                            // With one helper fragment on top, the screen at i - 1 is resumed;
                            // with both helpers on top, the one at i - 2. If the list has only
                            // helpers, the index throws and is printed rather than propagated.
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
                        continue;
                    }

                    if (fragments.get(i) instanceof BaseFragment) {
                        ((BaseFragment) fragments.get(i)).resumeFragment();
                    } else {
                        fragments.get(i).onResume();
                    }
                }
            } else {
                // The visible screen is never stopped when one helper, or both helpers in either
                // order, sit above it at the end of the list.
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

        // Stored for the next call's grow-or-shrink comparison at the top-fragment check.
        appState.fragmentCount = fragments.size();
    }

    public void showLanguageDialog() {
        ArrayList<f_2> items = new ArrayList<>();

        // Items go in the order English, Arabic, Cancel. The current language is shown in
        // colorAccent.
        f_2 itemEn = new f_2(getResources().getText(R.string.english).toString(), R.color.font);
        f_2 itemAr = new f_2(getResources().getText(R.string.arabic).toString(), R.color.font);
        f_2 cancelItem = new f_2(getResources().getText(R.string.cancel).toString(), R.color.font_gray);

        if (localeHelper.isArabic()) {
            itemAr.b = R.color.colorAccent;
        } else {
            itemEn.b = R.color.colorAccent;
        }
        items.add(itemEn);
        items.add(itemAr);
        items.add(cancelItem);

        h.c.a.c dialog = new h.c.a.c(this);
        dialog.r = getResources().getString(R.string.app_language);
        dialog.s = R.color.font_black;
        dialog.t = getResources().getString(R.string.select_your_language);
        dialog.u = R.color.font_gray;
        dialog.v = R.color.card_white_bck;
        dialog.z = localeHelper.isArabic();

        LanguageSelectListener listener = new LanguageSelectListener(this, dialog);
        dialog.x = 1;
        dialog.y = items;
        dialog.B = listener;
        dialog.s(true);
        dialog.w(z(), h.c.a.c.J);
    }

    public void showServerDialog() {
        ArrayList<f_2> items = new ArrayList<>();

        f_2 item1 = new f_2(getResources().getText(R.string.primary_server).toString(), R.color.font);
        f_2 item2 = new f_2(getResources().getText(R.string.secondary_server).toString(), R.color.font);
        f_2 cancelItem = new f_2(getResources().getText(R.string.cancel).toString(), R.color.font_gray);

        // A missing "selected_server" counts as 1, so the primary server is highlighted by
        // default; any other value highlights the secondary one.
        if (sharedPreferences.preferences.getInt("selected_server", 1) == 1) {
            item1.b = R.color.colorAccent;
        } else {
            item2.b = R.color.colorAccent;
        }
        items.add(item1);
        items.add(item2);
        items.add(cancelItem);

        h.c.a.c dialog = new h.c.a.c(this);
        dialog.r = getResources().getString(R.string.provider);
        dialog.s = R.color.font_black;
        dialog.t = getResources().getString(R.string.choose_services_provider);
        dialog.u = R.color.font_gray;
        dialog.v = R.color.card_white_bck;
        dialog.z = localeHelper.isArabic();

        ServerSelectListener listener = new ServerSelectListener(this, dialog);
        dialog.x = 1;
        dialog.y = items;
        dialog.B = listener;
        dialog.s(true);
        dialog.w(z(), h.c.a.c.J);
    }

    public void handleIntentDestination(Intent intent) {
        Logger.log("checkSubFragment");
        try {
            // Each intent is handled once: onNewIntent re-arms shouldHandleIntent and opening a
            // destination clears it. Intents relaunched from recents carry
            // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and are ignored, so an old notification is not
            // replayed.
            if (!appState.shouldHandleIntent || (appState.shouldHandleIntent && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0))
                return;
            // Any extra_destination_id returns before the data URI is read. Id 1 or an id outside
            // 2..6 opens nothing, and id 1 also keeps shouldHandleIntent set.
            if (intent.getExtras() != null && intent.getExtras().containsKey("extra_destination_id")) {
                int desId = intent.getExtras().getInt("extra_destination_id");
                Logger.log("THEDESTINIATION: " + desId);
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

                    // Settings is the only destination that resets the "setOpenSubFragment"
                    // preference that restartActivity sets to true.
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
            Logger.log(data.toString());

            if (data.toString().contains("app-video")) {
                String host = data.getScheme() + "://" + data.getHost() + "/";
                String replace = data.toString().replace(host, "");
                String[] splitText = replace.split("\\?");

                if (splitText[0].equals("app-video")) {
                    // A link without "?" makes this index throw, and a non-numeric id makes
                    // parseInt throw. Both land in the outer catch, which shows the error toast.
                    String split = splitText[1];
                    String[] els = split.split("&");
                    split = els[0];
                    split = split.replace("id=", "");
                    int videoId = Integer.parseInt(split);
                    openVideoPlayer(null, new VideoObject(videoId), 0, true);
                }
            } else if (data.toString().contains("yalla-sport")) {
                String url = data.toString();
                String[] splitText = url.split("\\?");

                if (splitText[0].contains("yalla-sport")) {
                    // Example: "...yalla-sport...?p=7" gives "p=7", then 7. Any second parameter
                    // makes parseInt throw, and that shows the error toast, since only the open
                    // call below has its own catch.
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
     * True when the tag belongs to the last fragment, or to the one below one or two helper
     * fragments (Glide's manager, banner). Any exception, such as too few fragments or a null tag
     * on top, leaves the result false.
     */
    public boolean isTopFragment(String tag) {
        boolean isTop = false;
        try {
            List<Fragment> fragments = z().K();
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

    /**
     * Layout direction is applied before super.onCreate and the locale after it, both before
     * setContentView, so the inflated layout gets the chosen language and direction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mToast.mShowCustomToast(this);
        Logger.log("MainActivity:onCreate#1");
        AppUtils.prepareActivity(this);
        localeHelper.applyLayoutDirection(getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_main);
        Logger.log("MainActivity:onCreate#2");
        try {
            Logger.log("MAINSTATUS: onCreate");
            // finish() does not return from onCreate, so the rest of setup still runs for an
            // intent carrying "finish".
            if (getIntent().hasExtra("finish")) {
                finish();
            }
        } catch (Exception e) {
        }

        bannerFrame = (View) findViewById(R.id.frame_banner);

        if (Build.VERSION.SDK_INT >= 21) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.transition);
            getWindow().setSharedElementEnterTransition(transition);
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // hideSystemUi replaces all system UI flags, so it must run before
        // applyNavigationBarColor, which adds its flag to whatever is already set.
        hideSystemUi();
        applyNavigationBarColor();

        // Failures in ad SDK setup are swallowed so the screen still opens. Audience Network is
        // initialized only if this process has not done so yet.
        try {
            Logger.log("Before MobileAds.initialize");
            MobileAds.initialize(this, new AdsInitListener());
            if (!AudienceNetworkAds.isInitialized(this)) {
                AudienceNetworkAds.buildInitSettings(this)
                        .withInitListener(new AudienceInitListener(this))
                        .initialize();
            }
            Logger.log("Finish MobileAds.initialize");
        } catch (Exception ignored) {
        }

        //first time open main fragment
        openMainFragment(null);

        // Both tasks run on this thread's looper after onCreate returns; InitialSetupTask at 200
        // ms comes before DeferredSetupTask at 500 ms.
        new Handler().postDelayed(new InitialSetupTask(this), 200);
        new Handler().postDelayed(new DeferredSetupTask(this), 500);

        Logger.log("MainActivity:onCreate#3");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (localeHelper.isArabic()) {
            // The content follows the drawer by the drawer width times the offset. For example,
            // 300 px at 0.5 shifts 150 px, negated in Arabic, where the START drawer opens from
            // the right.
            contentFrame.setTranslationX(-slideOffset * (drawerView.getWidth()));
        } else {
            contentFrame.setTranslationX(slideOffset * (drawerView.getWidth()));
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        C().f();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        C().f();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public void updateNavigationHeader() {
        try {
            // Posted to the UI thread so it can be called from any thread. Any failure is printed
            // and leaves the header as it was.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MenuItem item = profileMenuItem;
                        if (item == null) {
                            return;
                        }
                        item.setTitle(getResources().getString(R.string.profile));
                        // A user id above 0 shows the stored image, name and edit link; otherwise
                        // the logo and a login click target are shown.
                        if (appState.repository.prefsHelper.getUserId() > 0) {
                            String imageUrl = (userProfile.getImageBaseUrl() + appState.repository.prefsHelper.getUserImage()).trim();
                            Logger.log("UserImage: " + appState.repository.prefsHelper.getUserImage());
                            ((GlideRequests) Glide.with(getBaseContext())).load(imageUrl).c0(false).g().i()
                                    .W(new ProfileImageListener(this)).V();
                            Logger.log("UserImageFullImg: " + imageUrl);
                            profileTextLayout.setGravity(Gravity.START);
                            profileTitleText.setTextColor(getResources().getColor(R.color.yellow));
                            // getDimension already returns pixels, so the size is set in
                            // COMPLEX_UNIT_PX to avoid scaling it a second time.
                            profileTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimension(R.dimen.nav_header_title_txt_size_login));
                            profileTitleText.setText(appState.repository.prefsHelper.getUserName());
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
                            params.setMargins(0, (int) getResources().getDimension(R.dimen._5sdp), 0, 0);
                            profileSubtitleText.setLayoutParams(params);
                            profileLayout.setOnClickListener(new ProfileClickListener(this));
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
                            profileLayout.setOnClickListener(new LoginClickListener(this));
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
     * Shimmer direction follows the language. Any failure keeps the shimmer's previous settings.
     */
    public void setupShimmerLayout(ShimmerFrameLayout shimmerView) {
        try {
            com.facebook.shimmer.b.b_2<com.facebook.shimmer.b.a> aa = new com.facebook.shimmer.b.a();
            if (localeHelper.isArabic()) {
                aa.d(2);
            } else {
                aa.d(0);
            }
            shimmerView.a(aa.a());
        } catch (Exception ignored) {

        }
    }

    public void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (deviceHelper.isDarkMode()) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getBaseContext(), R.color.black));
            } else {
                getWindow().setNavigationBarColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The existing flags are read and ORed so the layout flags from hideSystemUi
                    // survive. The light navigation bar flag exists from API 26 only.
                    int flags = getWindow().getDecorView().getSystemUiVisibility();
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        }
    }

    /**
     * An already added banner is refreshed and the transaction into R.id.frame_banner still runs.
     */
    public void openAdBannerFragment() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        BannerFragment fragment = (BannerFragment) fm.F(BannerFragment.TAG);
        if (fragment == null) {
            fragment = new BannerFragment();
        }
        j_2 transaction = new j_2(z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            fragment.refresh();
        }

        transaction.n(R.id.frame_banner, fragment, BannerFragment.TAG);
        transaction.g();
    }

    /**
     * Worked example: block date D with today D + 1 gives 1 day and the dialog is skipped; D + 2
     * gives 2 and it shows. A missing or empty "blockTime" never blocks.
     */
    public void showLogoutDialog(LogoutCallback callback) {
        MainRepository cacheManager = appState.repository;
        String lastLogout = cacheManager.prefsHelper.preferences.getString("blockTime", "");

        // Logging out is blocked for two days after the stored block time
        boolean check = false;
        if (lastLogout != null && !lastLogout.equals("")) {
            String today = cacheManager.dateHelper.getCurrentDate();
            int days;
            try {
                // Both strings are parsed as dd/MM/yyyy in Locale.US. A parse failure counts as 0
                // days and blocks logout, and a block date in the future gives a negative count
                // that also blocks.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date blockDate = format.parse(lastLogout);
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
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new LogoutConfirmListener(this, callback));
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), LogoutCancelListener.INSTANCE);
        alertDialog.create().show();
    }

    /**
     * Below 18 uses the counter is incremented and the url opens directly with no ad. From 18 on,
     * nothing here resets it, so every later call tries an interstitial and starts a load when
     * none is loading or loaded.
     */
    public final void showAdOrRun(String url, boolean canWait) {
        boolean shouldShowAds;
        AdManager.InterstitialController adState = adManager.interstitial;
        final Context context = getApplicationContext();
        // Ads are shown only once the usage counter reaches 18
        if (adManager.usageCounter.getCount() < 18) {
            adManager.usageCounter.increment();
            shouldShowAds = false;
        } else {
            if (!adState.isLoading && !adState.isLoaded()) { // Neither loading nor loaded yet
                adState.load(this, context, null, true);
            }
            shouldShowAds = true;
        }

        if (shouldShowAds) {
            if (adManager.interstitial.isLoaded()) {
                if (isResumed) {
                    pendingAdAction = false;
                    // Both callbacks open the url, so the link opens whether the interstitial
                    // finishes or fails.
                    adManager.interstitial.show(this, new h.k.b.f.a.l_2() {
                        @Override
                        public void a() {
                            notificationHelper.openUrl(url);
                        }

                        @Override
                        public void b(h.k.b.f.a.a adError) {
                            notificationHelper.openUrl(url);
                        }
                    });
                }
            } else if (canWait) {
                lastVideoOpenTime = System.currentTimeMillis();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isDestroyed()) return;

                            lastVideoOpenTime = 0;
                            showAdOrRun(url, false);
                        } catch (Exception ignored) {
                        }
                    }
                }, videoOpenDelayMs);
            } else {
                // If the ad is still not ready after the wait, the url opens anyway.
                // pendingAdAction makes onResume show the interstitial once it is loaded.
                pendingAdAction = true;
                notificationHelper.openUrl(url);
            }
        } else {
            pendingAdAction = false;
            notificationHelper.openUrl(url);
        }
    }

    public void openMainFragment(String customDay) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        try {
            List<Fragment> fragments = z().K();
            // On the first call the list is empty or short. The index or null-tag failure is
            // caught and the main fragment is added below.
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

        Logger.log("openMainFragment2");
        // The launching intent's extras become the main fragment's arguments. setIntent is not
        // called in onNewIntent, so these stay the extras of the launch intent.
        Bundle bundle = getIntent().getExtras();
        MainFragment fragment = (MainFragment) z().F(MainFragment.TAG);
        if (fragment == null) {
            fragment = new MainFragment();
        }
        if (bundle != null) {
            try {
                fragment.setArguments(bundle);
            } catch (Exception ignored) {
            }
        }
        j_2 transaction = new j_2(z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            // An already added main fragment only has its date changed: customDay when given,
            // otherwise today. The date is then synced and shown before the call with
            // MainFragment.TAG and 0.
            if (customDay != null && !customDay.equals(""))
            {
                try {
                    Logger.log("setCustomDateForMatches: " + customDay);
                    Logger.log("setCustomDateForMatches: " + fragment.viewModel.selectedDate);
                    fragment.viewModel.selectedDate = customDay;
                    fragment.syncMatchesDate();
                    fragment.dateText.setText(fragment.viewModel.selectedDate);
                    Logger.log("setCustomDateForMatches: " + fragment.viewModel.selectedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
            {
                try {
                    Logger.log("setTodayDateForMatches");
                    fragment.viewModel.selectedDate = fragment.dateHelper.getTodayDate();
                    fragment.syncMatchesDate();
                    fragment.dateText.setText(fragment.viewModel.selectedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.log("THESTATUS: " + z().W(MainFragment.TAG, 0));
        } else {
            transaction.k(R.id.frame_main, fragment, MainFragment.TAG, 1);
            transaction.d(MainFragment.TAG);
            transaction.g();
        }
    }

    public void openFavoriteFragment(boolean t) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        FavoriteActivity fragment = (FavoriteActivity) z().F(FavoriteActivity.TAG);
        if (fragment == null) {
            fragment = new FavoriteActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("first_time", t);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        j_2 transaction = new j_2(z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            z().W(FavoriteActivity.TAG, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, FavoriteActivity.TAG, 1);
            transaction.d(FavoriteActivity.TAG);
            transaction.g();
        }
    }

    public void openSettings(String TimeId, boolean first_time) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        SettingActivity fragment = (SettingActivity) z().F(SettingActivity.TAG);
        if (fragment == null) {
            fragment = new SettingActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_select_time_zone", TimeId);
        bundle.putBoolean("first_time", first_time);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        j_2 transaction = new j_2(z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            z().X(SettingActivity.TAG, -1, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, SettingActivity.TAG, 1);
            transaction.d(SettingActivity.TAG);
            transaction.g();
        }
    }

    public void openGoalComment(Bundle bundle, TimelineObject timelineObject, int matchStatus, boolean fromIntent) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        // With no timelineObject the bundle must be non-null, since the id and the arguments come
        // from it. A missing "extra_even_id" yields tag GoalCommentActivity.TAG + 0.
        int id = timelineObject != null ? timelineObject.getId() : bundle.getInt("extra_even_id", 0);
        String tag = GoalCommentActivity.TAG + id;
        try {
            if (fromIntent)
                throw new Exception();
        } catch (Exception ignored) {
        }

        Fragment fragment = null;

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
            // The status and out-player name share one try, so an unparseable player status also
            // drops "extra_out_player_name".
            try {
                bundlePlayer.putInt("extra_player_status", Integer.parseInt(timelineObject.getPlayer_status()));
                bundlePlayer.putString("extra_out_player_name", timelineObject.getOutPlayerName());
            } catch (Exception ignored) {
            }
            bundlePlayer.putInt("extra_match_live_stu", matchStatus);
            if (timelineObject.getVideo_item() != null) {
                Gson gson = new Gson();
                Type type = new VideoTypeToken().getType();
                String videoJson = gson.toJson(timelineObject.getVideo_item(), type);
                bundlePlayer.putString("extra_video_object", videoJson);
            }
            bundlePlayer.putString("extra_even_image", timelineObject.getPlayer_image());
            bundlePlayer.putString("extra_out_player_image", timelineObject.getOutPlayerImage());
            bundlePlayer.putString("extra_out_player_id", timelineObject.getOutPlayerId());
            fragment = GoalCommentActivity.newInstance(z(), bundlePlayer);
        } else {
            fragment = GoalCommentActivity.newInstance(z(), bundle);
        }


        if (!fragment.isAdded()) {
            j_2 ft = new j_2(z());
            ft.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
            ft.k(R.id.frame_main, fragment, tag, 1);
            ft.d(tag);
            ft.g();
        } else {
            z().W(tag, 0);
        }
    }

    public void openUserPoints(int userId, String userName, String points) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        Fragment fragment = z().F(UserPointsActivity.TAG + userId);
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
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().W(UserPointsActivity.TAG + userId, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, UserPointsActivity.TAG + userId, 1);
            transaction.d(UserPointsActivity.TAG + userId);
            transaction.g();
        }
    }

    public void openLeaguesNotFollowing() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        Fragment fragment = z().F(LeaguesNotFollowingActivity.TAG);
        if (fragment == null) {
            fragment = new LeaguesNotFollowingActivity();
        }

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().X(LeaguesNotFollowingActivity.TAG, -1, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, LeaguesNotFollowingActivity.TAG, 1);
            transaction.d(LeaguesNotFollowingActivity.TAG);
            transaction.g();
        }
    }

    public void openTimeZoneFragment(boolean finish) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        String tag = TimeZoneFragment.TAG;
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_should_finish_after_select", finish);
        TimeZoneFragment fragment = (TimeZoneFragment) z().F(TimeZoneFragment.TAG);
        if (fragment == null) {
            fragment = new TimeZoneFragment();
        }
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().X(tag, -1, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, tag, 1);
            transaction.d(tag);
            transaction.g();
        }
    }

    public void openLogin(int loginType) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;
        Fragment fragment = z().F(LoginActivity.TAG + loginType);
        if (fragment == null) {
            Logger.log("LoginActivityISNULL");
            fragment = new LoginActivity();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_login_type", loginType);
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        if (fragment.isAdded()) {
            Logger.log("LoginFragmentAdded");
            z().W(LoginActivity.TAG + loginType, 0);
        } else {
            Logger.log("LoginFragmentNOTAdded");
            j_2 transaction = new j_2(z());
            transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
            transaction.k(R.id.frame_main, fragment, LoginActivity.TAG + loginType, 1);
            transaction.d(LoginActivity.TAG + loginType);
            transaction.g();
        }
    }

    public void openNewsList(boolean finishAllBack, int frameId, j1 fm) {
        // A null fm means the activity's own, from z().
        if (fm == null) {
            fm = z();
        }
        if (isFinishing() || isDestroyed())
            return;
        if (fm.R()) return;
        Logger.log("openNewsActivity: " + finishAllBack);

        // The tag ends in "true" or "false", so nested and top-level news lists are separate
        // instances.
        NewsActivity fragment = (NewsActivity) fm.F(NewsActivity.TAG + finishAllBack);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_dispaly_news_nested", finishAllBack);

        if (fragment == null) {
            fragment = new NewsActivity();
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        j_2 transaction = new j_2(fm);
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);

        if (fragment.isAdded()) {
            fm.W(NewsActivity.TAG + finishAllBack, 0);
        } else {

            // A nested list (finishAllBack true) goes into the caller's frameId without the d()
            // call. A top-level list goes into R.id.frame_main and is recorded under its tag.
            frameId = !finishAllBack ? R.id.frame_main : frameId;

            transaction.k(frameId, fragment, NewsActivity.TAG + finishAllBack, 1);
            if (!finishAllBack) {
                transaction.d(NewsActivity.TAG + finishAllBack);
            }
            transaction.g();
        }
    }

    public void openNewsDetail(NewsObject n, boolean d, int id_comment, boolean add_to_back) {
        // Every failure, including a null n, is printed and nothing opens.
        try {

            if (isFinishing() || isDestroyed())
                return;
            j1 fm = z();
            if (fm.R()) return;

            Fragment fragment = NewDetailActivity.newInstance(z(), n, d, id_comment);
            String tagString = NewDetailActivity.TAG + n.getID();
            Logger.log("openNewDetailActivity: " + tagString);

            try {

                // When add_to_back is set and the fragment is already added, the call with flag 1
                // runs here and the call with 0 follows below.
                if (add_to_back && fragment.isAdded())
                    z().W(tagString, 1);
            } catch (Exception e) {
            }

            j_2 transaction = new j_2(z());
            transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);

            if (fragment.isAdded()) {
                z().W(tagString, 0);
            } else {
                transaction.k(R.id.frame_main, fragment, tagString, 1);
                transaction.d(tagString);
                transaction.g();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSearch() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        SearchActivity fragment = (SearchActivity) z().F(SearchActivity.TAG);
        if (fragment == null) {
            fragment = new SearchActivity();
        }

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);

        if (fragment.isAdded()) {
            z().X(SearchActivity.TAG, -1, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, SearchActivity.TAG, 1);
            transaction.d(SearchActivity.TAG);
            transaction.g();
        }
    }

    public void openInfoFragment() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        InfoFragment fragment = (InfoFragment) z().F(InfoFragment.TAG);
        if (fragment == null) {
            fragment = new InfoFragment();
        }
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().X(InfoFragment.TAG, -1, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, InfoFragment.TAG, 1);
            transaction.d(InfoFragment.TAG);
            transaction.g();
        }
    }

    public void openPlayerProfile(OrderPlayersDetailsObject playersDetailsObject, ImageView imgPlayer, String transition_1_extra) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        PlayerProfileActivity fragment = (PlayerProfileActivity) z().F(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id());
        if (fragment == null) {
            fragment = new PlayerProfileActivity();
        }

        Bundle bundle = new Bundle();

        Gson g = new Gson();
        Type t = new PlayerTypeToken().getType();
        String json = g.toJson(playersDetailsObject, t);

        bundle.putString("player_data_extra", json);
        if (transition_1_extra != null && transition_1_extra.equals("")) {
            bundle.putString("transaction_1_extra", transition_1_extra);
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            z().W(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id(), 0);
        } else {
            transaction.k(R.id.frame_main, fragment, PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id(), 1);
            transaction.d(PlayerProfileActivity.TAG + playersDetailsObject.getPlayer_id());
            transaction.g();
        }
    }

    public void openLeagueProfile(String leagueId, int has_standing, int has_players, String league_name, String league_name_en, String league_logo, int league_num, ImageView img
            , String transition_1_extra) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        LeagueProfileActivity fragment = (LeagueProfileActivity) z().F(LeagueProfileActivity.TAG + leagueId);
        if (fragment == null) {
            fragment = new LeagueProfileActivity();
        }
        // leagueId must be numeric; parseInt throws to the caller otherwise. For ids below 0 no
        // arguments are set, so an existing instance keeps its old ones.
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


        j_2 transaction = new j_2(z());
        transaction.p(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
        if (fragment.isAdded()) {
            z().W(LeagueProfileActivity.TAG + leagueId, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, LeagueProfileActivity.TAG + leagueId, 1);
            transaction.d(LeagueProfileActivity.TAG + leagueId);
            transaction.g();
        }
    }

    public void openVideoPlayer(Bundle bundle, VideoObject videoObject, int gameStatus, boolean show_reaction) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        // Ignore repeated opens while a delayed open is pending
        if (System.currentTimeMillis() - lastVideoOpenTime < videoOpenDelayMs) return;

        String videoUrl = null;
        if (bundle != null) {
            if (bundle.containsKey("extra_video_url")) {
                videoUrl = bundle.getString("extra_video_url");
            }
        } else {
            videoUrl = videoObject.getVideo_code();
        }

        // A null or empty url opens nothing.
        if (videoUrl == null || videoUrl.isEmpty()) return;

        boolean isHos = false;
        for (String url : VideoPlayerFragment.SUPPORTED_HOSTS) {
            if (videoUrl.contains(url)) {
                isHos = true;
                break;
            }
        }


        // Urls on none of the supported hosts are not played in-app; they go through showAdOrRun,
        // which may show an interstitial before opening them.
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
        if (fm.R()) return;


        Fragment fragment = null;
        int vID;
        if (bundle != null) {
            fragment = VideoPlayerFragment.newInstance(z(), bundle);
            // A bundle without "extra_video_id" gives 0, so the tag is FRAGMENT_TAG_PREFIX + 0.
            vID = bundle.getInt("extra_video_id");
        } else {
            Logger.log("videoObject: " + videoObject.toString());
            Bundle videoBundle = new Bundle();
            videoBundle.putInt("extra_video_id", videoObject.getVideo_id());
            videoBundle.putString("extra_video_title", videoObject.getVideo_title());
            videoBundle.putString("extra_video_url", videoObject.getVideo_code());
            videoBundle.putInt("new_like_num_extra", videoObject.getLikes_count());
            videoBundle.putInt("new_dis_like_num_extra", videoObject.getDislikes_count());
            videoBundle.putInt("extra_match_live_stu", gameStatus);
            videoBundle.putBoolean("extra_show_reaction", show_reaction);
            fragment = VideoPlayerFragment.newInstance(z(), videoBundle);
            vID = videoObject.getVideo_id();
        }
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            z().W(VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID, 1);
            transaction.d(VideoPlayerFragment.FRAGMENT_TAG_PREFIX + vID);
            transaction.g();
        }
    }

    /**
     * The dialog is shown under tag "match_order". Any failure is dropped and nothing is shown.
     */
    public void openMatchOrderFragment(j1 fragmentManager) {
        try {
            if (isFinishing() || isDestroyed())
                return;
            if (fragmentManager.R()) return;
            j_2 transaction = new j_2(fragmentManager);

            a0 fragment = new MatchOrderDialog();

            fragment.s(true);
            fragment.v(transaction, "match_order");
        } catch (Exception e) {
        }
    }

    public void openMatchProfile(Bundle bundle, int matchId, ImageView team1, ImageView team2, String transition_1, String transition_2, boolean addToBack) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;
        int gameId = 0;

        // A bundle without "extra_live_id" uses matchId for the tag but is passed on unchanged.
        // The tag and the bundle can then name different matches.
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
            fragment = MatchProfileActivity.newInstance(z(), matchBundle);
        } else {
            fragment = MatchProfileActivity.newInstance(z(), bundle);
        }

        try {

            // When addToBack is set and the fragment is already added, the call with flag 1 runs
            // here and the call with 0 follows below.
            if (addToBack && fragment.isAdded())
                z().W(tagString, 1);
        } catch (Exception e) {
        }

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);

        if (fragment.isAdded()) {
            z().W(tagString, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, tagString, 1);
            transaction.d(tagString);
            transaction.g();
        }

    }

    public void openTeamProfile(TeamObject teamObject, ImageView imgTeam, String transition_1_extra, boolean extra_open_news_extra) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        TeamProfileActivity fragment = (TeamProfileActivity) z().F(TeamProfileActivity.TAG + teamObject.getTeam_id());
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

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            z().W(TeamProfileActivity.TAG + teamObject.getTeam_id(), 0);
        } else {
            transaction.k(R.id.frame_main, fragment, TeamProfileActivity.TAG + teamObject.getTeam_id(), 1);
            transaction.d(TeamProfileActivity.TAG + teamObject.getTeam_id());
            transaction.g();
        }
    }

    public void openBottomSheetFragment() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;
        SheetFragment fragment = (SheetFragment) z().F(SheetFragment.TAG);
        if (fragment == null) {
            fragment = new SheetFragment();
        }
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().W(SheetFragment.TAG, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, SheetFragment.TAG, 1);
            transaction.d(SheetFragment.TAG);
            transaction.g();
        }
    }

    public void openInfoScreen() {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        AccountInfoFragment fragment = (AccountInfoFragment) z().F(AccountInfoFragment.TAG);
        if (fragment == null) {
            fragment = new AccountInfoFragment();
        }
        j_2 transaction = new j_2(z());
        transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
        if (fragment.isAdded()) {
            z().W(AccountInfoFragment.TAG, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, AccountInfoFragment.TAG, 1);
            transaction.d(AccountInfoFragment.TAG);
            transaction.g();
        }
    }

    public void openOrderLeagueDetails(int pageType, int depId, String depName, String depLogo) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        // The tag joins dep id and page type, e.g. id 12 and type 3 give TAG + "12_3", so each
        // pair has its own instance.
        OrderLeagueDetailsActivity fragment = (OrderLeagueDetailsActivity) z().F(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType);
        if (fragment == null) {
            fragment = new OrderLeagueDetailsActivity();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_page_type", pageType);
        bundle.putString("extra_dep_id", depId + "");
        bundle.putString("extra_dep_name", depName);
        // The logo is kept only when it is non-null, not the literal "null", and longer than 2
        // characters; otherwise an empty string is sent.
        if (depLogo != null && !depLogo.equals("null") && depLogo.length() > 2) {
            bundle.putString("extra_dep_logo", depLogo);
        } else {
            bundle.putString("extra_dep_logo", "");
        }

        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        j_2 transaction = new j_2(z());
        transaction.p(R.anim.bottom_to_top_in, R.anim.no_thing, R.anim.no_thing, R.anim.top_to_bottom_out);
        if (fragment.isAdded()) {
            z().W(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType, 0);
        } else {
            transaction.k(R.id.frame_main, fragment, OrderLeagueDetailsActivity.TAG + depId + "_" + pageType, 1);
            transaction.d(OrderLeagueDetailsActivity.TAG + depId + "_" + pageType);
            transaction.g();
        }
    }

    public void openCommentReplySheet(String event, int id, CommentObject comment, int position) {
        if (isFinishing() || isDestroyed())
            return;
        j1 fm = z();
        if (fm.R()) return;

        String tagString = CommentReplyBottomSheetFragment.TAG + event + "-" + id;

        Fragment previous = z().F(CommentReplyBottomSheetFragment.TAG + event + "-" + id);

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
            z().W(tagString, 0);
        } else {
            j_2 transaction = new j_2(z());
            transaction.k(R.id.frame_main, fragment, tagString, 1);
            transaction.d(tagString);
            transaction.p(R.anim.right_to_left, R.anim.no_thing, R.anim.no_thing, R.anim.left_to_right);
            transaction.g();
        }
    }

    public void openCommentReplyScreen(String event, int id, int type) {
        if (isFinishing() || isDestroyed())
            return;
        if (z().R()) return;
        int comment_id = id;
        // event must be a decimal integer; parseInt throws to the caller otherwise.
        int match_id = Integer.parseInt(event);
        String tagString = CommentReplyIndependentFragment.TAG + comment_id + "-" + event;
        Fragment previous = z().F(CommentReplyIndependentFragment.TAG + comment_id + "-" + match_id);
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
            z().W(tagString, 0);
        } else {

            j_2 transaction = new j_2(z());
            transaction.k(R.id.frame_main, fragment, tagString, 1);
            transaction.d(tagString);
            transaction.o(android.R.anim.fade_in, R.anim.no_thing);
            transaction.g();
        }
    }

    /**
     * Toggles the START drawer; view is not read.
     */
    public void changeDrawerState(View view) {
        if (drawerLayout != null) {
            if (drawerLayout.o(GravityCompat.START)) {
                drawerLayout.c(GravityCompat.START, true);
            } else {
                drawerLayout.t(GravityCompat.START);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            isResumed = true;
            updateNavigationHeader();
            // The pending ad is shown once with a null callback, because its url was already
            // opened by showAdOrRun.
            if (pendingAdAction) {
                pendingAdAction = false;
                if (adManager.interstitial.isLoaded()) {
                    adManager.interstitial.show(this, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNewsObjectEvent(MessageEventOpenSelectTimeZoneDialog dialog) {
        try {
            j_2 transaction = new j_2(z());
            dialog.getDialogSelectTimeZone().v(transaction, SelectTimeZoneDialog.TAG);
            dialog.getDialogSelectTimeZone().s(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTrueTimeInitialized(MessageTrueTimeInitialized initialized) {
        try {
            // The forced resume runs once after time initialization; clearing the static flag
            // makes later events do nothing.
            if (AppMain.trueTimePending) {
                resumeOrStopFragments(true);
                AppMain.trueTimePending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-arms intent handling so a notification tapped while this activity already exists is still
     * opened.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("MainActivity:onNewIntent#2");
        appState.shouldHandleIntent = true;
        handleIntentDestination(intent);
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            Logger.log("onStart");
            // Full-screen flags are reapplied on each start because the system can clear them
            // while the activity is in the background.
            if (appState.isFullScreen) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
            }
            // Registered only once per start. Unregistering happens in onDestroy, so events also
            // arrive while the activity is stopped.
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
            // Unregister failures, e.g. when registration never happened, are ignored so the
            // remaining cleanup still runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        try {
            timeHelper.registry.unregister(timeHelper.listener);
        } catch (Exception e) {
        }
        isResumed = false;
    }

    /**
     * Back handling runs in a fixed order: close the START drawer, finish the tutorial's last
     * step, revert changed video settings, pop the visible fragment's child stack, and only then
     * handle the activity's own stack. Moving a later step ahead would let it act while the drawer
     * or tutorial is still showing.
     */
    @Override
    public void onBackPressed() {
        try {
            Logger.log("onBackPressed");
            if (drawerLayout.o(GravityCompat.START)) {
                drawerLayout.c(GravityCompat.START, true);
            } else if (tutorialContainer != null && tutorialContainer.getVisibility() == View.VISIBLE && tutorialNextText.getText().equals(getResources().getString(R.string.finish))) {
                Logger.log("TEST TOUTORIAL 1: " + tutorialContainer.getVisibility());
                Logger.log("TEST TOUTORIAL 2: " + tutorialNextText.getText());
                Fragment previous = z().F(SettingActivity.TAG);
                if (previous == null) {
                    previous = z().F(FavoriteActivity.TAG);
                }
                boolean shouldDisplay = false;
                if (previous != null) {
                    if (previous instanceof SettingActivity) {
                        shouldDisplay = ((SettingActivity) previous).tutorialState.isFirstTime;
                    } else if (previous instanceof FavoriteActivity) {
                        shouldDisplay = ((FavoriteActivity) previous).tutorialState.isFirstTime;
                    }
                    if (shouldDisplay) {
                        z().V();
                    }
                }
                tutorialLayout.performClick();
            } else if (appState.isVideoSettingsChanged) {
                EventBus.getDefault().post(new MessageChangeVideoSettingsToNormal());
            } else {
                // The entry read through G(H() - 1) may belong to Glide's manager fragment or the
                // banner, so up to two of them are stepped over to reach the visible screen. Each
                // extra step reads one entry lower: H() - 2, then H() - 3.
                Fragment fragmentLast = z().F(((j_2) z().G(z().H() - 1)).i);
                if (fragmentLast != null
                        && fragmentLast.getTag() != null
                        && (fragmentLast.getTag().equals("com.bumptech.glide.manager") || fragmentLast.getTag().equals(BannerFragment.TAG))
                ) {
                    fragmentLast = z().F(((j_2) z().G(z().H() - 2)).i);
                    if (fragmentLast != null && fragmentLast.getTag() != null && (fragmentLast.getTag().equals(BannerFragment.TAG) || fragmentLast.getTag().equals("com.bumptech.glide.manager"))) {
                        fragmentLast = z().F(((j_2) z().G(z().H() - 3)).i);
                    }
                }
                // A visible screen with its own child stack consumes the back press itself, so the
                // activity's stack is left unchanged.
                if (fragmentLast != null && fragmentLast.getChildFragmentManager().H() > 0) {
                    fragmentLast.getChildFragmentManager().V();
                } else {
                    // With fewer than two entries, back either runs V() for a first-time Settings
                    // or Favorite tutorial, or finishes only when the top entry is
                    // MainFragment.TAG. Any other root screen falls through to the default
                    // handling.
                    if (z().H() < 2) {
                        boolean shouldDisplay = false;
                        Fragment previous = z().F(SettingActivity.TAG);
                        if (previous == null) {
                            previous = z().F(FavoriteActivity.TAG);
                        }
                        if (previous != null) {
                            if (previous instanceof SettingActivity) {
                                shouldDisplay = ((SettingActivity) previous).tutorialState.isFirstTime;
                            } else if (previous instanceof FavoriteActivity) {
                                shouldDisplay = ((FavoriteActivity) previous).tutorialState.isFirstTime;
                            }
                            if (shouldDisplay) {
                                z().V();
                                if (tutorialContainer != null && tutorialContainer.getVisibility() == View.VISIBLE && tutorialNextText.getText().equals(getResources().getString(R.string.finish))) {
                                    tutorialLayout.performClick();
                                }
                            }
                        } else {
                            if (((j_2) z().G(z().H() - 1)).i.equals(MainFragment.TAG)) {
                                Logger.log("finish");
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
            // Any failure above falls back to the same rule: finish on MainFragment.TAG, otherwise
            // default back handling. A failure in that fallback is dropped so back never crashes
            // the activity.
            try {
                e.printStackTrace();
                if (((j_2) z().G(z().H() - 1)).i.equals(MainFragment.TAG)) {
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
        // For request code 20 a result other than RESULT_OK is only logged; nothing else reacts to
        // it.
        if (requestCode == 20) {
            if (resultCode != RESULT_OK) {
                Logger.log("Update flow failed! Result code: " + resultCode);
            }
        }
    }

    /**
     * The current activity finishes and a fresh one starts with the destination id. The preference
     * is written first so the new activity can read it; settings (id 5) resets it in
     * handleIntentDestination.
     */
    public void restartActivity(int desId) {
        finish();
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtra("extra_destination_id", desId);
        setOpenSubFragment(true);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent, options.toBundle());
    }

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
        if (bannerFrame != null) {
            bannerFrame.setVisibility(View.VISIBLE);
        }
    }

    public final void bindTutorialViews() {
        tutorialImageOne = findViewById(R.id.img_tutorial_one);
        tutorialImageTwo = findViewById(R.id.img_tutorial_two);
        tutorialLayout = findViewById(R.id.cons_tutorial_next);
        tutorialSettingText = findViewById(R.id.txv_tutorial_setting);
        tutorialNextText = findViewById(R.id.txv_tutorial_next);
    }

    /**
     * Shared with restartActivity and the settings destination in handleIntentDestination.
     */
    public void setOpenSubFragment(boolean t) {
        SharedPreferencesHelper prefsHelper = appState.repository.prefsHelper;
        prefsHelper.editor.putBoolean("setOpenSubFragment", t);
        // commit() writes synchronously, so the value is stored before restartActivity starts the
        // new activity.
        prefsHelper.editor.commit();
    }

    public void hideBanner() {
        if (bannerFrame != null) {
            bannerFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Only lays content out stably behind the status bar; no bar is hidden here. Every earlier
     * flag is overwritten.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

}

/*
 * Shows one league's profile screen. It reads the fragment arguments into the view model, fills
 * the logo and names for the current language, and builds the tabs once per view: matches,
 * standings only when hasStanding is 1, scorers only when hasPlayers is 1, and news. The share
 * button asks for storage permission on API 23 and up and then calls showShareDialog. That method
 * opens a dialog for the matches tab and otherwise calls refreshChildFragment, which finds the
 * selected tab by comparing its title with the same string resources used to build the tabs.
 * loadLeagueProfile sends a follow or unfollow request and hands the result to
 * FollowResultObserver. bindLeagueProfile fills the header and wires the favourite and follow
 * buttons from the first profile object.
 */
package com.garvotro.yallashoot.screens.leagues.leagueProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.varunest.sparkbutton.SparkButton;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequest;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.tabs.TabsController;
import app.football.source.core.viewmodel.FollowLeagueTask;
import app.football.source.core.viewmodel.FollowObserver;
import app.football.source.core.viewmodel.LeagueProfileViewModel;
import app.football.source.screens.leagues.profile.FavouriteClickListener;
import app.football.source.screens.leagues.profile.FavouriteFrameClickListener;
import app.football.source.screens.leagues.profile.FollowClickListener;
import app.football.source.screens.leagues.profile.FollowFrameClickListener;
import app.football.source.screens.leagues.profile.FollowResultObserver;
import app.football.source.screens.leagues.profile.LeagueProfileRepository;
import app.football.source.screens.leagues.profile.LogoReadyRunnable;
import app.football.source.screens.leagues.profile.RefreshScrollRunnable;
import app.football.source.screens.leagues.profile.ShareCallback;
import app.football.source.screens.leagues.profile.ShareDelayRunnable;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import com.garvotro.yallashoot.screens.share.dialog.ShareDialog;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.ShareHelper;
import com.garvotro.yallashoot.helpers.SearchController;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

/**
 * Fragment that keeps its league data and tab fragments on the view model, so they outlive the
 * view; the injected helpers are public fields set by injection.
 */
public class LeagueProfileActivity extends BaseFragment {
    @Inject
    public ShareHelper orderHelper;
    @Inject
    public SearchController searchController;
    @Inject
    public AppMethods appMethods;
    /**
     * Created lazily by getViewModel and filled by readArguments; also holds the tab fragments
     * that onResume reloads and the tabsReady flag.
     */
    public LeagueProfileViewModel viewModel;
    /**
     * onResume appends the league id to this to ask MainActivity whether this profile is the top
     * fragment.
     */
    public static final String TAG = LeagueProfileActivity.class.getSimpleName();
    public FrameLayout backButton, shareButton;
    public ImageView logoView;
    public TextView nameEnView,nameView;
    public SparkButton favouriteButton,followButton;
    public CircularProgressBar followProgress;
    public MotionLayout container;

    public FrameLayout favouriteFrame, followFrame;
    @Inject
    public TabsController tabsController;

    /**
     * Bound to the main looper so the posted RefreshScrollRunnable runs on the UI thread;
     * onDestroyView clears it.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());


    /**
     * Uses this fragment as the store, so repeated calls and calls after a view is recreated
     * return the same instance until the fragment is gone.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(LeagueProfileViewModel.class);
        }
        return viewModel;
    }

    public boolean isTransitionEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_league_profile, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When detached, it returns before anything else, including the super.onViewCreated call
        // at the end.
        if(getContext() == null) return;
        // Must run before the views are bound, because the logs, logo, names and tabs below read
        // the fields it fills.
        readArguments();


        nameEnView = view.findViewById(R.id.txv_league_name_en);
        logoView = view.findViewById(R.id.imgview_logo);
        nameView = view.findViewById(R.id.txv_league_name);
        NestedScrollView simpleNested = view.findViewById(R.id.nested);
        favouriteFrame = view.findViewById(R.id.frame_favorite);
        favouriteButton = view.findViewById(R.id.imgview_favourite_row_favourite);
        followFrame  =view.findViewById(R.id.frame_follow);
        followButton  =view.findViewById(R.id.imgview_follow);
        followProgress = view.findViewById(R.id.progress_follow);
        container = view.findViewById(R.id.container);
        backButton = view.findViewById(R.id.btn_back);
        shareButton = view.findViewById(R.id.frame_share);

        FrameLayout frameHambourger = view.findViewById(R.id.hambourger);


        // The hamburger frame appears only in Arabic.
        if(sessionManager.isArabic()){
            frameHambourger.setVisibility(View.VISIBLE);
        }else
        {
            frameHambourger.setVisibility(View.GONE);
        }




        Timber.d("LEAGUEIDDD: " + viewModel.leagueId + "");
        Timber.d("LEAGUEIDDD3: " + viewModel.hasStanding + "");
        Timber.d("LEAGUEIDDD4: " + viewModel.hasPlayers + "");


        // The secondary name line appears only in Arabic; in other languages only nameView is
        // shown.
        if(sessionManager.isArabic()){
            nameEnView.setVisibility(View.VISIBLE);
        } else {
            nameEnView.setVisibility(View.GONE);
        }

        Timber.d("THELOGOIS2: " + viewModel.leagueLogo);
        // On API 21 and up the logo is shown with the shared transition name only when leagueNum
        // is 1. Otherwise, and on older versions, it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = getContext();
            TransitionInflater enterTransform = TransitionInflater.from(context);
            setSharedElementEnterTransition(enterTransform.inflateTransition(R.transition.transition));

            if (viewModel.leagueNum == 1) {

                logoView.setVisibility(View.VISIBLE);
                logoView.setTransitionName(viewModel.transitionName);

            } else {

                logoView.setVisibility(View.GONE);

            }

        } else {

            logoView.setVisibility(View.GONE);

        }



    // A null or empty logo hides the view; otherwise loadLogo fetches it without changing
    // visibility.
    if(viewModel.leagueLogo != null && !viewModel.leagueLogo.equals(""))
    {

        loadLogo(viewModel.leagueLogo);

    }else
    {

        logoView.setVisibility(View.GONE);

    }

        // Arabic shows the Arabic name first and the English one below; other languages swap them.
        if(sessionManager.isArabic()) {
            nameView.setText(viewModel.leagueName);
            nameEnView.setText(viewModel.leagueNameEn);
        }else
        {

            nameView.setText(viewModel.leagueNameEn);
            nameEnView.setText(viewModel.leagueName);

        }



        // tabsReady lives on the view model and is cleared when the view is destroyed, so each
        // view builds the tabs once. It is set even if setupTabs throws.
        if (getContext() != null && !viewModel.tabsReady) {

            List<Fragment> fragmentList = new ArrayList<>();
            ArrayList<String> titleList = new ArrayList<>();


            // Next free position, so titles and fragments stay at the same index. With hasStanding
            // 1 and hasPlayers 0: matches is 0, standings 1, news 2.
            int categoryIndex = 0;

            Timber.d("LEAGUEIDDD2: " + viewModel.leagueId);

            // The league id goes as a string, and the two flags become booleans that are true only
            // for the value 1.
            viewModel.matchesFragment = MatchesFragment.newInstance(getChildFragmentManager(), "", 2,viewModel.leagueId+"",viewModel.hasStanding == 1,viewModel.hasPlayers == 1);
            titleList.add(categoryIndex,getResources().getString(R.string.the_matches));
            fragmentList.add(categoryIndex, viewModel.matchesFragment);
            categoryIndex++;


            if(viewModel.hasStanding == 1) {

                titleList.add(categoryIndex, getString(R.string.standings));
                viewModel.standingsFragment = OrderLeagueDetailsFragment.newInstance(getChildFragmentManager(),viewModel.leagueId+"",false,-1,-1,false,false);
                fragmentList.add(categoryIndex, viewModel.standingsFragment);
                categoryIndex++;


            }




            if(viewModel.hasPlayers == 1) {
                titleList.add(categoryIndex, getResources().getString(R.string.scorers));
                viewModel.scorersFragment = OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(),viewModel.leagueId+"",false,-1,-1,"dep","league_profile",true);
                fragmentList.add(categoryIndex, viewModel.scorersFragment);
                categoryIndex++;
            }


            // News is always the last tab, so the index is not advanced after it.
            viewModel.newsFragment = NewsListFragment.newInstance(getChildFragmentManager(), viewModel.leagueId + "", "dep");
            titleList.add(categoryIndex, getResources().getString(R.string.news));
            fragmentList.add(categoryIndex, viewModel.newsFragment);


            // Any exception from setupTabs is swallowed; the screen stays without tabs.
            try {

                tabsController.setupTabs(getChildFragmentManager(), getActivity(), fragmentList, titleList, false, getView(),searchController,appMethods, (GlideRequests) Glide.with(this), null);

            } catch (Exception e) {

            }


            viewModel.tabsReady = true;


        }


        // Goes back through the activity's own back handling instead of popping this fragment
        // directly.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                requireActivity().onBackPressed();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing needs storage access on Android 6+
                if(Build.VERSION.SDK_INT >= 23){

                    // Request code 123 is matched in onRequestPermissionsResult, which calls
                    // showShareDialog once permission is granted.
                    if(getContext().checkSelfPermission(  android.Manifest.permission.WRITE_EXTERNAL_STORAGE  ) != PackageManager.PERMISSION_GRANTED){

                        requestPermissions( new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}  , 123);

                    }else{
                        showShareDialog();
                    }

                }else{
                    showShareDialog();
                }
            }
        });


        // Called only after the tabs and listeners are in place.
        super.onViewCreated(view, savedInstanceState);

    }



    /**
     * Each key is optional, and a missing key leaves the field as it was. The three ids arrive as
     * strings and are parsed to int. If anything throws, such as missing arguments or "abc" for
     * league_id, the remaining keys are skipped silently.
     */
    public final void readArguments(){


        try{

            if(getArguments().containsKey("league_id")){

                viewModel.leagueId = Integer.parseInt(getArguments().getString("league_id"));

            }


            if(getArguments().containsKey("has_standing")){

                viewModel.hasStanding = Integer.parseInt(getArguments().getString("has_standing"));

            }


            if(getArguments().containsKey("has_players")){

                viewModel.hasPlayers = Integer.parseInt(getArguments().getString("has_players"));

            }

            if(getArguments().containsKey("league_name")){

                viewModel.leagueName = getArguments().getString("league_name");

            }


            if(getArguments().containsKey("league_name_en")){

                viewModel.leagueNameEn = getArguments().getString("league_name_en");

            }

            if(getArguments().containsKey("league_logo")){

                viewModel.leagueLogo = getArguments().getString("league_logo");

            }

            if(getArguments().containsKey("transaction_1_extra")){

                viewModel.transitionName = getArguments().getString("transaction_1_extra");

            }


            if(getArguments().containsKey("league_num")){

                viewModel.leagueNum = getArguments().getInt("league_num",0);

            }


        }catch(Exception e){}


    }





    /**
     * Shows the spinner in place of the follow button. The request direction is the opposite of
     * the button's state: a checked button sends isFollow false. Both paths receive
     * totalProperties, which is observed at the end.
     */
    public final void loadLeagueProfile(int leagueId) {


        if(getContext() == null) return;

        followProgress.setVisibility(View.VISIBLE);
        followButton.setVisibility(View.GONE);

        boolean isFollow =! followButton.isChecked();

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        MutableLiveData<ArrayList<LeagueProfileObject>> totalProperties = new MutableLiveData<>();

        // Leagues with standings follow through the repository, the others through a coroutine
        if (viewModel.hasStanding == 1) {
            LeagueProfileRepository repository = viewModel.repository;
            String leagueIdText = leagueId + "";
            // Each call puts a new LiveData on the repository before loading, so this observer
            // never sees a result from an earlier call.
            MutableLiveData followLiveData = repository.followLiveData = new MutableLiveData<>();
            repository.remoteSource.loadDepStandings(followLiveData, leagueIdText);
            repository.followLiveData.removeObservers(lifecycleOwner);
            LiveData followResult = repository.followLiveData;
            followResult.observe(lifecycleOwner, new FollowObserver<>(viewModel, totalProperties, isFollow));
        } else {
            // Runs on the IO dispatcher in the view model's scope, so it survives view recreation
            // and is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FollowLeagueTask(viewModel, leagueId, isFollow, totalProperties, null));
        }

        // Observed with the view's lifecycle, so delivery stops after onDestroyView.
        totalProperties.observe(getViewLifecycleOwner(), new FollowResultObserver(this,leagueId));

    }



    /**
     * Shares the selected tab as a picture. The tab is found by comparing its trimmed
     * title with the same string resources used to build the tabs, so those titles must stay
     * identical.
     */
    public final void refreshChildFragment(byte updateType) {

        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();

            // Get The Title Of Tab
            String categoryTitle = tabsController.getSelectedTabTitle();

            // The header height is read once and passed to every share call below.
            int headerHeight = (int) getResources().getDimension(R.dimen.super_big_header);

            // The Matches
            if (categoryTitle.trim().equals(getResources().getString(R.string.the_matches))) {

                // Only the first MatchesFragment among the child fragments is used; it gets the
                // raw updateType.
                if (fragments != null) {
                    for (Fragment fr : fragments) {

                        if (fr instanceof MatchesFragment) {
                            ((MatchesFragment) fr).filterMatchesByType(updateType, ((MainActivity) getActivity()).headerView, container, headerHeight);
                            break;
                        }
                    }
                }


            } else if (categoryTitle.trim().equals(getResources().getString(R.string.standings))) {

                // The ids are looked up in this fragment's whole view tree, and findViewById
                // returns the first matching view.
                RecyclerView recyclerView = getView().findViewById(R.id.recycle_league_order);
                LinearLayout linearLayout = getView().findViewById(R.id.linear_header_order);
                orderHelper.shareViewWithHeader(getActivity(), ((MainActivity) getActivity()).headerView, container, linearLayout, recyclerView, headerHeight);


            } else if (categoryTitle.trim().equals(getResources().getString(R.string.scorers))) {

                RecyclerView recyclerView = getView().findViewById(R.id.recycle_order_player);
                LinearLayout linearLayout = getView().findViewById(R.id.linear_header_order_player);
                orderHelper.shareViewWithHeader(getActivity(), ((MainActivity) getActivity()).headerView, container, linearLayout, recyclerView, headerHeight);

            } else if (categoryTitle.trim().equals(getResources().getString(R.string.news))) {

                RecyclerView recyclerView = getView().findViewById(R.id.recycle_news);

                // The first NewsParentFragment is reset to the top before the news list is shared
                // as a scrollable view.
                if (fragments != null) {
                    for (Fragment fr : fragments) {

                        if (fr instanceof NewsParentFragment) {

                            ((NewsParentFragment) fr).resetScroll();
                            break;

                        }
                    }
                }


                orderHelper.shareScrollableView(getActivity(), ((MainActivity) getActivity()).headerView, container, true, recyclerView, 0, 0, true, headerHeight);


            }


            try {

                // Each call posts another RefreshScrollRunnable, to run 30 * 1000 ms (30 seconds)
                // later on the main looper.
                refreshHandler.postDelayed(new RefreshScrollRunnable(this, categoryTitle, fragments), 30 * 1000);

            } catch (Exception e) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onResume() {
        //call back fragments with new calc
        try {



            // Reloads only when this league's profile is on top, then refreshes just the selected
            // tab's data. Any exception is swallowed so that super.onResume still runs.
            if (((MainActivity) getActivity()).isTopFragment(TAG + viewModel.leagueId)) {

                // Arguments are read again so the league fields match this fragment before the
                // reload.
                readArguments();

                String categoryTitle = tabsController.getSelectedTabTitle();


                if (categoryTitle.trim().equals(getResources().getString(R.string.the_matches))) {

                    // Reloads at the date the matches view model already holds.
                    viewModel.matchesFragment.loadMatches(viewModel.matchesFragment.viewModel.currentDate,true, false, false);


                } else if (categoryTitle.trim().equals(getResources().getString(R.string.news))) {


                    viewModel.newsFragment.fetchNews(true, false);


                } else if (categoryTitle.trim().equals(getResources().getString(R.string.standings))) {


                    viewModel.standingsFragment.fetchStandings(true, viewModel.standingsFragment.viewModel.depId);


                } else if (categoryTitle.trim().equals(getResources().getString(R.string.scorers))) {


                    viewModel.scorersFragment.getData();

                }

            }


        } catch (Exception e) {
        }
        super.onResume();

    }



    /**
     * The delayed ShareDelayRunnable is posted one second later for every tab. A Handler with no
     * argument binds to the calling thread's looper, which is the main thread for these callers.
     */
    public final void showShareDialog() {
        String categoryTitle = tabsController.getSelectedTabTitle();


        new android.os.Handler().postDelayed(new ShareDelayRunnable(this), 1000);


        // Only the matches tab opens the share dialog. Other tabs are shared at once instead.
        if (categoryTitle.trim().equals(getResources().getString(R.string.the_matches))) {

            try {
                // Showing a dialog for a finishing or detached activity would fail, so it returns
                // early.
                if (getActivity() == null || getActivity().isFinishing()) return;


                FragmentTransaction fragment;
                fragment = getChildFragmentManager().beginTransaction();
                DialogFragment dialogBootom = new ShareDialog(new ShareCallback(this));
                dialogBootom.show(fragment, "dialog_share");
                // Not cancelable, so a back press or an outside tap does not dismiss it.
                dialogBootom.setCancelable(false);


            } catch (Exception e) {

            }

        } else {

            // Other tabs are shared with update type 0.
            refreshChildFragment((byte) 0);


        }
    }


    /**
     * Loads logoValue into logoView with Glide. An existing drawable becomes the placeholder and
     * error image, so a reload shows the old logo instead of ic_placeholder.
     */
    public final void loadLogo(String logoValue) {


        if(getContext() == null) return;

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);

        Drawable previousDrawable = logoView.getDrawable();
        if (previousDrawable != null) {
            RequestOptions r = new RequestOptions().placeholder(previousDrawable).error(previousDrawable);
            requestOptions = r;
        }


        RequestBuilder requestBuilder = ((GlideRequests) Glide.with(this)).asDrawable();
        requestBuilder.load(logoValue);
        // Uses the memory cache, crops to fill the view and turns off the fade animation.
        GlideRequest glideRequest = ((GlideRequest) requestBuilder).skipMemoryCache(false).centerCrop().dontAnimate().apply(requestOptions);

        // Both callbacks return false, so Glide still sets the loaded or error drawable on the
        // view itself.
        glideRequest.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable d = (Drawable) resource;

                try {
                    // Once the resource is ready, LogoReadyRunnable runs on the UI thread; a null
                    // activity throws here, and the exception is caught and printed.
                    LeagueProfileActivity.this.getActivity().runOnUiThread(new LogoReadyRunnable(LeagueProfileActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }



                return false;

            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {

                return false;

            }

        });

        glideRequest.into(logoView);

    }



    /**
     * Reads only the first element. An empty list throws in each try block on its own, so a
     * failure in the logo block does not stop the names or the buttons.
     */
    public void bindLeagueProfile(List<LeagueProfileObject> leagueProfileList) {

        try {

            String leagueProfileLogo = leagueProfileList.get(0).getDep_logo();
            Timber.d("THELOGOHEREIS1: " + leagueProfileLogo + "");

            if (leagueProfileLogo != null && !leagueProfileLogo.equals("")) {

                loadLogo(leagueProfileLogo);

            } else {

                logoView.setVisibility(View.GONE);

            }

        } catch (Exception e) {

            Timber.d("THELOGOHEREIS133: " + e);

        }
        try {

            if(sessionManager.isArabic()) {

                nameView.setText(leagueProfileList.get(0).getDep_name());
                nameEnView.setText(leagueProfileList.get(0).getDep_name_en());

            }else
            {

                nameView.setText(leagueProfileList.get(0).getDep_name_en());
                nameEnView.setText(leagueProfileList.get(0).getDep_name());


            }


            favouriteButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);

            LeagueNotFollowingObject ln = new LeagueNotFollowingObject(leagueProfileList.get(0).getDep_id(), leagueProfileList.get(0).getDep_name(), leagueProfileList.get(0).getDep_name_en());

            // The favourite state comes from the favourites DAO, checked with an object built from
            // the league's id and names.
            if (viewModel.repository.favouritesDao.isLeagueFollowed(ln)) {
                favouriteButton.setChecked(true);
            } else {
                favouriteButton.setChecked(false);
            }

            int item_id = leagueProfileList.get(0).getDep_id();


            // The follow state is a shared preference keyed by the league id, for example
            // "isFavoriteAllLeagueTeams12" for id 12, with a default of false.
            if (viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("isFavoriteAllLeagueTeams" + item_id, false)) {

                followButton.setChecked(true);

            } else {

                followButton.setChecked(false);
            }


        } catch (Exception e) {


        }


        // 1) For Add / Remove League to Favorite
        try {

            favouriteFrame.setOnClickListener(new FavouriteFrameClickListener(this));
            favouriteButton.setOnClickListener(new FavouriteClickListener(this,leagueProfileList));

        } catch (Exception e) {

        }



        // 3) For Add / Remove League to Follow
        try {

            Timber.d(" frameFollow.setOnClickListener_1");
            // The follow controls appear only for leagues with standings, the same case in which
            // loadLeagueProfile uses the repository.
            if (viewModel.hasStanding == 1) {
                followFrame.setVisibility(View.VISIBLE);
                followFrame.setOnClickListener(new FollowFrameClickListener(this));
                followButton.setOnClickListener(new FollowClickListener(this,leagueProfileList));

            } else {
                followFrame.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 123 comes from the share button. A grant opens the share dialog and a denial shows
        // a toast. An empty result array from a cancelled request throws, and the catch ignores
        // it.
        try{

            if(requestCode == 123){

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showShareDialog();

                }else{
                    AppUtils.showToast(getContext(), getString(R.string.failes_to_get_permession), 1);
                }

            }else{
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }



        }catch(Exception e){}
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {

            // Only portrait and landscape are forwarded to tabsController; any other orientation
            // does nothing.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:

                    tabsController.onPortrait();

                    break;

                case Configuration.ORIENTATION_LANDSCAPE:

                    tabsController.onLandscape();


            }

        }catch(Exception e){}
    }


    @Override
    public void onDestroyView() {
        // Drops pending refresh runnables so none run after the view is gone, and clears tabsReady
        // so the next view builds its tabs again.
        refreshHandler.removeCallbacksAndMessages(null);
        viewModel.tabsReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search controller is released only after the fragment itself is destroyed.
        searchController.release();
    }

    /**
     * Builds and shows a two-button alert. The message view exists only after show(), so its text
     * size (_11sdp in pixels) and extra line spacing (6dp converted to pixels, multiplier 1) are
     * set afterwards.
     */
    public final void showAlertDialog(String title, String message, String yes, DialogInterface.OnClickListener yesListener, String no, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yes, yesListener);
        builder.setNegativeButton(no, noListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen._11sdp));
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics()), 1);

    }
}

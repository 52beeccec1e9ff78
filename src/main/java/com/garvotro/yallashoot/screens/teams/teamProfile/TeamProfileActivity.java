/*
 * Shows one team's profile: a team serialized as JSON in the fragment arguments is read into a
 * TeamProfileViewModel, its name and logo are displayed, and tab pages are built through the
 * injected TabsController. The tabs are always matches and news, plus standings and players when
 * the team's flags allow them. Those flags come from the passed team, or are merged with a
 * background fetch of the team when either flag is not already 1. The tab fragments are kept on
 * the view model so onResume can refresh whichever tab is selected and showTeamInfo can hand
 * league data to the standings tab. The view model's isTabsSetup flag stops a view from building
 * its tabs twice and is cleared in onDestroyView.
 */
package com.garvotro.yallashoot.screens.teams.teamProfile;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;

import com.varunest.sparkbutton.SparkButton;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.TeamProfileObject;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequest;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import app.football.client.core.viewmodel.TeamProfileViewModel;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import app.football.client.ui.teams.profile.BackClickListener;
import app.football.client.ui.teams.profile.FetchTeamTask;
import app.football.client.ui.teams.profile.ShowLogoRunnable;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.helpers.SearchController;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TeamProfileActivity extends BaseFragment{
    /**
     * Combined with the team id, this forms the key onResume passes to MainActivity.isTopFragment,
     * so profiles of different teams are told apart.
     */
    public static final String TAG = TeamProfileActivity.class.getSimpleName();
    /**
     * Created lazily by getViewModel, it holds the team, the transition name, the open-news flag
     * and the tab fragments, which outlive any one view.
     */
    public TeamProfileViewModel viewModel;
    @Inject
    public TabsController tabsHelper;
    public ImageView teamPicView;
    public TextView countryText, teamNameText;
    public SparkButton favouriteButton;
    public FrameLayout backButton;
    @Inject
    public SearchController subscriptions;
    @Inject
    public AppMethods tabsListener;
    @Inject
    public SessionManager localeHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.activity_team_profile, container, false);
    }

    public boolean usesToolbar() {
        return true;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Context context = getContext();
        // Without a context the method returns before anything else runs, including the base call
        // at the end.
        if(context == null) return;

        // The team object comes from the arguments, so they must be read before any view is filled
        // from viewModel.teamObject.
        readFragmentArguments();

        MotionLayout container = view.findViewById(R.id.container);
        countryText = view.findViewById(R.id.txv_country_team_profile);
        teamPicView = view.findViewById(R.id.imgview_team_pic_team_profile);
        teamNameText = view.findViewById(R.id.txv_team_name);
        favouriteButton = view.findViewById(R.id.imgview_favourite_row_favourite);
        backButton = view.findViewById(R.id.btn_back);
        FrameLayout hamburger = view.findViewById(R.id.hambourger);

        // The hamburger button is only shown for the Arabic locale.
        if(localeHelper.isArabic()){
            hamburger.setVisibility(View.VISIBLE);
        }else{
            hamburger.setVisibility(View.GONE);
        }
        // Any exception in this block is swallowed, which can leave the screen only partly filled.
        try{
            // With no team to show, the fragment removes itself by popping the back stack.
            if(viewModel.teamObject!=null){
              // Arabic shows team_name and every other locale shows team_name_en; showTeamInfo
              // makes the same choice.
              if(localeHelper.isArabic()){
                  teamNameText.setText(viewModel.teamObject.getTeam_name());
              }else{
                  teamNameText.setText(viewModel.teamObject.getTeam_name_en());
              }

                // Shared-element transitions need API 21; the logo only animates in if
                // transactionExtra matches the transition name on the source view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionInflater transitionInflater = TransitionInflater.from(context);
                    int transitionId = R.transition.transition;
                    setSharedElementEnterTransition(transitionInflater.inflateTransition(transitionId));
                    teamPicView.setTransitionName(viewModel.transactionExtra);
                }

                // Tab setup may finish asynchronously, while FetchTeamTask runs on its own thread
                // at the same time.
                fetchTeamThenSetupTabs();
                new FetchTeamTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The logo from the passed team shows at once; showTeamInfo may load a newer one
                // later, using this one as the placeholder.
                loadTeamLogo(viewModel.teamObject.getTeam_logo(preferences.getLogoVariant()));
                backButton.setOnClickListener(new BackClickListener(this));
            }else{
                getActivity().getSupportFragmentManager().popBackStack();
            }

        }catch(Exception e){}
        super.onViewCreated(view, bundle);
    }

    private void fetchTeamThenSetupTabs(){
        // The flag lives in the view model and is cleared when the view is destroyed, so each
        // view builds the tabs once.
        if(viewModel.isTabsSetup){
            return;
        }
        // Fast path: both flags are already 1, so no network call is needed and both optional tabs
        // are shown.
        if(viewModel.teamObject.getHas_standings()==1&&viewModel.teamObject.getHas_players()==1){
            Timber.d("SETTABSPTEAM: 2");
            boolean showStandings = viewModel.teamObject.getHas_standings() == 1;
            boolean showPlayers = viewModel.teamObject.getHas_players() == 1;
            setupTabs(showStandings, showPlayers);
        }else{
            // Otherwise the team is fetched on the thread pool to learn its current flags; any
            // fetch error yields null.
            new AsyncTask<Void, Void, TeamObject>(){
                @Override
                public TeamObject doInBackground(Void... voids){
                    TeamObject tempTeam = null;
                    try{
                        tempTeam = viewModel.teamRepository.remoteSource.fetchTeam(viewModel.teamObject.getTeam_id()+"");
                    }catch(Exception e){}

                    return tempTeam;
                }

                @Override
                public void onPostExecute(TeamObject team){
                    super.onPostExecute(team);
                    try{
                        int hasStandings = team.getHas_standings();
                        int hasPlayers = team.getHas_players();
                        // The fetched dep_id is adopted only when standings are newly enabled by
                        // the fetch, so the standings tab gets a league id.
                        if(viewModel.teamObject.getHas_standings()==0&&hasStandings==1)viewModel.teamObject.setDep_id(team.getDep_id());
                        // The flags are OR-ed, because + binds before > and > before ?:. For
                        // example, passed 0 and fetched 1 gives 0+1>0, so 1; passed 1 and fetched
                        // 0 also gives 1; 0 and 0 gives 0.
                        viewModel.teamObject.setHas_standings(viewModel.teamObject.getHas_standings()+hasStandings>0?1:0);
                        viewModel.teamObject.setHas_players(viewModel.teamObject.getHas_players()+hasPlayers>0?1:0);
                    }catch(Exception e){
                        // The return in the inner catch is only reached if logging itself throws.
                        try{
                            Timber.d("ERORRRRRRRRRRRR!!!: " + e.getMessage());

                        }catch(Exception er){
                            Timber.d("ERORRRRRRRRRRRR2!!!: " + er.getMessage());
                            return;
                        }
                    }
                    try{
                        boolean showStandings = viewModel.teamObject.getHas_standings() == 1;
                        boolean showPlayers = viewModel.teamObject.getHas_players() == 1;
                        setupTabs(showStandings, showPlayers);
                        Timber.d("SETTABSPTEAM: 1");
                    }catch(Exception er){
                        Timber.d("ERORRRRRRRRRRRR2!!!: " + er.getMessage());
                    }
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroyView(){
        // The view model survives the view, so without this reset a recreated view would skip tab
        // setup and have no tabs.
        viewModel.isTabsSetup = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases the injected SearchController when the fragment itself is destroyed, not just
        // its view.
        subscriptions.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        try{
            // Only portrait and landscape are forwarded to the tabs controller; any other
            // orientation value is ignored.
            switch(newConfig.orientation){
                case Configuration.ORIENTATION_PORTRAIT:
                    tabsHelper.onPortrait();
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    tabsHelper.onLandscape();
                    break;
            }
        }catch(Exception e){}
    }

    @Override
    public void onResume(){
        try{
            // Refreshes only when this team's profile is the top fragment. A host that is not a
            // MainActivity, or a null team, throws into the catch below.
            if(((MainActivity)getActivity()).isTopFragment(TAG+viewModel.teamObject.getTeam_id())){
                // Arguments are read again so the view model matches the latest arguments before
                // refreshing.
                readFragmentArguments();
                String currentTab = tabsHelper.getSelectedTabTitle();
                // The selected tab is found by comparing its trimmed title with the same string
                // resources setupTabs used as titles.
                if(currentTab.trim().equals(getResources().getString(R.string.the_matches))){
                    // Matches reload for the date the matches fragment is already showing.
                    viewModel.matchesFragment.loadMatches(viewModel.matchesFragment.viewModel.currentDate, true, false, false);
                }else if(currentTab.trim().equals(getResources().getString(R.string.news))){
                    viewModel.newsFragment.fetchNews(true, false);
                }else if(currentTab.trim().equals(getResources().getString(R.string.standings))){
                    // Standings are refetched with the league id the standings fragment already
                    // holds.
                    viewModel.standingsFragment.fetchStandings(true, viewModel.standingsFragment.viewModel.depId);
                }else if(currentTab.trim().equals(getResources().getString(R.string.players))){
                    viewModel.playersFragment.getData();
                }
            }
            
        }catch(Exception e){
            try{
                e.printStackTrace();
            }catch(Exception el){
                el.printStackTrace();
            }
        }
        super.onResume();
    }

    private void readFragmentArguments(){
        try{
            Timber.d("getFragmentArgumentsTEAMPROFILE: " + getArguments());
            // Each key is applied only if present, so absent keys keep the view model's earlier
            // values. Null arguments throw into the empty catch.
            if(getArguments().containsKey("extra_team_object")){
                // Gson turns the JSON string back into a TeamObject; the TypeToken supplies the
                // target type.
                viewModel.teamObject = new Gson().fromJson(getArguments().getString("extra_team_object", ""), new TypeToken<TeamObject>() {}.getType());
            }
            if(getArguments().containsKey("transaction_1_extra")){
                viewModel.transactionExtra = getArguments().getString("transaction_1_extra", "");
            }
            // When set, the news tab is selected once the tabs are ready.
            if(getArguments().containsKey("open_news_extra"))viewModel.openNews = getArguments().getBoolean("open_news_extra");
        }catch(Exception e){}
    }

    /**
     * Tab order: matches at 0, news at 1, standings at 2 if enabled, then players. For example,
     * hasStandings false and hasPlayers true puts players at 2.
     */
    private void setupTabs(boolean hasStandings, boolean hasPlayers){
        try{
            // A dep_id of 19 is replaced by the value the view model resolves from the team id
            // before the standings tab uses it.
            if(viewModel.teamObject.getDep_id()==19)viewModel.teamObject.setDep_id(viewModel.resolveDepId(viewModel.teamObject.getTeam_id()));
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            // Each tab fragment is stored on the view model so onResume and showTeamInfo can reach
            // it later.
            viewModel.matchesFragment = MatchesFragment.newInstance(getChildFragmentManager(), "", 1, viewModel.teamObject.getTeam_id()+"", hasStandings, hasPlayers);
            titles.add(0, getResources().getString(R.string.the_matches));
            fragments.add(0, viewModel.matchesFragment);

            viewModel.newsFragment = NewsListFragment.newInstance(getChildFragmentManager(), viewModel.teamObject.getTeam_id()+"", "team");
            titles.add(1, getResources().getString(R.string.news));
            fragments.add(1, viewModel.newsFragment);

            if(hasStandings){
                viewModel.standingsFragment = OrderLeagueDetailsFragment.newInstance(getChildFragmentManager(), viewModel.teamObject.getDep_id()+"", false, viewModel.teamObject.getTeam_id(), viewModel.teamObject.getTeam_id(), false, true);
                titles.add(2, getResources().getString(R.string.standings));
                fragments.add(2, viewModel.standingsFragment);
            }

            if(hasPlayers){
                // Players follow standings when standings exist, otherwise they take standings'
                // slot at index 2.
                int position = hasStandings?3:2;
                viewModel.playersFragment = OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(), viewModel.teamObject.getTeam_id()+"", false, -1, -1, "team", "team_profile", true);
                titles.add(position, getResources().getString(R.string.players));
                fragments.add(position, viewModel.playersFragment);
            }

            // The pages are built with the child fragment manager, so they belong to this
            // fragment.
            tabsHelper.setupTabs(getChildFragmentManager(),
                getActivity(),
                fragments,
                titles,
                false, getView(),
                subscriptions, tabsListener,
                (GlideRequests)Glide.with(this),
                new TabsController.OnSetupListener(){
                    @Override
                    public void onSetup(){
                        try{
                            if(viewModel.openNews){
                                // Index 1 is always the news tab, since matches and news are
                                // always added first.
                                tabsHelper.selectTab(1);
                            }
                        }catch(Exception e){}
                    }
                });
            // Reached only if nothing above threw; after a failure the flag stays false, so the
            // next call tries again.
            viewModel.isTabsSetup = true;
        }catch(Exception e){}
    }

    /**
     * Only the first profile is used; an empty list throws into the catch after the favourite
     * button has already been shown.
     */
    public void showTeamInfo(List<TeamProfileObject> teamProfileObjects){
        favouriteButton.setVisibility(View.VISIBLE);
        try{
            loadTeamLogo(teamProfileObjects.get(0).getTeam_logo());
            if(localeHelper.isArabic()){
                teamNameText.setText(teamProfileObjects.get(0).getTeam_name());
            }else{
                teamNameText.setText(teamProfileObjects.get(0).getTeam_name_en());
            }
            // An empty country is shown as "-"; a null country throws, which skips the rest of the
            // method, including the standings update.
            if(teamProfileObjects.get(0).getTeam_country().equals("")){
                countryText.setText("-");
            }else{
                countryText.setText(teamProfileObjects.get(0).getTeam_country());
            }
            // Passes the team's league info to the standings tab.
            viewModel.standingsFragment.setLeagues(teamProfileObjects.get(0).getTeam_deps_info(), true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void loadTeamLogo(String teamLogo){
        try{
            if(getContext() == null) return;
            // The placeholder drawable is shown while loading and on error unless replaced just
            // below.
            BaseRequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
            Drawable image = teamPicView.getDrawable();
            // keep the logo currently shown while the new one loads
            if(image!=null)requestOptions = requestOptions.placeholder(image).error(image);
            Timber.d("DISPLAYIMAGENOW: " + teamLogo);

            RequestBuilder request = ((GlideRequests)Glide.with(this)).asDrawable();
            request.load(teamLogo);
            // skipMemoryCache(false) keeps the memory cache in use, and dontAnimate removes the
            // cross-fade so the placeholder logo is swapped in place.
            GlideRequest glideRequest = ((GlideRequest)request).skipMemoryCache(false).centerCrop().dontAnimate().apply(requestOptions);
            RequestListener<Drawable> listener = new RequestListener<Drawable>(){
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource){
                        Timber.d("onLoadFailed: " + (e!=null?e.getMessage():""));
                        // Returning false lets Glide put the error drawable into the image view as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource){
                        Timber.d("onResourceReady");
                        // Glide still sets the drawable itself, since this returns false;
                        // ShowLogoRunnable runs 700 ms later on this thread's looper.
                        new Handler().postDelayed(new ShowLogoRunnable(TeamProfileActivity.this), 700);
                        return false;
                    }
                };
            // drop any listener set before adding this one
            glideRequest.listener(null);
            glideRequest.addListener(listener);
            glideRequest.into(teamPicView);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public ViewModel getViewModel(){
        // The view model is created once, scoped to this fragment through the base class's
        // viewModelFactory, and reused on later calls.
        return viewModel==null?viewModel=new ViewModelProvider(this, viewModelFactory).get(TeamProfileViewModel.class):viewModel;
    }
}

/*
 * Registers one generated injector per listed class. Each @ContributesAndroidInjector method makes
 * a subcomponent of AppComponent, and AndroidSupportInjectionModule gathers them into the maps
 * dagger-android reads when code calls inject. The lookup uses the exact runtime class, so a
 * subclass needs its own entry. A class with no entry still builds but fails when it is injected.
 */
package com.garvotro.yallashoot.core.di.module

import app.football.client.screens.account.profile.AccountInfoFragment
import app.football.client.screens.matches.order.MatchOrderDialog
import app.football.common.ui.matches.profile.info.commentator.CommentatorDialog
import app.football.common.ui.matches.profile.info.stadium.StadiumDialog
import app.lib.shared.ui.main.search.results.SearchResultsFragment
import app.mobile.core.ui.players.order.assists.AssistsFragment
import app.mobile.core.ui.players.order.scorers.TopScorersFragment
import app.mobile.core.ui.settings.extra.ExtraSettingsFragment
import com.garvotro.yallashoot.core.notification.MyFirebaseMessagingService
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFavouritesFragment
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFollowedFragment
import com.garvotro.yallashoot.screens.authentication.LoginActivity
import com.garvotro.yallashoot.screens.country.CountryFollowActivity
import com.garvotro.yallashoot.screens.leagues.allLeagues.LeaguesActivity
import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity
import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container.OrderLeagueDetailsActivity
import com.garvotro.yallashoot.screens.main.MainActivity
import com.garvotro.yallashoot.screens.main.MainFragment
import com.garvotro.yallashoot.screens.main.search.SearchActivity
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment
import com.garvotro.yallashoot.screens.main.search.searchMost.SearchMostFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity
import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.LineupFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.channel.details.DialogChannel
import com.garvotro.yallashoot.screens.matches.matchProfile.predict.MatchPredictions2Fragment
import com.garvotro.yallashoot.screens.matches.matchProfile.stats.StatisticsFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.TimelineFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyBottomSheetFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyIndependentFragment
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.MatchVideosFragment
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment
import com.garvotro.yallashoot.screens.news.imageFullScreen.ImageViewActivity
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity
import com.garvotro.yallashoot.screens.news.newsDetails.NewsDetailFragment
import com.garvotro.yallashoot.screens.notification.NotificationActivity
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity
import com.garvotro.yallashoot.screens.players.playerProfile.playerDetails.PlayerDetailsFragment
import com.garvotro.yallashoot.screens.players.playerProfile.playerProfileOrder.PlayerProfileOrderFragment
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment
import com.garvotro.yallashoot.screens.setting.SettingActivity
import com.garvotro.yallashoot.screens.setting.timezone.SelectTimeZoneDialog
import com.garvotro.yallashoot.screens.setting.timezone.TimeZoneFragment
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteAllFragment
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity
import com.garvotro.yallashoot.screens.users.bestUsers.BestUserActivity
import com.garvotro.yallashoot.screens.users.usersPoints.UserPointsActivity
import com.garvotro.yallashoot.screens.video.videofullscreen.VideoFullScreenActivity
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment
import com.garvotro.yallashoot.utility.brodcast.WifiReciver
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The Android components that dagger-android injects: the receiver, the push service, the
 * activity and every screen, tab and dialog with injected fields.
 */
@Module
abstract class AndroidBindingModule {

    /**
     * A receiver finds its injector through the Application reached from the Context it is given,
     * so it must be listed at this top level.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiReciver(): WifiReciver

    /**
     * Classes from other packages are registered the same way; only the class itself forms the
     * key.
     */
    @ContributesAndroidInjector
    abstract fun contributeAccountInfoFragment(): AccountInfoFragment

    /**
     * A new subcomponent is built for every inject call, so unscoped objects are fresh for each
     * instance.
     */
    @ContributesAndroidInjector
    abstract fun contributeAssistsFragment(): AssistsFragment

    /**
     * An activity gets its injector from the Application, which holds this whole map.
     */
    @ContributesAndroidInjector
    abstract fun contributeBestUserActivity(): BestUserActivity

    /**
     * A fragment's lookup walks its parent fragments, then the activity, then the Application, and
     * entries here are met at the Application.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommentFragment(): CommentFragment

    /**
     * No modules are listed, so the subcomponent sees only the bindings of AppComponent's modules.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommentReplyBottomSheetFragment(): CommentReplyBottomSheetFragment

    /**
     * The subcomponent binds the instance being injected, so a binding that needs this type can be
     * met inside it.
     */
    @ContributesAndroidInjector
    abstract fun contributeCommentReplyIndependentFragment(): CommentReplyIndependentFragment

    @ContributesAndroidInjector
    abstract fun contributeCommentatorDialog(): CommentatorDialog

    @ContributesAndroidInjector
    abstract fun contributeCountryFollowActivity(): CountryFollowActivity

    @ContributesAndroidInjector
    abstract fun contributeDialogChannel(): DialogChannel

    /**
     * A screen extending BaseFragment calls inject in onAttach before super.onAttach, so its
     * fields are set before onCreate asks for the view model.
     */
    @ContributesAndroidInjector
    abstract fun contributeExtraSettingsFragment(): ExtraSettingsFragment

    /**
     * Listing the same class twice gives a duplicate map key and stops the build.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoriteActivity(): FavoriteActivity

    /**
     * Removing an entry still compiles, but injecting that class then throws
     * IllegalArgumentException.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoriteAllFragment(): FavoriteAllFragment

    /**
     * Comes from the features.teams.favorite package, not the one FavoriteAllFragment uses; the
     * import decides which class is keyed.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoriteFavouritesFragment(): FavoriteFavouritesFragment

    /**
     * Its view model, if made through viewModelFactory, must also be bound in ViewModelModule.
     */
    @ContributesAndroidInjector
    abstract fun contributeFavoriteFollowedFragment(): FavoriteFollowedFragment

    /**
     * The order of these methods does not matter, because the map is keyed by class, not position.
     */
    @ContributesAndroidInjector
    abstract fun contributeGoalCommentActivity(): GoalCommentActivity

    /**
     * The generated subcomponent has no scope, so nothing it creates outlives the inject call
     * except what the instance keeps.
     */
    @ContributesAndroidInjector
    abstract fun contributeImageViewActivity(): ImageViewActivity

    /**
     * A ViewModelProvider.Factory field injected here receives the singleton ViewModelFactory
     * bound in ViewModelModule.
     */
    @ContributesAndroidInjector
    abstract fun contributeLeagueProfileActivity(): LeagueProfileActivity

    /**
     * Any method name works; the processor uses the return type as the key.
     */
    @ContributesAndroidInjector
    abstract fun contributeLeaguesActivity(): LeaguesActivity

    /**
     * The return type may not have type parameters, since it becomes the map key.
     */
    @ContributesAndroidInjector
    abstract fun contributeLeaguesNotFollowingActivity(): LeaguesNotFollowingActivity

    /**
     * These methods take no parameters; the processor rejects one that does.
     */
    @ContributesAndroidInjector
    abstract fun contributeLineupFragment(): LineupFragment

    /**
     * An entry alone sets no fields; injection happens only when the class's own code calls
     * inject.
     */
    @ContributesAndroidInjector
    abstract fun contributeLoginActivity(): LoginActivity

    /**
     * Being listed lets MainActivity's own fields be injected, but does not make it a host for its
     * fragments' injectors.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainActivity(): MainActivity

    /**
     * Fragments shown inside it need entries of their own; this one covers MainFragment only.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): MainFragment

    /**
     * BaseFragment injects on every attach, so a re-attached screen gets new unscoped objects in
     * place of the old ones.
     */
    @ContributesAndroidInjector
    abstract fun contributeMatchInfoFragment(): MatchInfoFragment

    /**
     * Moving this class to another package only needs its import here updated.
     */
    @ContributesAndroidInjector
    abstract fun contributeMatchOrderDialog(): MatchOrderDialog

    @ContributesAndroidInjector
    abstract fun contributeMatchPredictions2Fragment(): MatchPredictions2Fragment

    /**
     * The fragments in its package are listed as separate entries; this one covers the activity
     * only.
     */
    @ContributesAndroidInjector
    abstract fun contributeMatchProfileActivity(): MatchProfileActivity

    @ContributesAndroidInjector
    abstract fun contributeMatchVideosFragment(): MatchVideosFragment

    @ContributesAndroidInjector
    abstract fun contributeMatchesFragment(): MatchesFragment

    /**
     * AndroidInjection.inject(Service) looks the injector up on the Application, so a service must
     * be listed at this top level.
     */
    @ContributesAndroidInjector
    abstract fun contributeMyFirebaseMessagingService(): MyFirebaseMessagingService

    /**
     * Shares its package with NewsDetailFragment, yet each needs its own entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeNewDetailActivity(): NewDetailActivity

    @ContributesAndroidInjector
    abstract fun contributeNewsActivity(): NewsActivity

    @ContributesAndroidInjector
    abstract fun contributeNewsDetailFragment(): NewsDetailFragment

    /**
     * Listed apart from NewsActivity; one entry never covers another class.
     */
    @ContributesAndroidInjector
    abstract fun contributeNewsListFragment(): NewsListFragment

    @ContributesAndroidInjector
    abstract fun contributeNotificationActivity(): NotificationActivity

    /**
     * Lives in a container subpackage apart from OrderLeagueDetailsFragment; both are keyed by
     * their full class.
     */
    @ContributesAndroidInjector
    abstract fun contributeOrderLeagueDetailsActivity(): OrderLeagueDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributeOrderLeagueDetailsFragment(): OrderLeagueDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeOrderLeaguesActivity(): OrderLeaguesActivity

    @ContributesAndroidInjector
    abstract fun contributeOrderPlayersDetailsFragment(): OrderPlayersDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributePlayerDetailsFragment(): PlayerDetailsFragment

    /**
     * Its detail and order fragments have entries of their own below.
     */
    @ContributesAndroidInjector
    abstract fun contributePlayerProfileActivity(): PlayerProfileActivity

    @ContributesAndroidInjector
    abstract fun contributePlayerProfileOrderFragment(): PlayerProfileOrderFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchActivity(): SearchActivity

    @ContributesAndroidInjector
    abstract fun contributeSearchMostFragment(): SearchMostFragment

    /**
     * A fragment whose attach calls inject without an entry here fails with no injector factory
     * bound.
     */
    @ContributesAndroidInjector
    abstract fun contributeSearchResultsFragment(): SearchResultsFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchSelectedPlayerDetailFragment(): SearchSelectedPlayerDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeSearchSelectedTeamDetailFragment(): SearchSelectedTeamDetailFragment

    /**
     * Injected the same way whether shown as a dialog or added as a screen, since only the class
     * is matched.
     */
    @ContributesAndroidInjector
    abstract fun contributeSelectTimeZoneDialog(): SelectTimeZoneDialog

    /**
     * Its time zone screens are registered separately.
     */
    @ContributesAndroidInjector
    abstract fun contributeSettingActivity(): SettingActivity

    @ContributesAndroidInjector
    abstract fun contributeStadiumDialog(): StadiumDialog

    @ContributesAndroidInjector
    abstract fun contributeStatisticsFragment(): StatisticsFragment

    @ContributesAndroidInjector
    abstract fun contributeTeamProfileActivity(): TeamProfileActivity

    @ContributesAndroidInjector
    abstract fun contributeTimeZoneFragment(): TimeZoneFragment

    @ContributesAndroidInjector
    abstract fun contributeTimelineFragment(): TimelineFragment

    @ContributesAndroidInjector
    abstract fun contributeTopScorersFragment(): TopScorersFragment

    @ContributesAndroidInjector
    abstract fun contributeUserPointsActivity(): UserPointsActivity

    /**
     * Listed apart from VideoPlayerFragment; one entry never covers another class.
     */
    @ContributesAndroidInjector
    abstract fun contributeVideoFullScreenActivity(): VideoFullScreenActivity

    /**
     * The last entry; a new class goes in as one more method in the same form.
     */
    @ContributesAndroidInjector
    abstract fun contributeVideoPlayerFragment(): VideoPlayerFragment
}

/*
 * Fills the class-keyed map of view model providers that ViewModelFactory reads. Each @Binds
 * @IntoMap entry registers a view model's @Inject constructor under its own class. The factory
 * binding makes every injected ViewModelProvider.Factory that singleton. Nothing here is built
 * until a screen asks, and ViewModelProvider then keeps the created object in that screen's store.
 */
package com.garvotro.yallashoot.core.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.common.core.viewmodels.LocaleHelper
import app.client.main.core.viewmodel.PointsViewModel
import app.client.main.core.viewmodel.UsersViewModel
import app.football.client.core.viewmodel.AppViewModel
import app.football.client.core.viewmodel.LeagueDetailsViewModel
import app.football.client.core.viewmodel.LeagueOrderViewModel
import app.football.client.core.viewmodel.TeamProfileViewModel
import app.football.source.core.viewmodel.LeagueProfileViewModel
import app.main.code.common.viewmodel.PlayerDetailsViewModel
import app.main.code.common.viewmodel.PlayerProfileOrderViewModel
import app.mobile.client.core.viewmodel.TeamDetailsViewModel
import app.mobile.core.common.viewmodel.OrderPlayersViewModel
import app.mobile.core.common.viewmodel.SettingViewModel
import app.shared.core.base.viewmodel.LeaguesNotFollowingViewModel
import app.shared.impl.core.viewmodel.VideoPlayerViewModel
import app.shared.main.core.viewmodel.TimelineViewModel
import app.sports.client.core.viewmodel.PlayerProfileViewModel
import com.app.shared.core.viewmodel.GoalCommentViewModel
import com.garvotro.yallashoot.common.viewmodel.FavoriteViewModel
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel
import com.garvotro.yallashoot.core.di.ViewModelFactory
import com.garvotro.yallashoot.core.model.VideoFullScreenModel
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel
import com.garvotro.yallashoot.core.viewmodel.CountryViewModel
import com.garvotro.yallashoot.core.viewmodel.ImageViewModel
import com.garvotro.yallashoot.core.viewmodel.LeaguesViewModel
import com.garvotro.yallashoot.core.viewmodel.LineupViewModel
import com.garvotro.yallashoot.core.viewmodel.MainViewModel
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel
import com.garvotro.yallashoot.core.viewmodel.MatchProfileViewModel
import com.garvotro.yallashoot.core.viewmodel.MatchesViewModel
import com.garvotro.yallashoot.core.viewmodel.NewDetailViewModel
import com.garvotro.yallashoot.core.viewmodel.NewsViewModel
import com.garvotro.yallashoot.core.viewmodel.NotificationViewModel
import com.garvotro.yallashoot.core.viewmodel.OrderLeagueDetailsViewModel
import com.garvotro.yallashoot.core.viewmodel.PredictionViewModel
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel
import com.garvotro.yallashoot.core.viewmodel.StatisticsViewModel
import com.sports.app.core.viewmodel.MatchVideosViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The screens' view models, by class, for [ViewModelFactory]. Each view model has an @Inject
 * constructor and one entry here.
 */
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Declares the map so the graph builds even with no entries. Dagger derives from it the map of
     * Providers that ViewModelFactory takes, so get() runs each constructor only on demand.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    /**
     * The key must name the parameter's class: ViewModelFactory casts without a check, so a
     * mismatch turns up as a ClassCastException in the screen.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppViewModel::class)
    abstract fun bindAppViewModel(viewModel: AppViewModel): ViewModel

    /**
     * Unscoped: each provider.get() runs the constructor again.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CommentsViewModel::class)
    abstract fun bindCommentsViewModel(viewModel: CommentsViewModel): ViewModel

    /**
     * Dropping an entry makes create throw IllegalArgumentException for that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CountryViewModel::class)
    abstract fun bindCountryViewModel(viewModel: CountryViewModel): ViewModel

    /**
     * A second entry with the same key stops the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteViewModel::class)
    abstract fun bindFavoriteViewModel(viewModel: FavoriteViewModel): ViewModel

    /**
     * Every constructor parameter must be bound in AppComponent; per-screen arguments cannot reach
     * it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GoalCommentViewModel::class)
    abstract fun bindGoalCommentViewModel(viewModel: GoalCommentViewModel): ViewModel

    /**
     * The same class asked for by two owners gives each owner its own object.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ImageViewModel::class)
    abstract fun bindImageViewModel(viewModel: ImageViewModel): ViewModel

    /**
     * The order of entries has no effect on lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LeagueDetailsViewModel::class)
    abstract fun bindLeagueDetailsViewModel(viewModel: LeagueDetailsViewModel): ViewModel

    /**
     * Asking for a superclass of a bound class falls back to the first entry whose key extends it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LeagueOrderViewModel::class)
    abstract fun bindLeagueOrderViewModel(viewModel: LeagueOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeagueProfileViewModel::class)
    abstract fun bindLeagueProfileViewModel(viewModel: LeagueProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeaguesNotFollowingViewModel::class)
    abstract fun bindLeaguesNotFollowingViewModel(viewModel: LeaguesNotFollowingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeaguesViewModel::class)
    abstract fun bindLeaguesViewModel(viewModel: LeaguesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LineupViewModel::class)
    abstract fun bindLineupViewModel(viewModel: LineupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocaleHelper::class)
    abstract fun bindLocaleHelper(viewModel: LocaleHelper): ViewModel

    /**
     * ViewModelProvider keys its store by class name, so one owner gets one MainViewModel however
     * often it asks.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MatchInfoViewModel::class)
    abstract fun bindMatchInfoViewModel(viewModel: MatchInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MatchProfileViewModel::class)
    abstract fun bindMatchProfileViewModel(viewModel: MatchProfileViewModel): ViewModel

    /**
     * Classes from any package enter the same map; only the key class matters.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MatchVideosViewModel::class)
    abstract fun bindMatchVideosViewModel(viewModel: MatchVideosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MatchesViewModel::class)
    abstract fun bindMatchesViewModel(viewModel: MatchesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewDetailViewModel::class)
    abstract fun bindNewDetailViewModel(viewModel: NewDetailViewModel): ViewModel

    /**
     * The cast in create relies on this entry, since Dagger checks only that the parameter is a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    abstract fun bindNewsViewModel(viewModel: NewsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun bindNotificationViewModel(viewModel: NotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderLeagueDetailsViewModel::class)
    abstract fun bindOrderLeagueDetailsViewModel(viewModel: OrderLeagueDetailsViewModel): ViewModel

    /**
     * An exception in the constructor is thrown from ViewModelProvider.get in the screen that
     * asks.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OrderPlayersViewModel::class)
    abstract fun bindOrderPlayersViewModel(viewModel: OrderPlayersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerDetailsViewModel::class)
    abstract fun bindPlayerDetailsViewModel(viewModel: PlayerDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerProfileOrderViewModel::class)
    abstract fun bindPlayerProfileOrderViewModel(viewModel: PlayerProfileOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerProfileViewModel::class)
    abstract fun bindPlayerProfileViewModel(viewModel: PlayerProfileViewModel): ViewModel

    /**
     * Any method name works; Dagger reads only the key and the parameter type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PointsViewModel::class)
    abstract fun bindPointsViewModel(viewModel: PointsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PredictionViewModel::class)
    abstract fun bindPredictionViewModel(viewModel: PredictionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    abstract fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindSettingViewModel(viewModel: SettingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StatisticsViewModel::class)
    abstract fun bindStatisticsViewModel(viewModel: StatisticsViewModel): ViewModel

    /**
     * Bound apart from TeamProfileViewModel, and the exact-class lookup keeps the two separate.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TeamDetailsViewModel::class)
    abstract fun bindTeamDetailsViewModel(viewModel: TeamDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TeamProfileViewModel::class)
    abstract fun bindTeamProfileViewModel(viewModel: TeamProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimeZoneViewModel::class)
    abstract fun bindTimeZoneViewModel(viewModel: TimeZoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimelineViewModel::class)
    abstract fun bindTimelineViewModel(viewModel: TimelineViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UsersViewModel::class)
    abstract fun bindUsersViewModel(viewModel: UsersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideoFullScreenModel::class)
    abstract fun bindVideoFullScreenModel(viewModel: VideoFullScreenModel): ViewModel

    /**
     * The last entry; a new view model needs one more method with the same three annotations.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VideoPlayerViewModel::class)
    abstract fun bindVideoPlayerViewModel(viewModel: VideoPlayerViewModel): ViewModel
}

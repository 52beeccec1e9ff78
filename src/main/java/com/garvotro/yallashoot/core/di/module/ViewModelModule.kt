package com.garvotro.yallashoot.core.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.common.core.viewmodels.LocaleHelper
import app.client.main.core.viewmodel.UsersViewModel
import app.football.client.core.viewmodel.AppViewModel
import app.football.client.core.viewmodel.LeagueDetailsViewModel
import app.main.code.common.viewmodel.PlayerDetailsViewModel
import app.mobile.core.common.viewmodel.SettingViewModel
import app.shared.core.base.viewmodel.LeaguesNotFollowingViewModel
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel
import com.garvotro.yallashoot.core.di.ViewModelFactory
import com.garvotro.yallashoot.core.viewmodel.ImageViewModel
import com.garvotro.yallashoot.core.viewmodel.LineupViewModel
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel
import com.garvotro.yallashoot.core.viewmodel.NotificationViewModel
import com.garvotro.yallashoot.core.viewmodel.StatisticsViewModel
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

    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(AppViewModel::class)
    abstract fun bindAppViewModel(viewModel: AppViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ImageViewModel::class)
    abstract fun bindImageViewModel(viewModel: ImageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeagueDetailsViewModel::class)
    abstract fun bindLeagueDetailsViewModel(viewModel: LeagueDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeaguesNotFollowingViewModel::class)
    abstract fun bindLeaguesNotFollowingViewModel(viewModel: LeaguesNotFollowingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LineupViewModel::class)
    abstract fun bindLineupViewModel(viewModel: LineupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocaleHelper::class)
    abstract fun bindLocaleHelper(viewModel: LocaleHelper): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MatchInfoViewModel::class)
    abstract fun bindMatchInfoViewModel(viewModel: MatchInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun bindNotificationViewModel(viewModel: NotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerDetailsViewModel::class)
    abstract fun bindPlayerDetailsViewModel(viewModel: PlayerDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindSettingViewModel(viewModel: SettingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StatisticsViewModel::class)
    abstract fun bindStatisticsViewModel(viewModel: StatisticsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimeZoneViewModel::class)
    abstract fun bindTimeZoneViewModel(viewModel: TimeZoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UsersViewModel::class)
    abstract fun bindUsersViewModel(viewModel: UsersViewModel): ViewModel
}

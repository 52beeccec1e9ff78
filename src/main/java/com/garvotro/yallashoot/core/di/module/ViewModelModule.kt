package com.garvotro.yallashoot.core.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.common.core.viewmodels.LocaleHelper
import app.client.main.core.viewmodel.UsersViewModel
import com.garvotro.yallashoot.core.viewmodel.NotificationViewModel
import com.garvotro.yallashoot.core.di.ViewModelFactory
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
    @ViewModelKey(UsersViewModel::class)
    abstract fun bindUsersViewModel(viewModel: UsersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocaleHelper::class)
    abstract fun bindLocaleHelper(viewModel: LocaleHelper): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun bindNotificationViewModel(viewModel: NotificationViewModel): ViewModel
}

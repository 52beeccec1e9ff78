package com.garvotro.yallashoot.core.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mobile.core.common.viewmodel.SettingViewModel
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel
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
    @ViewModelKey(SettingViewModel::class)
    abstract fun bindSettingViewModel(viewModel: SettingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimeZoneViewModel::class)
    abstract fun bindTimeZoneViewModel(viewModel: TimeZoneViewModel): ViewModel
}

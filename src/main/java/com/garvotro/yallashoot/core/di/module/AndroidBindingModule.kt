package com.garvotro.yallashoot.core.di.module

import com.garvotro.yallashoot.utility.brodcast.WifiReciver
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The Android components that dagger-android injects.
 */
@Module
abstract class AndroidBindingModule {

    @ContributesAndroidInjector
    abstract fun contributeWifiReciver(): WifiReciver
}

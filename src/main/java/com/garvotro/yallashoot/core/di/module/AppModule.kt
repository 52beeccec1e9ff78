/*
 * Supplies the application as Context and builds the session and UI-mode helpers once each, from
 * it and the shared settings helper.
 */
package com.garvotro.yallashoot.core.di.module

import android.content.Context
import com.garvotro.yallashoot.AppMain
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.utility.SessionManager
import com.garvotro.yallashoot.utility.UiModeHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The application as the graph's Context, and the helpers AppMain also builds by hand.
 */
@Module(includes = [SharedPreferencesProvider::class])
object AppModule {

    /**
     * Returns the same application object on every call, so helpers never hold an activity
     * context.
     */
    @JvmStatic
    @Provides
    fun provideContext(app: AppMain): Context = app

    /**
     * One SessionManager for the graph's life, the same one every BaseFragment screen receives.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideSessionManager(context: Context, preferences: SharedPreferencesHelper): SessionManager =
        SessionManager(context, preferences)

    /**
     * Shares the settings helper instance with SessionManager.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideUiModeHelper(context: Context, preferences: SharedPreferencesHelper): UiModeHelper =
        UiModeHelper(context, preferences)
}

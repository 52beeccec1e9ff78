/*
 * Builds the graph's single settings helper over a private preferences file, with one shared
 * JsonSerializer.
 */
package com.garvotro.yallashoot.core.di.module

import android.content.Context
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.utility.JsonSerializer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the settings helper; AppMain also calls it by hand before injection.
 */
@Module
object SharedPreferencesProvider {

    /**
     * Called outside Dagger, it returns a second helper apart from the graph's, though over the
     * same preferences.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideSharedPreferencesHelper(context: Context, jsonSerializer: JsonSerializer): SharedPreferencesHelper =
        SharedPreferencesHelper(
            context.getSharedPreferences(SharedPreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE),
            jsonSerializer
        )

    /**
     * One serializer for the whole graph.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideJsonSerializer(): JsonSerializer = JsonSerializer()
}

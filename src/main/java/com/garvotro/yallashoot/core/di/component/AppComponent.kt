/*
 * Ties the five modules into one singleton-scoped graph that injects AppMain.
 * AndroidSupportInjectionModule holds the class-keyed injector maps that AndroidBindingModule
 * fills.
 */
package com.garvotro.yallashoot.core.di.component

import com.garvotro.yallashoot.AppMain
import com.garvotro.yallashoot.core.di.module.AndroidBindingModule
import com.garvotro.yallashoot.core.di.module.AppModule
import com.garvotro.yallashoot.core.di.module.ViewModelModule
import com.garvotro.yallashoot.core.di.module.WorkerModule
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The app's injection graph.
 */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, WorkerModule::class, AndroidBindingModule::class, ViewModelModule::class])
interface AppComponent : AndroidInjector<AppMain> {

    /**
     * Its generated create(app) binds the AppMain instance, which AppModule then hands out as the
     * Context.
     */
    @Component.Factory
    interface Factory : AndroidInjector.Factory<AppMain>
}

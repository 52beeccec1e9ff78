/*
 * Dagger module that fills the map of ChildWorkerFactory by worker class, keyed through WorkerKey.
 * Two entries alias factory classes the workers declare, and two are built in the companion by
 * @Provides methods. Those two pass Provider wrappers, not instances, into each Factory, so the
 * factory decides when to fetch each helper through get(). Adding a worker means one more map
 * entry here with its own WorkerKey class.
 */
package com.garvotro.yallashoot.core.di.module

import android.content.Context
import com.garvotro.yallashoot.core.helper.DatabaseHelper
import com.garvotro.yallashoot.core.helper.FirebaseHelper
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.notification.NotificationHelper
import com.garvotro.yallashoot.core.worker.ChildWorkerFactory
import com.garvotro.yallashoot.job.CheckTimeZoneWorker
import com.garvotro.yallashoot.job.MatchCheckerReminderWorker
import com.garvotro.yallashoot.job.MatchNotificationReminderWorker
import com.garvotro.yallashoot.job.SubscribeTeamsToNewMonthTopicWorker
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper
import com.garvotro.yallashoot.utility.AppMethods
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider

/**
 * The four workers' factories, by worker class, for DaggerAwareWorkerFactory.
 */
@Module
abstract class WorkerModule {

    @Binds
    @IntoMap
    @WorkerKey(CheckTimeZoneWorker::class)
    internal abstract fun bindCheckTimeZoneWorker(factory: CheckTimeZoneWorker.CheckTimeZoneWorkerFactory): ChildWorkerFactory

    /**
     * A WorkerKey class may appear once in the map; a second entry with the same key is a Dagger
     * error.
     */
    @Binds
    @IntoMap
    @WorkerKey(MatchCheckerReminderWorker::class)
    abstract fun bindMatchCheckerReminderWorker(factory: MatchCheckerReminderWorker.MatchCheckerReminderWorkerFactory): ChildWorkerFactory

    companion object {
        @JvmStatic
        @Provides
        @IntoMap
        @WorkerKey(MatchNotificationReminderWorker::class)
        fun provideMatchNotificationReminderWorker(
            context: Provider<Context>,
            preferences: Provider<SharedPreferencesHelper>,
            methods: Provider<AppMethods>,
            notificationHelper: Provider<NotificationHelper>
        ): ChildWorkerFactory = MatchNotificationReminderWorker.Factory(context, preferences, methods, notificationHelper)

        @JvmStatic
        @Provides
        @IntoMap
        @WorkerKey(SubscribeTeamsToNewMonthTopicWorker::class)
        fun provideSubscribeTeamsToNewMonthTopicWorker(
            context: Provider<Context>,
            preferences: Provider<SharedPreferencesHelper>,
            methods: Provider<AppMethods>,
            databaseHelper: Provider<DatabaseHelper>,
            networkHelper: Provider<NetworkHelper>,
            firebaseHelper: Provider<FirebaseHelper>,
            workManagerEnqueueHelper: Provider<WorkManagerEnqueueHelper>
        ): ChildWorkerFactory = SubscribeTeamsToNewMonthTopicWorker.Factory(
            context, preferences, methods, databaseHelper, networkHelper, firebaseHelper, workManagerEnqueueHelper
        )
    }
}

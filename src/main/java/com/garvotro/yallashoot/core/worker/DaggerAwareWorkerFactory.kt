package com.garvotro.yallashoot.core.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * WorkManager's factory: each worker class is made by its [ChildWorkerFactory] from the graph.
 * A class it does not know is left to WorkManager's default factory.
 */
@Singleton
class DaggerAwareWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val entry = workerFactories.entries.find { it.key.name == workerClassName } ?: return null
        return entry.value.get().createWorker(workerParameters)
    }
}

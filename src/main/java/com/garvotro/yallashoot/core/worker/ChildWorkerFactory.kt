package com.garvotro.yallashoot.core.worker

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Makes one kind of worker with its injected helpers.
 */
interface ChildWorkerFactory {
    fun createWorker(params: WorkerParameters): ListenableWorker
}

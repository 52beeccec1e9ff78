package com.garvotro.yallashoot.core.di.module

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/** Key of a worker's factory in the worker factory map. */
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)

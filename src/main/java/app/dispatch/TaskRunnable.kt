/*
 * Defers a set of unrelated callbacks behind one Runnable. The creator supplies an integer kind
 * plus two untyped slots, and run() switches on kind, casts target and argument to the types that
 * branch expects, and makes the matching call. Branches share no state: each run() reads only the
 * three constructor values, so an instance can be handed to any executor or handler. The caller
 * must pair kind with a compatible target and argument, because no cast is checked until run()
 * executes.
 */
package app.dispatch

import ads_mobile_sdk.A4_2
import ads_mobile_sdk.f01
import ads_mobile_sdk.if3
import ads_mobile_sdk.iz0
import ads_mobile_sdk.ly3
import ads_mobile_sdk.mf3
import ads_mobile_sdk.ov
import ads_mobile_sdk.p32
import ads_mobile_sdk.st1
import ads_mobile_sdk.u8_2
import ads_mobile_sdk.uu2

import android.content.Intent
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.WorkDatabase

import blocks.Block
import codec.SetFactory
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.tasks.TaskCompletionSource
import com.vungle.ads.internal.f1_2
import com.vungle.ads.internal.persistence.FilePreferences
import dbutil.QueryRunner
import events.SinkHolder
import failures.StatusException
import fonts.FontResult
import functions.ComposeFunction1
import httpengine.RedirectInfo
import httpengine.RequestFinishedDetails
import httpengine.RequestFinishedListener
import httpengine.RequestRunnable
import httpengine.RequestTask
import httpengine.UrlRequestHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import messaging.IntentReceiver
import messaging.ResultProvider
import observers.Observer
import owners.DelegateOwner
import processing.PayloadProcessor
import results.Outcome
import tracing.TraceHelper
import updates.Update
import upload.UploadBody
import webview.InstanceManager
import webview.JavaScriptChannelHolder
import webview.Reply
import work.Broadcaster
import work.ExecutionListener
import work.Payload
import work.WorkContext
import workcancel.WorkCancellation
import workmodel.PreferenceEntry

import java.io.File
import java.util.UUID

/** Runs one of several deferred callbacks, selected by [kind], on [target] with [argument]. */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * If a kind gets a target or argument of the wrong type, it fails here with
     * ClassCastException, on whatever thread runs the task rather than where it was built.
     */
    override fun run() {
        // Values 0 through 28 each select a branch; any other value, negative ones included, falls
        // through to the else branch.
        when (kind) {
            0 -> (target as ResultSink).deliver(argument as Outcome)
            1 -> com.vungle.ads.internal.load.k_2.a(target as com.vungle.ads.internal.load.l_2, argument as Throwable)
            2 -> (target as WebViewCompat.WebViewStartUpCallback).onSuccess(argument as WebViewStartUpResult)
            3 -> FilePreferences.a(target as File, argument as HashMap<*, *>)
            4 -> {
                val callback = Block(7)
                val holder = target as JavaScriptChannelHolder
                val registrar = holder.registrar
                val message = argument as String
                val api = registrar.api
                // When the holder is not registered in the instance manager, only an error is
                // logged and no message crosses the channel.
                if (!(api.instanceManager as InstanceManager).containsInstance(holder)) {
                    DebugLog.error("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "")
                } else {
                    val codec = api.codec()
                    // The holder and the string are encoded together and sent on the postMessage
                    // channel, with the reply routed to the Block callback.
                    BasicMessageChannel(
                        api.binaryMessenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null,
                    ).send(
                        SetFactory.encode(holder, message),
                        Reply(callback, 1),
                    )
                }
            }
            5 -> com.vungle.ads.internal.platform.c_2.a(target as com.vungle.ads.internal.platform.c_2, argument as com.vungle.ads.internal.network.w_2)
            6 -> com.vungle.ads.internal.session.b_2.a(target as File, argument as String)
            7 -> com.vungle.ads.internal.ui.x_2.a(target as com.vungle.ads.internal.ui.view.n_2, argument as String)
            8 -> {
                val listener = target as RequestFinishedListener
                val info = argument as RequestFinishedDetails
                // Exceptions from the listener are logged and swallowed so they do not escape into
                // the executor; Errors are not caught here.
                try {
                    listener.onRequestFinished(info)
                } catch (error: Exception) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", error)
                }
            }
            9 -> {
                val task = argument as RequestRunnable
                val name = target as String
                // The section opened here must be closed on both paths, which is why endSection
                // appears both in the catch and after the try.
                TraceHelper.beginSection("JavaUploadDataSinkBase#executeOnExecutor $name running callback")
                try {
                    task.run()
                } catch (error: Throwable) {
                    // If closing the section itself fails, that failure is attached to the
                    // original error as suppressed, so the task's own failure is what propagates.
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        error.addSuppressed(suppressed)
                    }
                    throw error
                }
                Trace.endSection()
            }
            10 -> {
                val handler = target as UrlRequestHandler
                val location = handler.location
                val callbacks = handler.callbacks
                // The handler's location is read when this task runs, not when it was created, and
                // is paired with the redirect info in a task posted under the name
                // onRedirectReceived.
                callbacks.post(
                    RequestTask(3, callbacks, argument as RedirectInfo, location),
                    "onRedirectReceived",
                )
            }
            11 -> {
                val handler = target as UrlRequestHandler
                // Schedules a read of the upload body through the handler's runOn, labelled
                // "read".
                handler.runOn("read", RequestRunnable(handler, argument as UploadBody, 2))
            }
            12 -> com.vungle.ads.internal.util.p_2.a(target as String, argument as f1_2 as ComposeFunction1)
            13 -> (target as IntentReceiver).onIntent(argument as Intent)
            14 -> {
                val source = argument as TaskCompletionSource<Any?>
                val provider = target as ResultProvider
                // Any Exception thrown by the provider is stored in the task instead of being
                // thrown, so waiters see a failed task; Errors still propagate.
                try {
                    source.setResult(provider.result())
                } catch (error: Exception) {
                    source.setException(error)
                }
            }
            15 -> {
                val broadcaster = target as Broadcaster
                val callback = argument as workmodel.Event
                // The listener list is walked while holding broadcaster.lock, and each listener
                // receives the event with false as its second argument.
                synchronized(broadcaster.lock) {
                    for (listener in broadcaster.listeners as ArrayList<ExecutionListener>) {
                        listener.dispatch(callback, false)
                    }
                }
            }
            // The list is forwarded to the holder's sink.
            16 -> (target as SinkHolder).sink.emit(argument as ArrayList<*>)
            17 -> ((target as DelegateOwner).delegate as PayloadProcessor).process(argument as Payload, 3)
            18 -> (target as FontResult).onTypefaceReady(argument as Typeface)
            // Each observer, in list order, receives the same state taken from the update.
            19 -> (target as List<Observer>).forEach { it.onEvent((argument as Update).state) }
            20 -> {
                // Cancellation is keyed by string id, so the UUID is converted to its string form
                // first.
                val id = (argument as UUID).toString()
                WorkCancellation.cancel(target as WorkContext, id)
            }
            21 -> {
                val database = target as WorkDatabase
                val dao = database.w()
                // The query result is read as a list of id strings, and every one is cancelled
                // against the given context.
                val ids = QueryRunner.run(dao.database, true, false, Block(21)) as List<*>
                val context = argument as WorkContext
                for (id in ids) {
                    WorkCancellation.cancel(context, id as String)
                }
                // The timestamp is written even when the list was empty, so it records that the
                // call happened rather than that anything was cancelled.
                database.s().insert(PreferenceEntry("last_cancel_all_time_ms", System.currentTimeMillis()))
            }
            22 -> {
                val work = argument as Runnable
                val priority = target as Int
                f01.a(ov(priority, 4))
                // The priority applies to the current thread and is not restored after work
                // returns, so later tasks on the same thread inherit it.
                android.os.Process.setThreadPriority(priority)
                work.run()
            }
            23 -> {
                val request = argument as uu2
                val session = target as if3
                val engine = session.a
                val metrics = engine.c
                // Latency is measured from this point. For example, a start of 1000 and a finish
                // at 1250 report 250 ms.
                val start = System.currentTimeMillis()
                try {
                    engine.a(engine.a(request))
                    val latency = System.currentTimeMillis() - start
                    (metrics.a as st1).a(3000, latency, null, null)
                    val source = TaskCompletionSource<Boolean>()
                    source.setResult(true)
                    source.task
                } catch (error: ly3) {
                    val latency = System.currentTimeMillis() - start
                    metrics.a(error.a, latency, error)
                    // Both failure paths record metrics and then throw StatusException(2), so the
                    // assignment to session.h only runs after success.
                    throw StatusException(2)
                } catch (error: Exception) {
                    metrics.a(4010, System.currentTimeMillis() - start, error)
                    throw StatusException(2)
                }
                session.h.set("2.975916745." + request.a.y())
            }
            24 -> {
                val callback = argument as DispatchCallback
                val dispatcher = target as iz0
                // The callback is not run on this thread; it is handed to the dispatcher's c
                // executor.
                dispatcher.c.execute(A4_2(dispatcher, callback, 1, 0L, 1))
            }
            25 -> {
                val event = argument as MotionEvent?
                val handler = target as mf3
                // The finally block recycles the event even when the handler throws, and a null
                // event skips recycling. The handler must not keep the event, since it is recycled
                // as soon as the handler returns.
                try {
                    handler.b(event)
                } finally {
                    event?.recycle()
                }
            }
            26 -> {
                val holder = target as p32
                val watermark = argument as String
                // Runs under the holder's monitor. Nothing is added when holder.d.get() is true or
                // when the root view or its context is null.
                synchronized(holder) {
                    if (!holder.d.get()) {
                        val root = holder.c
                        if (root != null) {
                            val context = root.context
                            if (context != null) {
                                // The wrapper is sized to fill the root in both dimensions.
                                val wrapper = FrameLayout(context).apply {
                                    layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                    )
                                }
                                u8_2.i(context, wrapper, watermark)
                                root.addView(wrapper)
                            }
                        }
                    }
                }
            }
            27 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, argument as Long?)
            28 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, argument as r2_2)
            else -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, argument as AppLovinNativeAdImpl)
        }
    }
}

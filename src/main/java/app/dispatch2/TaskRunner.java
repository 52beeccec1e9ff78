/*
 * Runs one of many small callbacks from a single Runnable: the kind chosen at construction selects
 * which private handler run() calls, and target and payload hold that handler's two operands, cast
 * to whatever types it expects. The handlers cover several areas: billing timeouts, Firebase auth
 * notices and token refresh, a sequential-executor worker loop, video surface messages, popup
 * attachment, a chained task lane, HSDP service binding and calls, messenger IPC connection and
 * timeouts, ad event forwarding, and native ad view building. The creator must pair each kind with
 * operands of the matching types, or the casts throw ClassCastException when run() executes. For
 * kind 9, one instance acts as the executor's worker and keeps the task it is running in payload.
 */
package app.dispatch2;

import results.AsyncResultHelper;

import adbuilders.NativeAdBuilder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import billingoptions.BillingCallOptions;

import channels.ChangeCallback;

import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import controllers.NativeAdController;
import controllers.WeakHolderWrapper;

import errortags.ErrorLogTag;

import executors.SequentialExecutor;

import hsdp.HsdpClientListenerHolder;
import hsdp.HsdpServiceHolder;
import hsdp.SessionInfo;

import hsdpservice.HsdpServiceBridge;
import hsdpservice.HsdpServiceProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import lanes.ChainedTask;
import lanes.TaskQueueHelper;

import messaging.LoadingPanelHolder;
import messaging.MessengerIpcClient;
import messaging.MessengerRequest;
import messaging.MessengerRequestTask;

import messenger.MessengerBinder;

import signals.ErrorReporter;
import signals.SignalCallbackDispatcher;
import signals.SignalPayload;

import authstate.FirebaseAuthListener;

import nativeads.AdLoadError;
import nativeads.NativeAdHolder;
import nativeads.NativeAdInitializer;

import popup.PopupWindowHolder;
import popup.ViewHolderState;

import timeouts.RequestTimeoutException;

import tokens.FirebaseTokenRefresher;

import video.VideoPlayerHost;

import viewstate.ViewStateHolder;

public final class TaskRunner implements Runnable {
    /**
     * Selects the handler in run(). Kinds 0 through 23 have their own cases, and any other value
     * falls to the native ad branch. It is final and set by every constructor.
     */
    public final int kind;
    /**
     * Receiver or first operand of the selected handler. The constructors assign it, and no shown
     * method reassigns it.
     */
    public Object target;
    /**
     * Second operand of the handler. consume() and runSubprogramLane() also reuse it to hold the
     * task currently running or next to run.
     */
    public Object payload;

    // Cancels the future if it is still running and notifies the timeout listener.
    private void handleShowTopic() {
        // target must be a Future and payload may be a Runnable or null.
        Future<?> future = (Future<?>) this.target;
        // A future that has already completed or been cancelled is left alone, so the listener
        // fires only when this call does the cancelling.
        if (future.isDone() || future.isCancelled()) {
            return;
        }
        // Passing true interrupts the thread running the task if it has already started.
        future.cancel(true);
        zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
        Runnable timeoutListener = (Runnable) this.payload;
        if (timeoutListener != null) {
            timeoutListener.run();
        }
    }

    // Reports the async timeout and completes the listener with the default result.
    private void runIntegrityNonce() {
        ((com.android.billingclient.api.a_2) this.target)
                .J(4, zzie.EXECUTE_ASYNC_TIMEOUT, TaskIds.DEFAULT);
        // The timeout is recorded on the billing client before the listener gets its result, so
        // the report always comes first.
        credential.BillingCallbackHolder listener =
                (credential.BillingCallbackHolder) this.payload;
        // The default result is wrapped as a Task and attached to the listener taken from the
        // holder.
        AsyncResultHelper.attach(modifiers.ModifierPaddingKt.toTask(TaskIds.DEFAULT),
                (credential.BillingListener) listener.listener);
    }

    // Reports the async timeout and delivers an empty product details response.
    private void runInstallReferrerFallback() {
        ((com.android.billingclient.api.a_2) this.target)
                .J(7, zzie.EXECUTE_ASYNC_TIMEOUT, TaskIds.DEFAULT);
        ProductDetailsResponse empty = new ProductDetailsResponse(zzbt.zzk(), zzbt.zzk());
        ((ProductDetailsListener) this.payload)
                .onProductDetailsResponse(TaskIds.DEFAULT, empty);
    }

    // Reports the async timeout and delivers an empty list.
    private void runCheckbox2FallbackListener() {
        ((com.android.billingclient.api.a_2) this.target)
                .J(9, zzie.EXECUTE_ASYNC_TIMEOUT, TaskIds.DEFAULT);
        // The listener receives the default result together with a list from zzbt.zzk().
        zzbt list = zzbt.zzk();
        ((credential.BillingCallbackHolder) this.payload).deliver(TaskIds.DEFAULT, list);
    }

    // Hands the async timeout to the billing client with the default result.
    private void runFallbackFn() {
        ((com.android.billingclient.api.a_2) this.target)
                .o(
                        (credential.BillingCallbackHolder) this.payload,
                        TaskIds.DEFAULT,
                        zzie.EXECUTE_ASYNC_TIMEOUT,
                        null);
    }

    // Notifies the listener of the auth instance.
    private void runSettingConfinesOrFailOpen() {
        ((FirebaseAuthListener) this.target).onAuthChanged((FirebaseAuth) this.payload);
    }

    // Forwards the verification failure to the callback.
    private void canCrash() {
        ((verification.VerificationCallback) this.target).onVerificationFailed(
                (firebasecore.VerificationError) this.payload);
    }

    // Notifies the callback of the auth instance.
    private void createApkInstaller() {
        ((authstate.FirebaseAuthCallback) this.target).onAuthChanged((FirebaseAuth) this.payload);
    }

    // Starts a token refresh for the current user of the named app.
    private void hasCloseTrigger() {
        // target holds the app name used to look up the app, and the stored refresher is not read
        // here.
        FirebaseAuth auth =
                FirebaseAuth.getInstance(firebasecore.FirebaseAppHolder.getApp((String) this.target));
        FirebaseUser user = auth.f;
        // With no current user, no refresh starts and nothing is logged.
        if (user != null) {
            Task<?> task = auth.i(user, true);
            FirebaseTokenRefresher.logger.e("Token refreshing started");
            // The failure listener is given this runner and the value 3.
            task.addOnFailureListener(
                    new tokens.TokenRefreshFailureListener(this, 3));
        }
    }

    // Runs queued tasks until the queue is empty; returns at once if another worker is running.
    public void consume() {
        // Both flags live across loop iterations. hasSetRunning makes the state check and the
        // run-count increment happen only on the first pass.
        boolean hasSetRunning = false;
        boolean iInterruptedCurrentThread = false;
        try {
            while (true) {
                ArrayDeque<Runnable> queue = ((SequentialExecutor) this.target).queue;
                synchronized (queue) {
                    if (!hasSetRunning) {
                        SequentialExecutor ex = (SequentialExecutor) this.target;
                        // State 4 is the value toString names RUNNING. If it is already set,
                        // another worker holds the queue, and this call exits without touching it.
                        if (ex.state == 4) {
                            return;
                        }
                        long j = ex.runCount;
                        // runCount rises by one each time a worker takes over the queue, not once
                        // per task.
                        ex.runCount = 1 + j;
                        ex.state = 4;
                        hasSetRunning = true;
                    }

                    // Taking the next task and switching to state 1 (IDLE) on an empty queue
                    // happen inside one hold of the queue's lock. The polled task is stored in
                    // payload so toString can report it.
                    Runnable task = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    this.payload = task;
                    if (task == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        return;
                    }
                }

                // Interrupt status is cleared before each task so one task's interrupt does not
                // reach the next. The flag remembers whether any interrupt was seen.
                iInterruptedCurrentThread |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // RuntimeExceptions from a task are logged and the loop continues. Errors
                    // escape to run(), which resets the state to idle.
                    SequentialExecutor.logger.log(
                            Level.SEVERE,
                            "Exception while executing runnable " + this.payload,
                            e);
                } finally {
                    // Clearing payload after each task lets toString report the executor state
                    // instead of a finished task.
                    this.payload = null;
                }
            }
        } finally {
            // A cleared interrupt is restored on the worker thread before it leaves, whether the
            // loop ended normally or by an exception.
            if (iInterruptedCurrentThread) {
                Thread currentThread = Thread.currentThread();
                currentThread.interrupt();
            }
        }
    }

    // Posts the surface texture to the player's handler.
    private void finish() {
        // payload is the player host and target is the surface texture. checkAttached runs before
        // the handler is read.
        VideoPlayerHost videoPlayerHost = (VideoPlayerHost) this.payload;
        VideoPlayerHost.checkAttached(videoPlayerHost);
        // Without a handler the surface is not posted, and no error is raised.
        if (VideoPlayerHost.getHandler(videoPlayerHost) != null) {
            SurfaceTexture surfaceTexture = (SurfaceTexture) this.target;
            Message message =
                    VideoPlayerHost.getHandler(videoPlayerHost)
                            .obtainMessage(111, surfaceTexture);
            message.sendToTarget();
        }
    }

    // Posts the surface holder to the player's handler.
    private void finish1() {
        // Same flow as finish(), with a SurfaceHolder as target and a different message code.
        VideoPlayerHost videoPlayerHost = (VideoPlayerHost) this.payload;
        VideoPlayerHost.checkAttached(videoPlayerHost);
        if (VideoPlayerHost.getHandler(videoPlayerHost) != null) {
            SurfaceHolder surfaceHolder = (SurfaceHolder) this.target;
            Message message =
                    VideoPlayerHost.getHandler(videoPlayerHost)
                            .obtainMessage(110, surfaceHolder);
            message.sendToTarget();
        }
    }

    // Posts the target object to the player's handler.
    private void finish2() {
        // Same flow as finish(), with the c_2 object as target and its own message code.
        VideoPlayerHost videoPlayerHost = (VideoPlayerHost) this.payload;
        VideoPlayerHost.checkAttached(videoPlayerHost);
        if (VideoPlayerHost.getHandler(videoPlayerHost) != null) {
            com.bykv.vk.openvk.kgy.kgy.kgy.rz.c_2 nativeSurfaceHolder =
                    (com.bykv.vk.openvk.kgy.kgy.kgy.rz.c_2) this.target;
            Message message =
                    VideoPlayerHost.getHandler(videoPlayerHost)
                            .obtainMessage(107, nativeSurfaceHolder);
            message.sendToTarget();
        }
    }

    // Passes the signal payload to the dispatcher.
    private void dispatchSignalSync() {
        ((SignalCallbackDispatcher) this.payload).dispatch((SignalPayload) this.target);
    }

    // Shows the popup once the anchor view is attached to a window.
    private void attachPopupToAnchor() {
        // payload holds the view state and target holds the popup.
        ViewHolderState viewHolderState = (ViewHolderState) this.payload;
        ViewStateHolder viewStateHolder = viewHolderState.stateHolder;
        // The state holder is detached from its controller before any popup is shown.
        if (viewStateHolder != null) {
            NativeAdController controller = viewStateHolder.controller;
            if (controller != null) {
                controller.detach(viewStateHolder);
            }
        }

        View anchorView = viewHolderState.anchorView;
        // A null window token means the anchor is not attached to a window. The popup is then not
        // shown, but pending is still cleared below.
        if (anchorView != null && anchorView.getWindowToken() != null) {
            // Show the popup if it isn't showing.
            PopupWindowHolder popupWindow = (PopupWindowHolder) this.target;
            if (!popupWindow.isShowing()) {
                if (popupWindow.anchor == null) {
                    // Not ready, show() can't be called.
                } else {
                    // After show() succeeds the popup is recorded on the state. If the popup has
                    // no anchor, nothing is shown or recorded.
                    popupWindow.show(0, 0, false, false);
                    viewHolderState.popup = popupWindow;
                }
            } else {
                // A popup that is already showing is only recorded.
                viewHolderState.popup = popupWindow;
            }
        }

        // pending is cleared on every path, including when no popup was shown.
        viewHolderState.pending = null;
    }

    // Runs tasks in turn, re-dispatching itself on the owner after every 16 tasks.
    private void runSubprogramLane() {
        // Counts tasks run since this call began, and it is never reset. For example, with 20
        // chained tasks and tryAcquire always failing, the hand-off is tried after the 16th, 17th,
        // 18th and 19th tasks, and all 20 run in this call.
        int iterations = 0;
        try {
            while (true) {
                try {
                    Runnable task = (Runnable) this.payload;
                    task.run();
                } catch (Throwable e) {
                    ErrorReporter.report(ErrorLogTag.TAG, e);
                }

                // A null from next() ends the lane.
                Runnable nextTask = ((ChainedTask) this.target).next();
                if (nextTask == null) break;

                iterations++;

                // payload is advanced before any hand-off, so a rescheduled runner resumes with
                // the next task instead of repeating the last one.
                this.payload = nextTask;
                // Give other tasks a go if we've run for a while.
                if (iterations >= 16) {
                    ChainedTask chainedTask = (ChainedTask) this.target;
                    // Only a successful tryAcquire hands the rest of the lane to the owner through
                    // scheduleOn and ends this call. A failed acquire keeps running here.
                    if (TaskQueueHelper.tryAcquire(
                            chainedTask.owner, (ChainedTask) this.target)) {
                        ChainedTask chainedTask1 = (ChainedTask) this.target;
                        TaskQueueHelper.scheduleOn(
                                chainedTask1.owner, (ChainedTask) this.target, (TaskRunner) this);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            // Task throwables are caught above, so only a failure in next() or in the hand-off
            // reaches here. The lane's counter is decremented under its lock, and then the
            // throwable is rethrown.
            ChainedTask chainedTask2 = (ChainedTask) this.target;
            synchronized (chainedTask2.lock) {
                ChainedTask.counterUpdater.decrementAndGet(chainedTask2);
            }
            throw e;
        }
    }

    // Stores the connected service and runs the tasks that waited for it.
    private void handleConnect() {
        // payload is the IBinder delivered with the connection.
        ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) this.target;
        HsdpServiceHolder holder = (HsdpServiceHolder) serviceConnectionImpl.holder;
        // The converter turns the raw binder into the service interface stored on the holder.
        // Later calls read that stored interface.
        holder.service = (IInterface) holder.converter.asInterface((IBinder) this.payload);
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        CopyOnWriteArrayList<HsdpClientListenerHolder> listeners = holder.listeners;

        Iterator<HsdpClientListenerHolder> listenerIterator = listeners.iterator();

        // Listeners are walked only to log one line each, and none of them is called.
        while (listenerIterator.hasNext()) {
            listenerIterator.next();
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }

        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface service = holder.service;
            if (service == null) {
                // throw null raises a NullPointerException. The RemoteException handler does not
                // catch it, so pending tasks are not run in that case.
                throw null;
            }
            IBinder iBinder = service.asBinder();
            DeathRecipient deathRecipient = holder.deathRecipient;
            // Registers the holder's death recipient on the binder. If that fails, it is only
            // logged and setup continues.
            iBinder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
        }

        ServiceConnectionImpl serviceConnectionImpl2 = (ServiceConnectionImpl) this.target;
        Object holder2 = serviceConnectionImpl2.holder;
        HsdpServiceHolder hsdpServiceHolder2 = (HsdpServiceHolder) holder2;
        // binding is cleared and service is already set before the queued tasks run, so a
        // connectAndRun call after this point runs its task directly.
        hsdpServiceHolder2.binding = false;
        ArrayList<Runnable> pendingTasks = hsdpServiceHolder2.pendingTasks;
        synchronized (pendingTasks) {
            ArrayList<Runnable> pendingTasks2 = hsdpServiceHolder2.pendingTasks;
            // Queued tasks run in order on this thread while the pendingTasks lock is held, and
            // the list is then emptied.
            for (Runnable pendingTask : pendingTasks2) {
                pendingTask.run();
            }
            ArrayList<Runnable> pendingTasks3 = hsdpServiceHolder2.pendingTasks;
            pendingTasks3.clear();
        }
    }

    // Stores the bound messenger and starts processing requests.
    private void onServiceConnectedSilent() {
        // Both the binder check and the state change happen under the client's monitor.
        MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.target;
        IBinder binder = (IBinder) this.payload;
        synchronized (messengerIpcClient) {
            if (binder == null) {
                // A null binder fails the client and no request processing is started.
                messengerIpcClient.fail("Null service connection");
            } else {
                try {
                    // If the MessengerBinder constructor throws, the client is failed with the
                    // exception's message and its state is not set to 2.
                    messengerIpcClient.binder = new MessengerBinder(binder);
                } catch (RemoteException ex) {
                    String message = ex.getMessage();
                    messengerIpcClient.fail(message);
                    return;
                }
                // Setting state 2 comes before scheduling the request task, so that task sees the
                // updated state when it runs on the scheduler.
                messengerIpcClient.state = 2;
                ScheduledExecutorService executor =
                        (ScheduledExecutorService) messengerIpcClient.executors.scheduler;
                executor.execute(new MessengerRequestTask(messengerIpcClient, 0));
            }
        }
    }

    // Fails the request if it is still pending.
    private void runAfterTimeoutSilent() {
        MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.target;
        // Only the request id is taken from payload. The stored request is looked up again under
        // the lock.
        int requestId = ((MessengerRequest) this.payload).requestId;
        synchronized (messengerIpcClient) {
            MessengerRequest messengerRequest2 =
                    (MessengerRequest) messengerIpcClient.requests.get(requestId);
            // A request no longer in the map is not timed out, and nothing happens.
            if (messengerRequest2 == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            Log.w("MessengerIpcClient", sb.append("Timing out request: ").append(requestId).toString());
            // The request is removed before it fails, so a repeat timeout for the same id finds
            // nothing. processNext then continues with the rest of the queue.
            messengerIpcClient.requests.remove(requestId);
            messengerRequest2.fail(
                    new RequestTimeoutException("Timed out waiting for response", null));
            messengerIpcClient.processNext();
        }
    }

    // Removes the loading view from the window.
    private void hideLoading() {
        LoadingPanelHolder loadingPanelHolder = (LoadingPanelHolder) this.target;
        View loadingSlot = (View) this.payload;
        Log.i("HsdpLoadingPanel", "hideLoading");

        try {
            // A view without a parent is not removed. A RuntimeException from WindowManager is
            // logged instead of propagated.
            if (loadingSlot.getParent() != null) {
                WindowManager windowManager = (WindowManager) loadingPanelHolder.manager;
                windowManager.removeView(loadingSlot);
            }
        } catch (RuntimeException ex) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", ex);
        }
        // slot is cleared on every path, including when removal failed.
        loadingPanelHolder.slot = null;
    }

    // Sends the bundle and the session to the bound service, if any.
    private void broadcast() {
        // payload is the Bundle to send and target holds both the service holder and the session.
        Bundle message = (Bundle) this.payload;
        HsdpClientListenerHolder listenerHolder = (HsdpClientListenerHolder) this.target;
        try {
            HsdpServiceHolder serviceHolder = listenerHolder.holder;
            HsdpServiceBridge bridge = (HsdpServiceBridge) serviceHolder.service;
            // With no bound service, the bundle is dropped and nothing is logged.
            if (bridge != null) {
                SessionInfo session = listenerHolder.session;
                zza proxy = (HsdpServiceProxy) bridge;

                // The parcel is filled with the bundle first and the session second, then sent as
                // transaction 4 through zzb.
                Parcel request = proxy.zza();
                com.google.android.gms.internal.playcore_hsdp.zzc.zzc(request, message);
                com.google.android.gms.internal.playcore_hsdp.zzc.zzd(request, session);
                proxy.zzb(4, request);
            }
        } catch (DeadObjectException ex) {
            Log.e("HsdpClientImpl", "hsdpService is dead", ex);
        } catch (RemoteException ex) {
            Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", ex);
        }
    }

    // Sends the ad event arguments to the callback.
    private void notifyAdEvent() {
        LoadingPanelHolder loadingPanelHolder = (LoadingPanelHolder) this.payload;
        // Here the callback is read from the holder's slot field, while notifyPreloadEvent reads
        // the manager field of the same holder type.
        ChangeCallback changeCallback = (ChangeCallback) loadingPanelHolder.slot;
        // target is the argument map, and the third emit argument is null.
        changeCallback.emit("onAdEvent", (HashMap<?, ?>) this.target, null);
    }

    // Sends the preload event arguments to the callback.
    private void notifyPreloadEvent() {
        LoadingPanelHolder loadingPanelHolder = (LoadingPanelHolder) this.payload;
        ChangeCallback changeCallback = (ChangeCallback) loadingPanelHolder.manager;
        changeCallback.emit("onPreloadEvent", (HashMap<?, ?>) this.target, null);
    }

    // Binds to the service if needed; the task runs at once when already connected.
    private void connectAndRun() {
        // Three cases: no service and not binding starts a bind, binding already in progress
        // queues the task, and a connected service runs it right away.
        HsdpServiceHolder hsdpServiceHolder = (HsdpServiceHolder) this.target;
        Runnable runnable = (Runnable) this.payload;
        if (hsdpServiceHolder.service == null && !hsdpServiceHolder.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            ArrayList<Runnable> arrayList = hsdpServiceHolder.pendingTasks;
            // The task is queued before the bind starts so that handleConnect can run it once the
            // service connects.
            synchronized (arrayList) {
                hsdpServiceHolder.pendingTasks.add(runnable);
            }
            hsdpServiceHolder.connection =
                    new ServiceConnectionImpl(hsdpServiceHolder);
            hsdpServiceHolder.binding = true;
            // bindService uses BIND_AUTO_CREATE and BIND_IMPORTANT on the holder's context and
            // intent.
            boolean bindSucceeded =
                    hsdpServiceHolder.context.bindService(
                            hsdpServiceHolder.intent,
                            hsdpServiceHolder.connection,
                            Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            if (bindSucceeded) return;

            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
            }
            // A failed bind resets binding and clears the queue, so this task and any others
            // waiting are dropped without running.
            hsdpServiceHolder.binding = false;
            synchronized (hsdpServiceHolder.pendingTasks) {
                hsdpServiceHolder.pendingTasks.clear();
            }
            return;
        } else if (hsdpServiceHolder.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
            }
            ArrayList<Runnable> pendingTasks = hsdpServiceHolder.pendingTasks;
            synchronized (pendingTasks) {
                // While a bind is pending, further tasks wait in the same list and run in order on
                // connect.
                hsdpServiceHolder.pendingTasks.add(runnable);
            }
            return;
        }

        // A connected service runs the task on the caller's thread.
        runnable.run();
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 9 gets its own text. Every other kind uses Object.toString.
        switch (this.kind) {
            case 9:
                Object queue = this.payload;
                Runnable runnable = (Runnable) queue;
                // A running task takes precedence over the executor state in the output.
                if (runnable != null) {
                    String strValueOf = String.valueOf(runnable);
                    return "SequentialExecutorWorker{running=" + strValueOf + "}";
                }

                StringBuilder builder = new StringBuilder();
                builder.append("SequentialExecutorWorker{state=");
                int state = ((SequentialExecutor) this.target).state;
                String name;
                switch (state) {
                    case 1:
                        name = "IDLE";
                        break;
                    case 2:
                        name = "QUEUING";
                        break;
                    case 3:
                        name = "QUEUED";
                        break;
                    case 4:
                        name = "RUNNING";
                        break;
                    default:
                        // States outside 1 to 4 print as "null".
                        name = "null";
                        break;
                }
                builder.append(name);
                builder.append("}");
                return builder.toString();
            default:
                // Object.toString.
        }
        return super.toString();
    }

    @Override
    public final void run() {
        // Each kind calls one handler. The creator must have set target and payload to the types
        // that handler casts to.
        switch (this.kind) {
            case 0:
                handleShowTopic();
                break;
            case 1:
                runIntegrityNonce();
                break;
            case 2:
                runInstallReferrerFallback();
                break;
            case 3:
                runCheckbox2FallbackListener();
                break;
            case 4:
                runFallbackFn();
                break;
            case 5:
                runSettingConfinesOrFailOpen();
                break;
            case 6:
                canCrash();
                break;
            case 7:
                createApkInstaller();
                break;
            case 8:
                hasCloseTrigger();
                break;
            case 9:
                try {
                    consume();
                } catch (Error e) {
                    // Leave the executor idle so later tasks can start a new worker.
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).state = 1;
                    }
                    // The Error is rethrown after the reset, so callers still see the failure.
                    throw e;
                }
                break;
            case 10:
                finish();
                break;
            case 11:
                finish1();
                break;
            case 12:
                finish2();
                break;
            case 13:
                dispatchSignalSync();
                break;
            case 14:
                attachPopupToAnchor();
                break;
            case 15:
                runSubprogramLane();
                break;
            case 16:
                onServiceConnectedSilent();
                break;
            case 17:
                runAfterTimeoutSilent();
                break;
            case 18:
                hideLoading();
                break;
            case 19:
                connectAndRun();
                break;
            case 20:
                handleConnect();
                break;
            case 21:
                broadcast();
                break;
            case 22:
                notifyAdEvent();
                break;
            case 23:
                notifyPreloadEvent();
                break;
            default:
                // Any kind other than 0 to 23 lands here: target is a loaded NativeAd and payload
                // wraps a weak reference to its holder.
                NativeAd nativeAd = (NativeAd) this.target;
                WeakReference<NativeAdHolder> ref =
                        (WeakReference<NativeAdHolder>) ((WeakHolderWrapper) this.payload).ref;
                NativeAdHolder nativeAdHolder = (NativeAdHolder) ref.get();
                // If the holder has been garbage collected, the ad is destroyed because nothing is
                // left to show it.
                if (nativeAdHolder == null) {
                    nativeAd.destroy();
                    return;
                }
                LoadingPanelHolder loadingPanel = nativeAdHolder.loadingPanel;
                int requestId = nativeAdHolder.requestId;
                // A holder already marked destroyed also gets the ad destroyed, with no callback.
                if (nativeAdHolder.destroyed) {
                    nativeAd.destroy();
                    return;
                }
                try {
                    NativeAdBuilder builder = nativeAdHolder.builder;
                    if (builder == null) {
                        // A missing builder is reported as a build failure.
                        throw null;
                    }
                    // The built view is stored on the holder. Only RuntimeException and
                    // LinkageError lead to the error path.
                    nativeAdHolder.built = builder.build(nativeAdHolder.config);
                } catch (RuntimeException | LinkageError e) {
                    // Building the view failed: destroy the ad and report an internal error.
                    Log.e("FlutterNativeAd", "Native ad view failed to build.", e);
                    // On failure the holder's view is cleared, the ad is destroyed, and onError
                    // gets INTERNAL_ERROR with the exception text appended to the message.
                    nativeAdHolder.built = null;
                    nativeAd.destroy();
                    int code = LoadAdError.ErrorCode.INTERNAL_ERROR.getValue();

                    StringBuilder message =
                            new StringBuilder("Native ad view failed to build: ").append(e);
                    AdLoadError error =
                            new AdLoadError(
                                    code, "com.google.android.libraries.ads.mobile.sdk", message.toString(), null);
                    loadingPanel.onError(requestId, error);
                    return;
                }
                // The initializer is created with the request id and panel, and the result is not
                // kept.
                new NativeAdInitializer(requestId, loadingPanel);
                // Success is reported with the request id and the ad's response info.
                loadingPanel.onLoaded(requestId, nativeAd.getResponseInfo());
                break;
        }
    }

    /**
     * Sets kind 6 but leaves target and payload null, so both public fields must be assigned
     * before run().
     */
    public TaskRunner() {
        this.kind = 6;
    }

    public TaskRunner(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The options argument is not stored, and kind is fixed at 1.
     */
    public TaskRunner(
            com.android.billingclient.api.a_2 billingClient,
            credential.BillingCallbackHolder callbackHolder,
            BillingCallOptions options) {
        this.kind = 1;
        this.target = billingClient;
        this.payload = callbackHolder;
    }

    /**
     * The flag is not used. Note that the argument order differs from the three-argument
     * constructor: payload comes first and kind last.
     */
    public TaskRunner(Object payload, boolean flag, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunner(FirebaseAuth auth, authstate.FirebaseAuthCallback callback) {
        this.kind = 7;
        this.target = callback;
        // auth is null-checked before it is stored, but the callback is stored without a check.
        Objects.requireNonNull(auth);
        this.payload = auth;
    }

    public TaskRunner(FirebaseAuth auth, FirebaseAuthListener listener) {
        this.kind = 5;
        this.target = listener;
        Objects.requireNonNull(auth);
        this.payload = auth;
    }

    /**
     * payload keeps the refresher, though hasCloseTrigger reads only the app name held in target.
     */
    public TaskRunner(FirebaseTokenRefresher refresher, String appName) {
        this.kind = 8;
        Objects.requireNonNull(refresher);
        this.payload = refresher;
        com.google.android.gms.common.internal.z_2.d(appName);
        this.target = appName;
    }

    /**
     * payload starts null, and consume() fills it with each task as it runs.
     */
    public TaskRunner(SequentialExecutor executor) {
        this.kind = 9;
        this.target = executor;
    }
}

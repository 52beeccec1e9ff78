/*
 * A single Runnable that performs one of many unrelated deferred actions, chosen by the integer
 * kind and applied to target. Each case casts target to the type it expects, so kind and target
 * must be paired correctly, or run() fails with a ClassCastException. Cases 21 and 22 repost this
 * same instance, on the view's animation callback or on a handler, so they keep repeating until
 * their stop condition holds. The extra constructors at the end fix the kind for a given target
 * type, so callers cannot mismatch them.
 */
package app.notifications;

import app.binder.MessengerBinder;

import app.clock.ClockHolder;

import app.core.ClientHolder;

import app.dispatch.DispatchHolder;

import app.dispatch2.BillingRequest;
import app.dispatch2.TaskIds;

import app.errors.ErrorFactory;

import app.fetch.TaskSource;

import app.ignite.IgniteConnector;
import app.ignite.log.LoggerProvider;
import app.ignite.report.ErrorCategory;
import app.ignite.report.ErrorReporter;
import app.ignite.report.ErrorSource;

import app.messaging.MessageSource;

import app.power.WakeLockHolder;

import app.queue.QueuedTask;
import app.queue.QueuedTaskImpl;

import app.scroll.ScrollAnimator;
import app.scroll.ScrollState;

import app.ui.CustomView;
import app.ui.DismissDialog;

import app.tasks.TaskId;

import app.net.ConnectAction;
import app.net.ConnectCallback;
import app.net.ConnectionManager;
import app.net.ContinuationAction;

import app.measurement.UploadLoader;
import app.measurement.FlagValue;
import app.measurement.ServiceConnectionImpl;
import app.measurement.MeasurementCore;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementStore;
import app.measurement.ContentLambda;
import app.measurement.ThreadTask;
import app.measurement.AppInfo;
import app.measurement.UploadScheduler;
import app.measurement.TimerTask;
import app.measurement.UploadManager;
import app.measurement.SignalPayload;
import app.measurement.FlagsHelper;
import app.measurement.CoreListener;
import app.measurement.UploadCallback;
import app.measurement.TaskCallback;
import app.measurement.AppContext;
import app.measurement.Cancelable;
import app.measurement.TaskAction;
import app.measurement.ServiceHolder;
import app.measurement.ServiceImpl;
import app.measurement.Executor;
import app.measurement.Collector;
import app.measurement.AppMeasurementContext;
import app.measurement.BackgroundTask;
import app.measurement.ScheduleCallback;
import app.measurement.ScheduleHelper;
import app.measurement.ServiceBase;

import app.time.TimeRecord;
import app.time.TimeSyncTask;

import app.ui.SheetCallback;

import app.view.ViewReflection;

import app.video.VideoPlayerHost;

import app.ui.ViewHolderState;

import app.web.WebViewHolder;

import app.widget.SheetState;

import app.work.TaskQueue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b_2;
import androidx.fragment.app.d_2;
import androidx.lifecycle.B_2;

import com.android.billingclient.api.a_2;
import com.bytedance.sdk.openadsdk.core.kus.uq.rz;
import com.fyber.inneractive.sdk.ignite.k_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.F_2;
import com.google.android.gms.common.api.internal.O_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Objects;

public final class TaskRunner implements Runnable {
	/**
	 * Selects the branch in run(); values 0 to 28 have their own case and any other value falls to
	 * the TextInputLayout branch.
	 */
	public final int kind;
	/**
	 * Receiver of the action; its runtime type must match what the case for kind casts it to.
	 */
	public final Object target;

	public TaskRunner(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {

		switch (kind) {
			case 0: {
				((ConnectionTask) target).delegate.execute();
				break;
			}
			case 1: {
				// The connector's lock is held across building the intent and binding, so
				// concurrent runs against the same connector bind one at a time.
				synchronized (((IgniteConnector) target).lock) {
					Intent intent = new Intent();
					intent.setClassName(((IgniteConnector) target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
					IgniteConnector connector = (IgniteConnector) target;
					Context context = connector.context;
					// With no context the bind is skipped silently and nothing is logged.
					if (context != null) {
						try {
							// Flag value 1 is Context.BIND_AUTO_CREATE, so the remote service is
							// created if it is not already running.
							context.bindService(intent, connector, 1);
						} catch (Throwable error) {
							Object[] args = {error};
							k_2 logger = LoggerProvider.instance.logger;
							if (logger != null) {
								logger.e("Failed to bind IgniteRemoteService", args);
							}
							// A failure whose message contains "Too many bind requests" is only
							// logged; every other failure, including one with a null message, is
							// also reported as IGNITE_SERVICE_UNAVAILABLE.
							if (error.getMessage() == null || !error.getMessage().contains("Too many bind requests")) {
								ErrorReporter.report(ErrorCategory.ONE_DT_GENERAL_ERROR, ErrorFactory.create(error, ErrorSource.IGNITE_SERVICE_UNAVAILABLE));
							}
						}
					}
				}
				break;
			}
			case 2: {
				((DismissDialog) target).dismissListener.onDismiss(((DismissDialog) target).dialog);
				break;
			}
			case 3: {
				if (((b_2) target).I != null) {
					((b_2) target).f();
				}
				break;
			}
			case 4: {
				((d_2) target).A(true);
				break;
			}
			case 5: {
				ConnectionManager tm = (ConnectionManager) target;
				// Promotes the pending connection to current and clears pending before
				// dispatching, so the open-connection callback sees the new state.
				tm.current = tm.pending;
				tm.pending = null;
				tm.dispatch("fireOpenConnection", new ConnectAction(tm, new ConnectCallback(tm, 1), 2));
				break;
			}
			case 6: {
				((MeasurementCore) ((UploadManager) target).core).runPending();
				break;
			}
			case 7: {
				ServiceHolder holder = ((ServiceImpl) target).holder;
				// Reports a disconnect for the AppMeasurementService component, built from the
				// measurement context.
				holder.onDisconnected(new ComponentName(((AppMeasurementContext) holder.host).context, "com.google.android.gms.measurement.AppMeasurementService"));
				break;
			}
			case 8: {
				ServiceHolder holder = ((ServiceImpl) ((DispatchHolder) target).service).holder;
				Executor executor = ((AppMeasurementContext) holder.host).executor;
				// Checked before submitting, so the task is never queued on an executor that has
				// not been initialized.
				AppMeasurementContext.requireInitialized(executor);
				executor.submit(new TaskAction(holder, 0));
				break;
			}
			case 9: {
				// Handles the app moving to the background: it marks the state as backgrounded,
				// records timing, sends metadata to the service and may schedule a batch upload.
				BackgroundTask task = (BackgroundTask) target;
				ServiceBase appMeasurement = (ServiceBase) task.owner.service;
				appMeasurement.checkOnWorker();
				AppMeasurementContext appMeasurementContext = (AppMeasurementContext) appMeasurement.host;
				MeasurementLogger logger = appMeasurementContext.logger;
				AppMeasurementContext.requireInitialized(logger);
				logger.info.log("Application going to the background");
				CoreListener coreListener = appMeasurementContext.coreListener;
				AppMeasurementContext.requireStarted(coreListener);
				// Both the listener's backgrounded flag and the service's inBackground field are
				// set, so readers of either see the change.
				coreListener.backgrounded.set(true);
				appMeasurement.checkOnWorker();
				appMeasurement.inBackground = true;
				FlagsHelper flagsHelper = appMeasurementContext.flags;
				// Outside service mode, the elapsed time is recorded and the schedule callback is
				// cancelled; in service mode both are skipped.
				if (!flagsHelper.isServiceMode()) {
					long elapsed = task.elapsedTime;
					ScheduleHelper scheduleHelper = appMeasurement.scheduleHelper;
					scheduleHelper.record(elapsed, false, false);
					((ScheduleCallback) scheduleHelper.callback).cancel();
				}
				MeasurementLogger backgroundLogger = appMeasurementContext.logger;
				AppMeasurementContext.requireInitialized(backgroundLogger);
				backgroundLogger.debug.logWith(task.timestamp, "Application backgrounded at: timestamp_millis");
				UploadScheduler uploadScheduler = appMeasurementContext.uploadScheduler;
				AppMeasurementContext.requireActive(uploadScheduler);
				uploadScheduler.checkOnWorker();
				uploadScheduler.checkInitialized();
				AppMeasurementContext appMeasurementContext2 = (AppMeasurementContext) uploadScheduler.host;
				ServiceHolder serviceHolder = appMeasurementContext2.serviceHolder();
				serviceHolder.checkOnWorker();
				serviceHolder.checkInitialized();
				// A remote service older than version 242600 gets no app metadata
				boolean sendMetadata = true;
				// When no remote service is in use, sendMetadata stays true and the metadata is
				// always sent.
				if (serviceHolder.usesRemoteService()) {
					AppInfo remoteInfo = ((AppMeasurementContext) serviceHolder.host).appInfo;
					AppMeasurementContext.requireStarted(remoteInfo);
					sendMetadata = remoteInfo.getServiceVersion() >= 242600;
				}
				if (sendMetadata) {
					ServiceHolder serviceHolder2 = appMeasurementContext2.serviceHolder();
					serviceHolder2.checkOnWorker();
					serviceHolder2.checkInitialized();
					zzr metadata = serviceHolder2.buildMetadata(true);
					serviceHolder2.post(new TaskCallback(serviceHolder2, metadata, 2));
				}
				// Batch upload scheduling runs only when the SGTM_BATCH_UPLOAD flag is on.
				if (flagsHelper.isEnabled(null, FlagValue.SGTM_BATCH_UPLOAD)) {
					AppInfo appInfo = appMeasurementContext.appInfo;
					AppMeasurementContext.requireStarted(appInfo);
					Context context = appMeasurementContext.context;
					// The default of 1000 ms applies when the package has immediate upload;
					// otherwise BATCH_UPLOAD_LATENCY replaces it, for example a flag value of
					// 60000 schedules the upload at least a minute out.
					long latencyMillis = 1000;
					if (!appInfo.hasImmediateUpload(context.getPackageName(), flagsHelper.settings)) {
						latencyMillis = flagsHelper.getLong(context.getPackageName(), FlagValue.BATCH_UPLOAD_LATENCY);
					}
					AppMeasurementContext.requireInitialized(backgroundLogger);
					backgroundLogger.verbose.logWith(Long.valueOf(latencyMillis), "[sgtm] Scheduling batch upload with minimum latency in millis");
					AppMeasurementContext.requireRegistered(appMeasurementContext.batchScheduler);
					appMeasurementContext.batchScheduler.schedule(latencyMillis);
				}
				break;
			}
			case 10: {
				// Builds the upload pipeline on the worker thread: store, collector, service
				// connection, timer, loader and manager, then prunes old data and runs whatever
				// was queued.
				MeasurementCore MeasurementCore = (MeasurementCore) target;
				MeasurementCore.worker().checkOnWorker();
				MeasurementCore.uploadCallback = new UploadCallback(MeasurementCore);
				MeasurementStore measurementStore = new MeasurementStore(MeasurementCore);
				// Each component is initialized before it is stored on the core; the comparison of
				// created and initialized counts below relies on every component doing this.
				measurementStore.initialize();
				MeasurementCore.store = measurementStore;
				FlagsHelper flags = MeasurementCore.flags();
				AppContext appContext = MeasurementCore.appContext;
				z_2.g(appContext);
				flags.appContext = appContext;
				Collector collector = new Collector(MeasurementCore);
				collector.initialize();
				MeasurementCore.collector = collector;
				ServiceConnectionImpl serviceConnectionImpl = new ServiceConnectionImpl(MeasurementCore);
				serviceConnectionImpl.initialize();
				MeasurementCore.serviceConnection = serviceConnectionImpl;
				TimerTask timerTask = new TimerTask(MeasurementCore, 1);
				timerTask.initialize();
				MeasurementCore.timerTask = timerTask;
				UploadLoader uploadLoader = new UploadLoader(MeasurementCore);
				uploadLoader.initialize();
				MeasurementCore.uploadLoader = uploadLoader;
				MeasurementCore.uploadManager = new UploadManager(MeasurementCore);
				// A mismatch is only logged; initialization still continues and the core is still
				// marked initialized.
				if (MeasurementCore.componentsCreated != MeasurementCore.componentsInitialized) {
					MeasurementCore.logger().error.log("Not all upload components initialized", MeasurementCore.componentsCreated, MeasurementCore.componentsInitialized);
				}
				// Set before cleanup and pruning, so those steps and runPending run against a core
				// already flagged as initialized.
				MeasurementCore.initialized.set(true);
				MeasurementCore.logger().verbose.log("UploadController is now fully initialized");
				MeasurementCore.worker().checkOnWorker();
				MeasurementStore measurementStore2 = MeasurementCore.store;
				MeasurementCore.checkComponent(measurementStore2);
				measurementStore2.cleanUp();
				MeasurementStore measurementStore3 = MeasurementCore.store;
				MeasurementCore.checkComponent(measurementStore3);
				measurementStore3.checkOnWorker();
				measurementStore3.checkInitialized();
				// Pruning is skipped when the store is unavailable or when TRIGGER_URI_MAX_AGE is
				// 0.
				if (measurementStore3.isAvailable()) {
					if (((Long) FlagValue.TRIGGER_URI_MAX_AGE.get(null)).longValue() != 0) {
						SQLiteDatabase database = measurementStore3.getDatabase();
						AppMeasurementContext appMeasurementContext3 = (AppMeasurementContext) measurementStore3.host;
						appMeasurementContext3.clock.getClass();
						// Rows whose timestamp is more than the max age away from now in either
						// direction are removed: with now 10000 and max age 3000, a row at 6000
						// (distance 4000) is deleted, and so is one at 14000.
						int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(((Long) FlagValue.TRIGGER_URI_MAX_AGE.get(null)))});
						if (delete > 0) {
							MeasurementLogger logger = appMeasurementContext3.logger;
							AppMeasurementContext.requireInitialized(logger);
							logger.verbose.logWith(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
						}
					}
				}
				// firstRunTime is written only while it is still 0, so the first recorded time is
				// never overwritten on later runs.
				if (MeasurementCore.collector.firstRunTime.get() == 0) {
					SignalPayload signalPayload = MeasurementCore.collector.firstRunTime;
					((ClockHolder) MeasurementCore.clock()).getClass();
					signalPayload.set(System.currentTimeMillis());
				}
				MeasurementCore.runPending();
				break;
			}
			case 11: {
				AppMeasurementContext appMeasurementContext4 = (AppMeasurementContext) ((TaskId) target).owner;
				AppMeasurementContext.requireRegistered(appMeasurementContext4.batchScheduler);
				// Schedules the batch upload with the DEFAULT_UPLOAD_DELAY flag value as its
				// delay.
				appMeasurementContext4.batchScheduler.schedule(((Long) FlagValue.DEFAULT_UPLOAD_DELAY.get(null)).longValue());
				break;
			}
			case 12: {
				AppMeasurementContext appMeasurementContext5 = (AppMeasurementContext) target;
				AppInfo appInfo2 = appMeasurementContext5.appInfo;
				AppMeasurementContext.requireStarted(appInfo2);
				appInfo2.checkOnWorker();
				// Only eligibility 1 leads to an upload; any other value just logs a warning and
				// does nothing else.
				if (appInfo2.getEligibility() == 1) {
					UploadScheduler uploadScheduler5 = appMeasurementContext5.uploadScheduler;
					AppMeasurementContext.requireActive(uploadScheduler5);
					uploadScheduler5.checkOnWorker();
					// Any previously pending task is cancelled before the new thread starts, so
					// two upload tasks for this scheduler never overlap from this path.
					Cancelable cancelable = uploadScheduler5.pendingTask;
					if (cancelable != null) {
						cancelable.cancel();
					}
					AppMeasurementContext.requireActive(uploadScheduler5);
					new Thread(new ThreadTask(uploadScheduler5, 3)).start();
				} else {
					MeasurementLogger logger = appMeasurementContext5.logger;
					AppMeasurementContext.requireInitialized(logger);
					logger.warning.log("registerTrigger called but app not eligible");
				}
				break;
			}
			case 13: {
				TimeSyncTask sync = (TimeSyncTask) target;
				boolean ready = false;
				// canFetch and setting fetching happen inside one lock on sync, so code that also
				// locks sync cannot see the check pass without the mark; the inner synchronized on
				// the same object is reentrant.
				synchronized (sync) {
					ready = sync.canFetch();
					if (ready) {
						synchronized (sync) {
							sync.fetching = true;
						}
					}
				}
				if (ready) {
					TimeRecord record = sync.records.current();
					sync.clock.getClass();
					// While the current record's backoffUntil is still in the future, no fetch
					// happens and a retry is scheduled instead.
					if (new Date(System.currentTimeMillis()).before(record.backoffUntil)) {
						sync.scheduleRetry();
					} else {
						TaskSource taskSource = (TaskSource) sync.source;
						Task firstTask = taskSource.primaryTask();
						Task secondTask = taskSource.secondaryTask();
						// Both source tasks run to completion, even if one fails, before
						// ContinuationAction combines them on sync's executor; a second
						// continuation then handles the combined result.
						Task combinedTask = Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(sync.executor, new ContinuationAction(8, sync, firstTask, secondTask));
						Tasks.whenAllComplete(combinedTask).continueWith(sync.executor, new app.tasks.ContinuationTask(11, sync, combinedTask));
					}
				}
				break;
			}
			case 14: {
				WakeLockHolder holder = (WakeLockHolder) target;
				synchronized (holder.lock) {
					// Only acts if the lock is still held when the timeout fires; otherwise the
					// timeout does nothing.
					if (holder.isHeld()) {
						Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
						holder.clearPending();
						if (holder.isHeld()) {
							// refCount is forced to 1 so that the single release that follows
							// starts from one outstanding hold, whatever count had built up.
							holder.refCount = 1;
							holder.release();
						}
					}
				}
				break;
			}
			case 15: {
				Object obj;
				synchronized (((B_2) target).a) {
					obj = ((B_2) target).f;
					((B_2) target).f = B_2.k;
				}
				((B_2) target).j(obj);
				break;
			}
			case 16: {
				SheetCallback callback = (SheetCallback) target;
				// Marks the callback as no longer scheduled before deciding whether to keep
				// settling.
				callback.scheduled = false;
				BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior) callback.behavior;
				SheetState sheetDragHelper = bottomSheetBehavior.O;
				// While the drag helper still reports settling, the callback continues toward the
				// same targetState.
				if (sheetDragHelper != null && sheetDragHelper.keepSettling()) {
					callback.continueSettling(callback.targetState);
				} else if (bottomSheetBehavior.N == 2) {
					bottomSheetBehavior.C(callback.targetState);
				}
				break;
			}
			case 17: {
				((F_2) target).e();
				break;
			}
			case 18: {
				g_2 client = ((F_2) ((ClientHolder) target).connection).b;
				// The disconnect message names the client's runtime class.
				client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
				break;
			}
			case 19: {
				((O_2) target).g.b(new ConnectionResult(4, null, null));
				break;
			}
			case 20: {
				BillingRequest request = (BillingRequest) target;
				a_2 billingClient = request.client;
				// The request is completed with TIMEOUT_RESULT, the same result passed to the
				// billing client together with EXECUTE_ASYNC_TIMEOUT.
				billingClient.s(0);
				billingClient.r(request.operation, zzie.EXECUTE_ASYNC_TIMEOUT, TaskIds.TIMEOUT_RESULT);
				request.complete(TaskIds.TIMEOUT_RESULT);
				break;
			}
			case 21: {
				// Runs once per animation frame, scrolling the list by an amount shaped by the
				// ramp value and reposting itself until animating turns false.
				ScrollAnimator scrollAnimator = (ScrollAnimator) target;
				if (scrollAnimator.animating) {
					ScrollState scrollState = scrollAnimator.scroller;
					// A reset restarts the timing from now, clears stopTime (-1 means not
					// stopping) and sets stopValue to 0.5.
					if (scrollAnimator.needsReset) {
						scrollAnimator.needsReset = false;
						scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
						scrollState.stopTime = -1L;
						scrollState.lastTime = scrollState.startTime;
						scrollState.stopValue = 0.5f;
					}
					// Scrolling stops once the ramp-down period after stopTime has passed, or as
					// soon as canScroll() returns false.
					if ((scrollState.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + scrollState.rampDownDuration) || !scrollAnimator.canScroll()) {
						scrollAnimator.animating = false;
					} else {
						View mView = scrollAnimator.view;
						// A single ACTION_CANCEL event (action 3) at position 0,0 is sent to the
						// view the first time through, so it drops any touch gesture already in
						// progress.
						if (scrollAnimator.needsCancel) {
							scrollAnimator.needsCancel = false;
							long uptime = SystemClock.uptimeMillis();
							MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
							mView.onTouchEvent(cancelEvent);
							cancelEvent.recycle();
						}
						if (scrollState.lastTime == 0) {
							throw new RuntimeException("Cannot compute scroll delta before calling start()");
						}
						long now = AnimationUtils.currentAnimationTimeMillis();
						float value = scrollState.getValueAt(now);
						long elapsed = now - scrollState.lastTime;
						scrollState.lastTime = now;
						// The factor -4v² + 4v is 0 at v = 0 and v = 1 and peaks at 1 when v =
						// 0.5; for example, 16 ms elapsed at v = 0.5 with scale 10 gives a delta
						// of 160, truncated to an int.
						int delta = (int) ((elapsed * (((-4.0f) * value) * value + (4.0f * value))) * scrollState.scale);
						scrollAnimator.listView.scrollListBy(delta);
						Field viewField = ViewReflection.field;
						// Reposting this same runnable on the next animation frame is what keeps
						// the scroll going.
						mView.postOnAnimation(this);
					}
				}
				break;
			}
			case 22: {
				// Polls playback position at the check interval to detect stalls and to report
				// progress.
				rz controller = (rz) target;
				if (VideoPlayerHost.getPlayer(controller) != null) {
					long position = controller.um();
					// Stall detection runs only for a positive position, when noq() is true, and
					// once a last position has been recorded (Long.MIN_VALUE means none yet).
					if (position > 0 && controller.noq() && VideoPlayerHost.getLastPosition(controller) != Long.MIN_VALUE) {
						try {
							// An unchanged position adds one check interval to the stall time;
							// with a 200 ms interval the counts go 0, 200, 400, so the
							// buffering-start info fires on the third consecutive unchanged check.
							if (VideoPlayerHost.getLastPosition(controller) == position) {
								if (!VideoPlayerHost.isBuffering(controller) && VideoPlayerHost.getStallTime(controller) >= 400) {
									VideoPlayerHost.notifyInfo(controller, 701, 800);
									VideoPlayerHost.setBuffering(controller, true);
								}
								VideoPlayerHost.setStallTime(controller, VideoPlayerHost.getStallTime(controller) + VideoPlayerHost.getCheckInterval(controller));
							} else {
								// When the position moves again after buffering, the stall time is
								// added to the total buffer time and the buffering-end info is
								// sent before both are reset.
								if (VideoPlayerHost.isBuffering(controller)) {
									VideoPlayerHost.setTotalBufferTime(controller, VideoPlayerHost.getTotalBufferTime(controller) + VideoPlayerHost.getStallTime(controller));
									VideoPlayerHost.notifyInfo(controller, 702, 800);
									VideoPlayerHost.getTotalBufferTime(controller);
									VideoPlayerHost.onBufferEnd(controller);
								}
								VideoPlayerHost.setStallTime(controller, 0L);
								VideoPlayerHost.setBuffering(controller, false);
							}
						} catch (Throwable error) {
							com.bytedance.sdk.openadsdk.fpz.rz.kgy(error, "", "", "", 160);
							error.getMessage();
						}
					}
					// Progress is reported only when the position changed, and the last position
					// is updated only when xh() is positive.
					if (controller.xh() > 0) {
						if (VideoPlayerHost.getLastPosition(controller) != position) {
							VideoPlayerHost.notifyProgress(controller, position, controller.xh());
						}
						VideoPlayerHost.setLastPosition(controller, position);
					}
					// Once ahm() is true, a final progress of xh() out of xh() is reported and
					// polling stops; otherwise the check is reposted after the interval, as long
					// as a handler exists.
					if (controller.ahm()) {
						VideoPlayerHost.notifyProgress(controller, controller.xh(), controller.xh());
					} else if (VideoPlayerHost.getHandler(controller) != null) {
						VideoPlayerHost.getHandler(controller).postDelayed(this, VideoPlayerHost.getCheckInterval(controller));
					}
				}
				break;
			}
			case 23: {
				((WebView) target).destroy();
				break;
			}
			case 24: {
				CustomView customView = (CustomView) target;
				// pendingRunnable is cleared before the refresh, so the view can post a new one
				// during or after this run.
				customView.pendingRunnable = null;
				customView.drawableStateChanged();
				break;
			}
			case 25: {
				SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) target;
				if (autoComplete.f) {
					((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
					autoComplete.f = false;
				}
				break;
			}
			case 26: {
				ActionMenuView actionMenuView = ((Toolbar) target).a;
				// Both the action menu and its state may be absent; either being null makes this a
				// no-op.
				if (actionMenuView != null) {
					ViewHolderState viewHolderState = actionMenuView.s;
					if (viewHolderState != null) {
						viewHolderState.hide();
					}
				}
				break;
			}
			case 27: {
				MessengerBinder client = ((MessageSource) target).binder;
				client.getClass();
				// The new task is bound to the client's queue and appended to the pending deque.
				QueuedTask queuedTask = new QueuedTaskImpl(client);
				TaskQueue taskQueue = (TaskQueue) client.queue;
				queuedTask.queue = taskQueue;
				((ArrayDeque) taskQueue.pending).add(queuedTask);
				// Starts the queue only when nothing is active; otherwise the task waits its turn
				// behind earlier ones.
				if (((QueuedTask) taskQueue.active) == null) {
					taskQueue.startNext();
				}
				break;
			}
			case 28: {
				((SheetState) target).setDragState(0);
				break;
			}
			default: {
				// Reached for any kind not matched above, so target must be a TextInputLayout
				// here.
				View view = ((TextInputLayout) target).c.g;
				view.performClick();
				// Jumping drawables to their current state makes the click's visual state change
				// appear without animating.
				view.jumpDrawablesToCurrentState();
				break;
			}
		}
	}

	/**
	 * Stores the holder's WebView itself, not the holder, as the target of case 23.
	 */
	public TaskRunner(WebViewHolder holder) {
		this.kind = 23;
		this.target = holder.webView;
	}

	/**
	 * The boolean only selects this overload for kind 6 and is not stored.
	 */
	public TaskRunner(UploadManager manager, boolean ignored) {
		this.kind = 6;
		this.target = manager;
	}

	public TaskRunner(ServiceImpl service) {
		this.kind = 7;
		// Fails immediately on a null service rather than later, when case 7 runs.
		Objects.requireNonNull(service);
		this.target = service;
	}

	/**
	 * The ContentLambda argument only selects this overload for kind 10 and is never read.
	 */
	public TaskRunner(MeasurementCore core, ContentLambda ignored) {
		this.kind = 10;
		Objects.requireNonNull(core);
		this.target = core;
	}
}

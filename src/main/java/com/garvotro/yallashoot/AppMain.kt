/*
 * Bootstraps the application process: Dagger injects the helpers in onCreate, and then dark mode,
 * time sync, default URLs, fonts, WorkManager and a one-time subscriptions request run on the main
 * thread. The remaining setup moves to an IO coroutine through setAppConfigInBackground.
 * attachBaseContext runs before injection, so it builds its own preferences, session and UI-mode
 * objects rather than using the injected fields. Boolean keys in shared preferences decide which
 * one-time steps run, and the background work calls the team and league flag resets once data is
 * stored. The companion holds the process-wide instance and the flags that screens read, and a
 * wrapping crash handler is installed last.
 */
package com.garvotro.yallashoot

import android.content.Context
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Build
import com.garvotro.yallashoot.core.di.component.AppComponent
import com.garvotro.yallashoot.core.di.module.SharedPreferencesProvider
import com.garvotro.yallashoot.core.font.FontInterceptor
import com.garvotro.yallashoot.core.helper.DatabaseHelper
import com.garvotro.yallashoot.core.helper.FirebaseHelper
import com.garvotro.yallashoot.core.helper.MySubscriptionsCallback
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.TeamObject
import com.garvotro.yallashoot.core.network.Resource
import com.garvotro.yallashoot.core.worker.DaggerAwareWorkerFactory
import com.garvotro.yallashoot.utility.AppMethods
import com.garvotro.yallashoot.utility.GetAllLeaguesAndSaveItLocal
import com.garvotro.yallashoot.utility.GetAllTeamsAndSaveItLocal
import com.garvotro.yallashoot.utility.JsonSerializer
import com.garvotro.yallashoot.utility.SessionManager
import com.garvotro.yallashoot.utility.TeamsObserver
import com.garvotro.yallashoot.utility.TimeZoneCallback
import com.garvotro.yallashoot.utility.TimeZoneHelper
import com.garvotro.yallashoot.utility.TimeZoneTask
import com.garvotro.yallashoot.utility.UiModeHelper
import com.garvotro.yallashoot.utility.eventBus.MessageTrueTimeInitialized
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import androidx.work.Configuration as WorkConfiguration
import androidx.work.WorkManager
import com.garvotro.yallashoot.core.di.component.DaggerAppComponent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.instacart.library.truetime.TrueTimeRx
import com.melrelor.videoplayer.VideoPlayerLicence
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.github.inflationx.calligraphy3.CalligraphyConfig
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AppMain : DaggerApplication() {
    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    @Inject
    lateinit var methods: AppMethods
    @Inject
    lateinit var uiMode: UiModeHelper
    @Inject
    lateinit var timeZoneHelper: TimeZoneHelper
    @Inject
    lateinit var getAllTeamsAndSaveItLocal: GetAllTeamsAndSaveItLocal
    @Inject
    lateinit var getAllLeaguesAndSaveItLocal: GetAllLeaguesAndSaveItLocal
    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    @Inject
    lateinit var languageHelper: SessionManager

    @Inject
    lateinit var databaseHelper: DatabaseHelper


    @Inject
    lateinit var networkHelper : NetworkHelper

    @Inject
    lateinit var daggerAwareWorkerFactory: DaggerAwareWorkerFactory

    companion object {
        private  val TAG = AppMain::class.java.simpleName
        /**
         * Assigned as the first step of onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
       lateinit var instance: AppMain
       var initialized: Boolean = false
        /** Set when a screen's request failed on the server's status (MatchesFragment). */
        @JvmField
        var hasStatusError: Boolean = false
        /** Set while MainActivity waits for the time sync. */
        @JvmField
        var trueTimePending: Boolean = false
        /**
         * Used by setAppConfigInBackground. SupervisorJob keeps one failed child from cancelling
         * the scope, and Dispatchers.IO lets the blocking AsyncTask get() calls wait off the main
         * thread.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    /**
     * Required by DaggerApplication. onCreate also creates a component from the same factory and
     * injects this class itself.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.factory().create(this)
    }

    /**
     * Runs before onCreate and before injection, so it builds a JsonSerializer, preferences
     * helper, SessionManager and UiModeHelper by hand from the raw base context. The stored
     * dark-mode state is applied, and super.attachBaseContext receives the context wrapped by the
     * session manager.
     */
    override fun attachBaseContext(base: Context) {
        val jsonSerilizer = JsonSerializer()
        val storage = SharedPreferencesProvider.provideSharedPreferencesHelper(base, jsonSerilizer)
        val sessionManager = SessionManager(base, storage)
        val newBase = sessionManager.wrapContext(base)
        val uiMode = UiModeHelper(newBase, storage)
        uiMode.setDarkModeTransparently(uiMode.isDarkMode(), false)
        super.attachBaseContext(newBase)
        // MultiDex.install needs the attached context, so it follows super.attachBaseContext;
        // initAppSettings calls it again.
        MultiDex.install(this)
    }

    /**
     * make sure that current user has logged in
     */
    private fun ensureUserSession() {
        // Runs on the background coroutine. A stored user id of zero or less triggers resetUser,
        // and if reading the id throws, the method returns before the login below.
        try {
            Timber.d("CurrentUser: ${sharedPreferencesHelper.userId}")
            Timber.d("CurrentUser2: ${firebaseHelper.currentUser}")



            if (sharedPreferencesHelper.userId <= 0) {
                sharedPreferencesHelper.resetUser()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }

        // one more check
        try {
            if (sharedPreferencesHelper.userId > 0 && firebaseHelper.currentUser == null) {
            }

            // Any non-empty stored email triggers a Firebase login with that email, a fresh
            // 8-character random string from AppMethods and a shared config key. Exceptions are
            // caught so the background setup continues.
            if (sharedPreferencesHelper.userEmail != "") {
                firebaseHelper.login(
                    sharedPreferencesHelper.userEmail,
                    methods.getRandomString(8),
                    FirebaseConfig.FIREBASE_SHARED_KEY_WORD
                )
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * WorkManager.initialize throws if WorkManager is already initialized in the process; the
     * catch lets startup continue. The Dagger-aware factory lets workers receive injected
     * dependencies.
     */
    private fun initWorkManager() {
        try {
            val myConfig = WorkConfiguration.Builder().apply {
                setWorkerFactory(daggerAwareWorkerFactory)
            }.build()
            WorkManager.initialize(this, myConfig)
        } catch (ignored: Exception) {
        }

    }


    /**
     * Called from onCreate on the main thread. It starts the time sync first, then seeds missing
     * URL preferences, then installs the font interceptor.
     */
    private fun initAppSettings() {
        try {
            Timber.d("initRxTrueTime")
            initTrueTime()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Initiate main url if it is either null or empty
        val mainUrl = sharedPreferencesHelper.sharedPreferences.getString("main_url", "")
        // A default is written only when the stored value is absent or empty; commit writes
        // synchronously, so the value is on disk before later reads.
        if (mainUrl.isNullOrEmpty()) {
            sharedPreferencesHelper.editor.putString("main_url", "primary.example")
            sharedPreferencesHelper.editor.commit()
        }

        // Initiate secondary url if it is either null or empty
        val secondaryUrl = sharedPreferencesHelper.sharedPreferences.getString("secondary_url", "")
        if (secondaryUrl.isNullOrEmpty()) {
            sharedPreferencesHelper.editor.putString("secondary_url", "secondary.example")
            sharedPreferencesHelper.editor.commit()
        }

        MultiDex.install(this)

        /** Calligraphy */
        ViewPump.builder().also { builder ->
            val config = CalligraphyConfig.Builder()
                .setDefaultFontPath("29LTBukra-Bold.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
            // FontInterceptor receives the Calligraphy config plus AppMethods and the preferences
            // helper. ViewPump.init has to happen before activities inflate layouts, which is why
            // it runs during Application startup.
            builder.addInterceptor(FontInterceptor(config, methods, sharedPreferencesHelper))
            ViewPump.init(builder.build())
        }
        /** Calligraphy */
    }

    /**
     * Sets trueTimePending before the request starts and also registers the video player licence
     * key. TrueTimeRx syncs on Schedulers.io with up to 50 retries and a preference cache, and it
     * delivers the result to TrueTimeObserver on the main thread.
     */
    private fun initTrueTime() {
        trueTimePending = true
        VideoPlayerLicence.setLicenceKey(LicenceKeys.VIDEOPLAYER_LICENCE)
        val trueTimeClient = TrueTimeRx.build()
        trueTimeClient.withConnectionTimeout(31428)
        trueTimeClient.withRetryCount(50)
        trueTimeClient.withSharedPreferencesCache(applicationContext)
        trueTimeClient.withLoggingEnabled(false)
        trueTimeClient.initializeRx("time.google.com")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrueTimeObserver())
    }

    // only needed below API 21
    private fun ensureSecurityProvider(context: Context) {
        // ProviderInstaller updates the security provider through Google Play services. A
        // repairable failure shows the system error notification, and unavailable Play services
        // are ignored.
        try {
            if (Build.VERSION.SDK_INT < 21) {
                try {
                    ProviderInstaller.installIfNeeded(context)
                } catch (e: GooglePlayServicesRepairableException) {
                    GoogleApiAvailability.getInstance().showErrorNotification(context, e.getConnectionStatusCode())
                } catch (ignored: GooglePlayServicesNotAvailableException) {
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * A crash is dropped only when both conditions hold: the message contains the
     * results-already-set text and the top stack frame is in the Tag Manager package. An empty
     * stack trace leaves crashedSrc null, so that crash always goes to the wrapped handler.
     */
    class ExceptionHandler(private val defaultHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler{
        override fun uncaughtException(thread: Thread, ex: Throwable) {

            val crashedSource = ex.stackTrace
            var crashedSrc: String? = null

            if (crashedSource.isNotEmpty())
                crashedSrc = crashedSource[0].toString()


            val msg = ex
            if (crashedSrc != null &&
                    ((msg.message?.contains("Results have already been set") == true) &&
                            (crashedSrc.contains("com.google.android.gms.tagmanager"))))
                return

            try {
                defaultHandler.uncaughtException(thread, ex)
            }catch (ignored : Exception){

            }
        }
    }

    /**
     * Completes the sync started in initTrueTime. Success posts MessageTrueTimeInitialized on the
     * default EventBus, on the main thread because of observeOn; an error is only printed, and no
     * event is posted.
     */
    class TrueTimeObserver : DisposableSingleObserver<Date>() {
        override fun onSuccess(date: Date) {
            try {
                EventBus.getDefault().post(MessageTrueTimeInitialized())
            } catch (ignored: Exception) {
            }

        }

        override fun onError(e: Throwable) {
            try {
               e.printStackTrace()
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Runs on the IO scope, so the AsyncTask get() calls below block a background thread rather
     * than the main thread. The steps run in order: first-run flags, local team and league copies,
     * timezone, server updates of teams and leagues, then user session, security provider and
     * pending favorites.
     */
    private fun setAppConfigInBackground() {

        AppMain.scope.launch {
            // check if this the first time to open the app
            if (sharedPreferencesHelper.sharedPreferences
                    .getBoolean("firstTime14", true)) {

                sharedPreferencesHelper.resetTeamsFlag()

                sharedPreferencesHelper.resetLeaguesFlag()

                sharedPreferencesHelper.editor.putString("SocketLink", "203.0.113.10:8080/")
                sharedPreferencesHelper.editor.commit()

            }


            // While copy_tema is false or missing, the local team copy is deleted and then copied
            // again.
            if (!sharedPreferencesHelper.sharedPreferences
                    .getBoolean("copy_tema", false)) {

                sharedPreferencesHelper.resetTeamsFlag()

                getAllTeamsAndSaveItLocal.deleteTeams()
                getAllTeamsAndSaveItLocal.copyTeams()
            }

            if (!sharedPreferencesHelper.sharedPreferences
                    .getBoolean("copy_league", false)) {

                sharedPreferencesHelper.resetLeaguesFlag()

                // This league load is started without waiting for its result, unlike the awaited
                // load further down.
                getAllLeaguesAndSaveItLocal.LoadLeaguesTask()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }


            // firstTimezone defaults to true, so a fresh install runs TimeZoneTask. Independently,
            // a missing timezone name triggers updateTimeZone with a null argument.
            if (sharedPreferencesHelper.sharedPreferences
                    .getBoolean("firstTimezone", true))
                TimeZoneTask(TimeZoneCallback(timeZoneHelper)).execute()

            if (sharedPreferencesHelper.timeZoneName.isNullOrEmpty())
                timeZoneHelper.updateTimeZone(null, false)

            // teams_has_update79 defaults to true. LoadTeamsTask is awaited with get(), and on an
            // ExecutionException or InterruptedException, teams stays the empty list. The local
            // copy is rebuilt either way, and SaveTeamsTask is then called with whatever was
            // fetched, possibly an empty list.
            if (sharedPreferencesHelper.sharedPreferences.getBoolean("teams_has_update79", true)) {

                //save new Teams

                var teams: List<TeamObject> = mutableListOf()
                var teamsLoaded = false
                try {
                    teams = getAllTeamsAndSaveItLocal.LoadTeamsTask(null)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get() as List<TeamObject>
                    // the task answers an empty list when the server can't be reached
                    teamsLoaded = teams.isNotEmpty()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                //delete copied Teams
                getAllTeamsAndSaveItLocal.deleteTeams()
                //copy Teams
                getAllTeamsAndSaveItLocal.copyTeams()

                //update updated Teams
                try {
                    getAllTeamsAndSaveItLocal.SaveTeamsTask(teams, null)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get()

                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // to prevent reading and updating team again
                if (teamsLoaded) sharedPreferencesHelper.resetTeamsFlag()
            }

            if (sharedPreferencesHelper.sharedPreferences
                    .getBoolean("leagues_has_update36", true)) {

                // Like the team branch, this task is awaited; the flag is reset only after it
                // has stored the server's leagues.
                try {
                    // get() blocks until the task ends and yields a Boolean. An exception from the
                    // task skips resetLeaguesFlag.
                    val leaguesLoaded = getAllLeaguesAndSaveItLocal.LoadLeaguesTask()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get()

                    // to prevent reading and updating leagues again
                    if (leaguesLoaded) sharedPreferencesHelper.resetLeaguesFlag()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            // Session and security-provider checks run after the data loading, on the same IO
            // thread.
            ensureUserSession()
            ensureSecurityProvider(applicationContext)
            Timber.d("After Pusher")


            // Pending favorites are sent with the locally stored favorite ids and the notification
            // token; this method does not clear the flag itself.
            if (sharedPreferencesHelper.sharedPreferences
                    .getBoolean("isHasFavoriteChangeToSendToServer", false)) {


               networkHelper.sendFavoriteIds(
                        databaseHelper.favoriteIds,
                        sharedPreferencesHelper.notificationToken
                    )
            }
        }
    }

    /**
     * Reapplies the language stored by SessionManager after a configuration change, because the
     * incoming configuration can carry the system locale. It sets the JVM default locale and the
     * resources' locale and layout direction, then pushes the configuration to this context's
     * resources and, when it is a different object, to the application context's.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            var language = languageHelper.getLanguage()
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = resources.configuration
            var sysLocale: Locale? = null

            config.setLocale(Locale(language))

            sysLocale = locale
            config.setLocale(sysLocale)
            config.setLayoutDirection(sysLocale)

            config.locale = locale
            config.setLayoutDirection(sysLocale)

            resources.updateConfiguration(config, resources.displayMetrics)


            if (this != applicationContext) {
                applicationContext.resources.updateConfiguration(
                    config,
                    applicationContext.resources.displayMetrics
                )
            }
        } catch (ingored: Exception) {
        }
    }

    /**
     * Order matters here. The instance and injection come first because every later step uses
     * injected fields, and dark mode is applied before super.onCreate. Without a saved choice,
     * dark mode is applied as off with the second argument true.
     */
    override fun onCreate() {
        instance = this
        (DaggerAppComponent.factory().create(this) as AppComponent).inject(this)

        if (sharedPreferencesHelper.hasDarkModeSet()) {
            val isDarkMode = sharedPreferencesHelper.isDarkModeEnabled()
            uiMode.setDarkModeTransparently(isDarkMode, false)
        } else {
            uiMode.setDarkModeTransparently(false, true)
        }

        super.onCreate()
        initAppSettings()
        initWorkManager()
        Timber.d("Finish initApp")

        // One-time request for the user's subscriptions. TeamsObserver watches the LiveData
        // forever, and MySubscriptionsCallback receives the same LiveData. stored_favorite is
        // committed right away, before any response, so a later launch skips this block whatever
        // the outcome.
        if (!sharedPreferencesHelper.sharedPreferences.getBoolean("stored_favorite", false)) {
            val getAllTeams = getAllTeamsAndSaveItLocal
            val mutableLiveData = MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>>()
            mutableLiveData.observeForever(TeamsObserver(getAllTeams, mutableLiveData))
            val teamsNetworkHelper = getAllTeams.networkHelper
            Timber.d(NetworkHelper.TAG + "getMySubscribtions")
            teamsNetworkHelper.apiClient.getService()
                .getMySubscribtions(teamsNetworkHelper.accountHelper.getUserToken(), 1)
                .enqueue(MySubscriptionsCallback(teamsNetworkHelper, mutableLiveData))
            sharedPreferencesHelper.editor.putBoolean("stored_favorite", true).commit()
        }
        setAppConfigInBackground()

        // ignore a known tag manager crash, pass everything else on
        try{
            // If no default handler is set, this returns null, and constructing ExceptionHandler
            // with its non-null parameter throws; the catch then leaves the default unchanged.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(defaultHandler))
        }catch (ignored : Exception){

        }
    }

}

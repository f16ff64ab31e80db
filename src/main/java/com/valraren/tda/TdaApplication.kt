package com.valraren.tda

import android.os.Build
import androidx.work.Configuration
import app.analytics.events2.HolidayAnalytics
import app.api.ApiKeyProvider
import app.api.ApiModule
import app.config2.AppConfig
import app.di4.AuthModule
import app.di4.SessionRepository
import app.di4.SessionRepositoryImpl
import app.init.DefaultInitializer
import app.init.Initializer
import app.inappmessage.InAppMessageAnalyticsListener
import app.init2.AppLanguageInitializer
import app.locale4.LocaleManager
import app.network.client2.ApiProvider
import app.shortcut.ShortcutUpdater
import app.shortcut.ShortcutUpdaterFactory
import app.workers.TripsWorkerFactory
import appcomponent.AppComponent
import appcontext.ActivityContextTracker
import braze.BrazeContentCardSource
import braze.BrazeUserAttributes
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.BaseApplication
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.braze.BrazeCardProvider
import com.valraren.tda.data.network.NetworkProvider
import com.valraren.tda.data.storage.provider.room.TdaDatabaseProvider
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import com.valraren.tda.dataingestion.analytics.MultiAnalyticsTracker
import com.valraren.tda.dataingestion.analytics.TrackingConfig
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import com.valraren.utils.Logger2
import com.valraren.utils.LoggerProvider
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The application: sets up the process-wide holders, the Room database and the SDKs, then runs
 * the start-up work of [TdaInitCallable] off the main thread and signals its end on [stateRelay].
 */
open class TdaApplication : BaseApplication(), Configuration.Provider {

    companion object {
        /**
         * Set first thing in onCreate; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: TdaApplication
            private set

        /** The one Room database of the app, opened by TdaDatabaseProvider in onCreate. */
        val roomDatabase: TdaRoomDatabase
            get() = TdaDatabaseProvider.instance!!.database

        val appComponent: AppComponent
            get() = instance.appComponent

        /** The Braze helper: content card sources and mappers, user attributes, the SDK wrapper. */
        val brazeHelper: BrazeCardProvider
            get() = instance.getBraze()
    }

    val appComponent by lazy { AppComponent(this) }

    /** Set by TdaInitCallable(this, 0) once the trackers are configured; null until then. */
    var analyticsTracker: MultiAnalyticsTracker? = null

    /** Activities resumed and not yet paused, kept by ActivityLifecycleTracker. */
    var startCount: Int = 0

    /** Emits true once the start-up work of TdaInitCallable has finished. */
    val stateRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    val logger: Logger2 by lazy { LoggerProvider.getLogger() }

    val resourcesProvider: Lazy<StringProvider> = lazy { ResourceHolder.stringProvider }

    val activityProvider: Lazy<MarketSetup> = lazy { MarketSetup(this, brazeHelper.brazePushUtils) }

    val networkConfigProvider: Lazy<NetworkProvider> = lazy { NetworkProvider }

    val sessionProvider: Lazy<SessionRepository> = lazy {
        SessionRepositoryImpl(AuthModule.provideEncryptedSessionStore(), AuthModule.provideBrazeRepository())
    }

    val brazeManagerProvider: Lazy<BrazeUserAttributes> = lazy { brazeHelper.brazePushUtils }

    val dataProvider: Lazy<ShortcutUpdater> = lazy { ShortcutUpdaterFactory.createShortcutUpdater() }

    private val apiKeyProvider: ApiKeyProvider by lazy { ApiModule.createApiKeyProvider() }

    /** Endpoints and keys per environment (0 dev, 1 test, 2 uat, 3 live, 4 local). */
    fun getApiConfig(): ApiKeyProvider = apiKeyProvider

    override fun createBraze(): BrazeCardProvider =
        BrazeCardProvider { context -> BrazeContentCardSource(Braze.getInstance(context)) }

    override fun createAnalytics(): Initializer = DefaultInitializer()

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        // Reads google_app_id and the other Firebase values from the resources.
        FirebaseApp.initializeApp(this)
        ConfigHolder.appConfig = AppConfig("14.8.62", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, false)
        ConfigHolder.localeConfig = LocaleManager(this, ServiceLocator.market, AppLanguageInitializer(this))
        TrackingConfigHolder.trackingConfig = TrackingConfig(analyticsTrackerId = getString(R.string.ga_tracker_id))
        TdaDatabaseProvider.instance = TdaDatabaseProvider(this)
        // Braze is configured by TdaInitCallable(this, 1), with the live key of getBrazeKeys.
        Adjust.onCreate(AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION))
        // The context provider follows the resumed activity, so it has to see the lifecycle too.
        registerActivityLifecycleCallbacks(ContextHolder.contextProvider as ActivityContextTracker)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        // Braze's sessions (and with them its data sync) and in-app messages follow the activities.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageAnalyticsListener(HolidayAnalytics()))
        // Errors that reach no subscriber are logged and reported instead of crashing the process.
        RxJavaPlugins.setErrorHandler(TdaApplicationConsumer(this, 0))
        // The shortcuts depend on the market and the session, so they are updated once init is done.
        stateRelay.filter { it }
            .firstElement()
            .observeOn(Schedulers.io())
            .subscribe(TdaApplicationConsumer(this, 1), TdaConsumers.shortcutsFailureLogger)
        initialize()
    }

    /**
     * Trackers first, then market, locale, headers, API client and session; the relay then says
     * init is done. Runs again (TrackingFlusher) when the locale changes, so the headers and the
     * client follow it.
     */
    override fun initialize() {
        Completable.fromCallable(TdaInitCallable(this, 0))
            .andThen(Completable.fromCallable(TdaInitCallable(this, 1)))
            .subscribeOn(Schedulers.io())
            .subscribe(CallbackRunner(this, 1), TdaConsumers.initFailureLogger)
    }

    /** Called after the user picks another language: headers and Braze follow the new locale. */
    override fun onLocaleChanged() {
        // The headers exist from the start-up on, before any language can be picked.
        NetworkProvider.headerConfig.appLocale = ConfigHolder.localeConfig.getCurrentLocale().toString()
        brazeHelper.brazePushUtils.setAppLanguageAttribute()
    }

    /** WorkManager builds the trips migration workers through this factory. */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(
                TripsWorkerFactory(ApiProvider.api, roomDatabase.shortlistHolidayDao(), roomDatabase.recentlyViewedPrideVoDao())
            )
            .build()
}

/*
 * Builds the single EndpointChangeController from the app's provider and module functions. The
 * value is a property of a Kotlin object, so construction happens on the first access to
 * EndpointChangeModule. Every provider called here, and TdaApplication.instance, must therefore be
 * usable by then. Each call below runs once, and its result stays in the controller for the life
 * of the process.
 */
package com.valraren.tda.data.network.changeendpoint

import app.api.ApiModule
import app.countdown.booking.CountdownWidgetUpdaterFactory
import app.di2.SettingsRepositoryModule
import app.di4.AuthModule
import app.di4.CacheModule
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.activities.AbTestAnalyticsActivity
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.utils.LoggerProvider
import notifications.NotificationModule

internal object EndpointChangeModule {

    /**
     * cacheManager comes from NetworkCacheProvider's shared instance, so this is the same evictor
     * every other getInstance caller gets. The logoutHelper expression just evaluates to
     * AuthStateHolder(AuthManagerImpl) inside LogoutReasonRelay's run scope.
     */
    val endpointController = EndpointChangeController(
        contextProvider = ContextHolder.contextProvider,
        countryService = CacheModule.provideCacheCleaner(),
        activityHelper = AbTestAnalyticsActivity(),
        appStateManager = CountdownWidgetUpdaterFactory.createUpdater(),
        schedulers = DefaultSchedulerProvider(),
        environmentSettings = ApiModule.createApiKeyProvider(),
        logUtils = LoggerProvider.getLogger(),
        countryCodeProvider = AuthModule.provideBrazeRepository(),
        accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
        notificationHandler = NotificationModule.timsNotificationHandler(),
        logoutHelper = LogoutReasonRelay
            .run { AuthStateHolder(AuthManagerImpl) },
        rxTransformer = CrashReporterProvider.getCrashReporter(),
        cacheManager = NetworkCacheProvider.factory
            .getInstance(TdaApplication.instance)
            .cacheManager,
    )

}

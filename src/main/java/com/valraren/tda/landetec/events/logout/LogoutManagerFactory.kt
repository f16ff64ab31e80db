/*
 * Wires a LogoutManager from module providers, taking only the view and the bottom navigation
 * listener from the caller. Each call builds a separate manager with its own CompositeDisposable
 * and LogoutDependencies, so disposing one manager leaves another's logout running.
 */
package com.valraren.tda.landetec.events.logout

import app.di4.CacheModule
import com.valraren.authentication.AuthProviderHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.network.NetworkCacheProvider
import app.countdown.booking.CountdownWidgetUpdaterFactory
import app.di2.RepositoryModule
import app.listener.ToggleListener
import app.network.client2.ApiProvider
import app.notification.ContextNotificationCanceller
import notifications.NotificationModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

object LogoutManagerFactory {
    /**
     * logoutView receives onLogoutStarted and onDeauthorized, and updateBottomNavigationView
     * receives onToggled(false), only after the chain completes.
     */
    fun createLogoutManager(
        logoutView: LogoutView,
        updateBottomNavigationView: ToggleListener
    ): LogoutManager {
        // Every provider is called here, when the manager is created, except the auth provider,
        // which the lambda fetches only on a GIGYA logout. The HTTP cache lookup reads
        // TdaApplication.instance at this point.
        return LogoutManager(
            accountRepository = RepositoryModule.provideAccountRepository(),
            sessionRepository = CacheModule.provideCacheCleaner(),
            dependencies = LogoutDependencies(
                apiClient = ApiProvider.getApi(),
                authProviderFactory = { AuthProviderHolder.getAuthProvider() }
            ),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            countrySelectionHelper = CountryModule.countrySelectionViewModel,
            countryProvider = CountryModule.getCountryProvider(),
            notificationHelper = ContextNotificationCanceller(ContextHolder.getContextProvider()),
            sessionPreferences = DefaultSchedulerProvider(),
            view = logoutView,
            updateBottomNavigationView = updateBottomNavigationView,
            httpCache = NetworkCacheProvider.factory.getInstance(TdaApplication.instance).httpCache,
            pushEvents = CountdownWidgetUpdaterFactory.createUpdater(),
            notificationHandler = NotificationModule.timsNotificationHandler(),
            userPreferences = CrashReporterProvider.getCrashReporter()
        )
    }
}

/*
 * Moves the app to the backend of the user's current country with one Rx chain. The chain clears
 * caches and auth state, applies an environment, resets navigation, then runs a TaskDispatcher
 * step and the caller's callback. The controller exposes most collaborators as public fields. The
 * step objects (ChangeEndpointAction, EnvironmentConfigurator, ChangeEndpointConsumer,
 * DeferredAction, TaskDispatcher) receive the controller as owner and work through those fields.
 * Each call that passes the country check adds one subscription to disposables.
 */
package com.valraren.tda.data.network.changeendpoint

import app.api.ApiKeyProvider
import app.countdown.booking.CountdownWidgetUpdater
import app.braze.callbacks.TaskDispatcher
import app.di4.CacheCleaner
import app.prefs.UserPrefs
import app.scheduler.SchedulerProvider
import appcontext.ContextProvider
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.activities.AbTestAnalyticsActivity
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.network.NetworkProvider
import search.holiday.form.DeferredAction
import java.util.concurrent.Callable
import com.valraren.utils.Country
import com.valraren.utils.Logger2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The value of countryCodeProvider.refreshToken is what changeEndpoint treats as the current
 * country code.
 */
internal class EndpointChangeController(
    val contextProvider: ContextProvider,
    val countryService: CacheCleaner,
    val activityHelper: AbTestAnalyticsActivity,
    val appStateManager: CountdownWidgetUpdater,
    private val schedulers: SchedulerProvider,
    val environmentSettings: ApiKeyProvider,
    val logUtils: Logger2,
    private val countryCodeProvider: UserPrefs,
    val accountRepository: SettingsRepository,
    val notificationHandler: TimsNotificationHandler,
    val logoutHelper: AuthStateHolder,
    val rxTransformer: CrashReporter,
    private val cacheManager: CacheEvictor,
) {
    /**
     * networkClient and authManager are the NetworkProvider and AuthManagerImpl objects
     * themselves, not injected instances, so the steps change app-wide state.
     */
    val networkClient: NetworkProvider = NetworkProvider
    val authManager: AuthManagerImpl = AuthManagerImpl
    internal val disposables = CompositeDisposable()

    /**
     * [changeEndpoint] switches to the endpoint of the current country when [CountryChangeChecker] says so:
     * it clears the http cache, logs out GB users moving to IE, updates the environment
     * and resets the navigation
     */
    fun changeEndpoint(
        previousCountryCode: String = "",
        environmentIndex: Int? = null,
        callback: (() -> Any?)? = null,
    ) {
        (countryCodeProvider.refreshToken).run {
            // Worked cases: previous "DE" and current "AT" differ, but both are in dachCountries,
            // so the call returns. The default previous "" against "GB" fails the DACH check, so
            // the switch goes ahead. The comparisons here are exact, so "de" and "AT" would not
            // count as DACH.
            if (CountryChangeChecker
                    .needsEndpointChange(
                        countryBeforeBuildUpdate = previousCountryCode,
                        currentCountry = this,
                    ).not()
            ) {
                // This return leaves changeEndpoint itself, because run is inline, so nothing is
                // evicted or subscribed.
                return
            }
            // clear the Http Cache
            cacheManager.evictAll()
            // Order of the chain: the HTTP cache is evicted synchronously on the caller's thread
            // before anything is subscribed. Notification sync runs on io, followed by exactly one
            // of the logout action or countryService.clearCache(). On main, the chain then clears
            // auth, configures the environment and resets navigation. The environment index, the
            // argument or else getEnvironmentIndex(), is read while the chain is being built, not
            // when that step runs.
            val clearObsolete = notificationHandler
                .syncNotifications()
                .logCompletableErrors(rxTransformer)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.ioScheduler())
                .andThen(
                    previousCountryCode
                        // logged in GB users moving to IE are logged out
                        .takeIf {
                            // ignoreCase makes "gb" to "Ie" match too. Only the GB to IE pair
                            // produces the logout action. Every other pair makes the takeIf yield
                            // null, so the elvis operator falls back to
                            // countryService.clearCache().
                            it.equals(other = Country.GB.name, ignoreCase = true)
                                    && this.equals(other = Country.IE.name, ignoreCase = true)
                        }?.let {
                            Completable.fromAction(
                                ChangeEndpointAction(
                                    this@EndpointChangeController,
                                    ChangeEndpointAction.FORCE_GB_TO_IE_LOGOUT_ACTION,
                                ),
                            )
                        }
                        ?:
                        countryService
                            .clearCache()
                            .logCompletableErrors(rxTransformer),
                )
                .observeOn(schedulers.mainScheduler())
                .andThen(
                    Completable.fromAction(
                        ChangeEndpointAction(
                            this@EndpointChangeController,
                            ChangeEndpointAction.CLEAR_AUTH_MANAGER_ACTION,
                        ),
                    )
                        .logCompletableErrors(rxTransformer),
                )
                .andThen(
                    Completable.fromAction(
                        EnvironmentConfigurator(
                            this@EndpointChangeController,
                            environmentIndex ?: environmentSettings.getEnvironmentIndex(),
                        ),
                    )
                        .logCompletableErrors(rxTransformer)
                )
                .andThen(
                    Completable.fromAction(
                        ChangeEndpointAction(
                            this@EndpointChangeController,
                            ChangeEndpointAction.RESET_NAVIGATION_ACTION,
                        ),
                    )
                        .logCompletableErrors(rxTransformer),
                )
                .observeOn(schedulers.ioScheduler())

            // Runs the TaskDispatcher step on io after the clear-up chain, then runs the callback
            // step on main. Its result goes to SETTINGS_CONSUMER and failures go to
            // ERROR_CONSUMER.
            val subscribe = clearObsolete
                .andThen(
                    Single.fromCallable(TaskDispatcher(this@EndpointChangeController, 16) as Callable<Any>)
                        .logSingleErrors(rxTransformer),
                )
                .observeOn(schedulers.mainScheduler())
                .doOnSuccess { DeferredAction(this@EndpointChangeController, callback, 12).run() }
                .subscribe(
                    ChangeEndpointConsumer(this@EndpointChangeController, ChangeEndpointConsumer.SETTINGS_CONSUMER),
                    ChangeEndpointConsumer(this@EndpointChangeController, ChangeEndpointConsumer.ERROR_CONSUMER),
                )
            // The chain has already started at subscribe, and adding the subscription here only
            // lets it be disposed along with the others.
            disposables.add(subscribe)
        }
    }

    companion object {
        /**
         * These are uppercase enum names. CountryPredicate compares them exactly, unlike the
         * case-insensitive GB/IE test.
         */
        val dachCountries: List<String> = listOf(
            Country.DE.name,
            Country.AT.name,
            Country.CH.name,
        )
    }
}

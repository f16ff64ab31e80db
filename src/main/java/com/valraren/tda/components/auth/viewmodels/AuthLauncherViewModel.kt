/*
 * Drives the trips launcher screen: navigation actions go out once each through state, and
 * launcher content through launcherModel. On creation it subscribes to account events, and each
 * event, via ViewModelEventConsumer with kind 1, emits ReloadAction. retrieve instead records
 * analytics and emits BackAction.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.MutableLiveData
import app.syvitor.SyviTorTracker
import com.valraren.core.market.MarketConfig
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.auth.models.AuthLauncherModel
import com.valraren.tda.components.auth.viewmodels.mappers.AuthMapperDependencies
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.cta.CtaAction
import app.navigation.action.BackAction
import app.providers.ExcursionsDependencies
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class AuthLauncherViewModel(
    internal val genericBookingsResolver: ExcursionsDependencies,
    internal val marketResolver: MarketConfig,
    internal val analytics: SyviTorTracker,
    internal val accountEventsObserver: AccountEventSource,
    internal val schedulerProvider: SchedulerProvider,
    internal val authLauncherModelMapper: AuthMapperDependencies
) : DisposableViewModel() {

    /**
     * As a SingleLiveEvent, state delivers each action to observers once; setState is its only
     * writer here.
     */
    val state: SingleLiveEvent<CtaAction> = SingleLiveEvent()
    val launcherModel = MutableLiveData<AuthLauncherModel?>()

    init {
        // The subscription is handed to the base class through addDisposableUnchecked, with
        // threading set by applyObservableSchedulers from schedulerProvider.
        addDisposableUnchecked(
            accountEventsObserver.getEvents()
                .applyObservableSchedulers(schedulerProvider)
                .subscribe(ViewModelEventConsumer(viewModel = this, kind = 1))
        )
    }

    fun retrieve() {
        trackOption("retrieve")
        setState(action = BackAction)
    }

    /**
     * Each call logs the trips_launcher screen before the option event, so every option also
     * records a screen view.
     */
    fun trackOption(option: String) {
        analytics.trackScreen("trips_launcher")
        analytics.trackEventWithProperties(
            AnalyticsEvents.MoreAnalyticsEvents.accountLauncher,
            mapOf(Pair("accountLauncherOption", option))
        )
    }

    fun setState(action: CtaAction) {
        state.value = action
    }
}

package com.valraren.tda.components.preferences.viewModels

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthStore
import app.viewmodel.DisposableViewModel
import app.countdown.booking.BookingChangeSource
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.preferences.repository.PreferencesFallbackFunction
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.settings.LambdaAdapter
import app.settings.PreferenceGuard
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.launch
import app.logout.LogoutListener
import app.scheduler.SchedulerProvider
import app.messages2.MessageRelay
import analytics.events4.MapEvent

/**
 * viewModel class to hold preferences data
 */
internal class PreferenceViewModel(
    val preferencesInteractor: PreferenceGuard,
    val appSchedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val accountEventsObserver: AccountEventSource,
    val stringProvider: StringProvider,
    val logoutEventsPublisher: LogoutListener,
    val analytics: MapEvent,
    val bookingEventsSubscriber: BookingChangeSource,
    val snackbarPublisher: MessageRelay,
    val authManager: AuthStore,
    val authSession: CrashReporter,
) : DisposableViewModel() {
    /**
     * live data to indicate what state should be used to show the screen
     */
    val uiState = SingleLiveEvent<UiState>()

    /**
     * list of preferences preferences to inflate on the view
     */
    val preferences = MutableLiveData<Preferences>()

    /**
     * the id of the message text to show in a snack bar
     */
    val messageResId = SingleLiveEvent<Int>()

    /**
     * the subscription that passes snackbar messages to [messageResId]; each authenticated load
     * replaces the one before
     */
    val messagesSubscription = SerialDisposable().also { addDisposable(it) }

    /**
     * function to emit state
     */
    fun emitState(pState: UiState?) {
        // LiveData.setValue throws when called off the main thread.
        uiState.value = pState
    }

    /**
     * Both subscriptions start at construction and end with the view model's disposables; account
     * events use selector 4 and booking events selector 3.
     */
    init {
        accountEventsObserver
            .getEvents()
            .applyObservableSchedulers(appSchedulerProvider)
            .subscribe(PreferenceStateConsumer(this, 4), Functions.ON_ERROR_MISSING).also {
                addDisposable(it)
            }

        bookingEventsSubscriber
            .observeChanges()
            .applyObservableSchedulers(appSchedulerProvider)
            .subscribe(PreferenceStateConsumer(this, 3), Functions.ON_ERROR_MISSING).also {
                addDisposable(it)
            }
    }

    /**
     * this is the caller function to the preferences repository it makes
     * an api call to load the preferences
     */
    @Suppress("UNCHECKED_CAST")
    fun loadPreferences() {
        // A failure before onErrorResumeNext falls back to the stored entry, and if that fails
        // too, to the bundled defaults. Only failures raised after onErrorReturn reach selector 2.
        val repository = preferencesInteractor.repository
        repository.apiClient
            .getPreferences()
            .map(LambdaAdapter(repository.mapper, 1))
            .doOnSuccess(app.dispatch6.ViewModelResultHandler(repository, 12))
            .onErrorResumeNext(PreferencesFallbackFunction(repository, 0) as Function<Throwable, Single<Preferences>>)
            .onErrorReturn(PreferencesFallbackFunction(repository, 1) as Function<Throwable, Preferences>)
            .map(LambdaAdapter(preferencesInteractor, 0))
            .logSingleErrors(authSession)
            .applySingleSchedulers(appSchedulerProvider)
            .doOnSubscribe(PreferenceStateConsumer(this, 0))
            .subscribe(PreferenceStateConsumer(this, 1), PreferenceStateConsumer(this, 2))
            .also { addDisposable(it) }
    }

    /**
     * this opens the provided link: the app's own links in the app, web pages inside an iab
     * @param linkUrl the link to open
     */
    fun openLink(linkUrl: String) {
        // Logout is tracked here and handled again below, so both checks must match the same
        // resource.
        if (linkUrl.matchesLinkString(R.string.module_config_group_customer_account_login)) {
            trackAccountLogin("log_in")
        } else if (linkUrl.matchesLinkString(R.string.module_config_route_customer_account_register)) {
            trackAccountLogin("register")
        } else if (linkUrl.matchesLinkString(R.string.module_config_group_customer_account_logout)) {
            analytics.track(
                AnalyticsEvents.MoreAnalyticsEvents.accountProfileOut,
                mapOf("log_out" to "log_out"),
            )
        }

        // Logout never opens a browser: it shows full-screen loading and publishes a user logout.
        if (linkUrl.matchesLinkString(R.string.module_config_group_customer_account_logout)) {
            emitState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            logoutEventsPublisher.onLogout(LogoutReason.USER)
        } else {
            // Runs in viewModelScope, which is cancelled when the view model is cleared.
            viewModelScope.launch {
                routeFactory.openInAppBrowserWithId(
                    iabBuilder.buildIab(url = linkUrl),
                    null,
                )
            }
        }
    }

    private fun trackAccountLogin(lowerCase: String) {
        analytics.track(
            AnalyticsEvents.MoreAnalyticsEvents.accountProfileIn,
            mapOf("accountProfileLogin" to lowerCase),
        )
    }

    /**
     * The link's host (its route) matched whole, ignoring case, against the route resource, not a
     * prefix or contains check.
     */
    private fun String.matchesLinkString(@StringRes matchString: Int): Boolean =
        Uri.parse(this).host.equals(
            stringProvider.getString(matchString),
            ignoreCase = true,
        )
}

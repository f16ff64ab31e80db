/*
 * Drives the account details screen: it loads account content and updates the subscription flag
 * through ProfileInteractor, and publishes results through three LiveData fields. Both calls build
 * the same Single chain: they log errors to the crash reporter, apply the provider's schedulers
 * and pass `state` to trackSingleState before subscribing. Each then adds its subscription to
 * `disposables`. Failures from both end in handleError, which turns them into an error UiState
 * holding a retry that repeats the original call.
 */
package com.valraren.tda.components.account.accountdetails.viewmodels

import androidx.lifecycle.MutableLiveData
import app.analytics.base.DefaultAnalyticsTracker
import app.logout.LogoutListener
import app.profile.ProfileInteractor
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import app.network.error.asNetworkError
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter

class AccountDetailsViewModel(
    private val interactor: ProfileInteractor,
    internal val analytics: DefaultAnalyticsTracker,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    internal val logoutEventsPublisher: LogoutListener,
    private val stringProvider: StringProvider,
    private val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    val state = MutableLiveData<UiState>()
    val content = MutableLiveData<List<BaseViewModel>>()
    val closeEvent = MutableLiveData<Unit>()

    fun loadAccountDetails() {
        interactor.loadAccountContent()
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            .subscribe(
                AccountDetailsConsumer(this),
                AccountDetailsConsumer(this)
            ).also {
                disposables.add(it)
            }
    }

    /**
     * An error whose message exactly equals the localized no-change string becomes a DataError
     * with no retry. Any other error becomes a NetworkFailure that runs loadData on retry.
     */
    fun handleError(throwable: Throwable, loadData: () -> Unit) {
        val networkError = throwable.asNetworkError()
        val networkException = if (networkError.message ==
            stringProvider.getString(R.string.user_profile_no_change_error)) {
            ErrorState.DataError(null)
        } else {
            ErrorState.NetworkFailure(networkError, loadData)
        }
        state.value = UiState.ErrorUiState(networkException)
    }

    fun updateSubscription(isChecked: Boolean) {
        interactor.updateSubscription(isChecked)
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(state)
            .doOnSuccess {
                // doOnSuccess runs before the subscriber's success callback, so closeEvent fires
                // before content receives the updated list.
                closeEvent.value = Unit
            }
            .subscribe(
                { content.value = it },
                FlaggedConsumer(t = this, boolean = isChecked)
            ).also {
                disposables.add(it)
            }
    }
}

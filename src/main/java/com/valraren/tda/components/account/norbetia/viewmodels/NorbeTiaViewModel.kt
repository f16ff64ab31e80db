/*
 * Exposes a card list, a loading state and one-shot results for the account screen. On
 * construction it subscribes to the repository's banner stream, then starts a one-off fetch of
 * travel companions. That fetch is mapped, has its errors logged to the crash reporter, runs on
 * the provided schedulers and reports its progress into uiState. Both subscriptions go into the
 * disposables inherited from DisposableViewModel, and each handler receives this view model.
 */
package com.valraren.tda.components.account.norbetia.viewmodels

import app.account.ProfilePhotoContext
import app.analytics2.NorbeTiaAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import app.dispatch6.ViewModelResultHandler
import androidx.lifecycle.MutableLiveData
import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.norbetia.NorbeTiaDateHelper
import app.pelvoza.NorbeTiaResult
import app.viewmodel.DisposableViewModel

@StabilityInferred(parameters = 0)
class NorbeTiaViewModel(
    val interactor: ProfilePhotoContext,
    val uiMapper: NorbeTiaDateHelper,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val crashlyticsHandler: CrashReporter
): DisposableViewModel() {

    val analytics: NorbeTiaAnalytics = NorbeTiaAnalytics
    val norbeTiaCards = MutableLiveData<List<NorbeTiaCardUiModel>>()
    val uiState: MutableLiveData<UiState> = MutableLiveData()
    val events: SingleLiveEvent<NorbeTiaResult> = SingleLiveEvent()

    init {
        // Handler 2 reacts to every update of the stream
        disposables.add(
            interactor
                .photoRepository.banners()
                .applyFlowableSchedulers(schedulerProvider)
                .subscribe(NorbeTiaListHandler(this, 2))
        )
        load()
    }

    /**
     * Each call starts a new request. onComplete runs through doFinally, so it fires after
     * success, error or disposal, and a null callback means nothing extra runs.
     */
    fun load(onComplete: (() -> Unit)? = null){
        // Handler 0 takes the result, handler 1 the error
        val subscription = interactor.authenticator.getTravelCompanions()
            .map(ViewModelResultHandler(this, 27))
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(uiState)
            .doFinally(CallbackRunner(onComplete, 8))
            .subscribe(
                NorbeTiaListHandler(this, 0),
                NorbeTiaListHandler(this, 1),
            )
        // Registering the subscription lets it be disposed together with the banner subscription.
        disposables.add(subscription)
    }


}

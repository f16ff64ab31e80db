/*
 * Loads the pricing summary for a screen into LiveData states, a list of item view models and
 * bottom pricing content. loadPricingDetails also listens on actionRelay and forwards its values
 * to pricingEvents two seconds later. Taps are handled by onActionClicked and openUrl, and every
 * subscription goes into the disposables of DisposableViewModel.
 */
package discount

import analytics.events3.DefaultAnalyticsEvent
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.logErrors
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.cta.CtaAction
import app.route.cta.CtaRouteSingleton
import app.hotelcheckin.response.MinimumDepositUIModel
import app.branerix.selection.ErrorStateMapper
import app.format.UtmContentBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.schedulers.Schedulers
import app.scheduler.SchedulerProvider
import app.branerix.summary2.SummarySource
import app.branerix.summary.BraneRixSummaryBottomContentUiModel
import app.viewmodel.DisposableViewModel
import java.util.concurrent.TimeUnit

class SummaryViewModel(
    private val repository: SummarySource,
    private val schedulerProvider: SchedulerProvider,
    internal val navigator: RouteNavigator,
    private val interactor: IabBuilder,
    private val errorStateMapper: ErrorStateMapper,
    internal val analyticsEvent: DefaultAnalyticsEvent,
    internal val urlFormatter: IabUrlFormatter,
    private val crashReporter: CrashReporter,
) : DisposableViewModel() {

    /**
     * Set from the bottom content of every summary result, including one with an empty list; null
     * until then.
     */
    internal var pricing: BraneRixSummaryBottomContentUiModel? = null
    internal var items: List<BaseViewModel> = emptyList()
    internal val scheduler: UtmContentBuilder = UtmContentBuilder

    /**
     * Values accepted here are read by the subscription made in loadPricingDetails; with
     * BackpressureStrategy.LATEST, values that arrive faster than they are consumed are dropped
     * except the newest pending one.
     */
    val actionRelay = PublishRelay.create<MinimumDepositUIModel>()
    private var actionDisposable: Disposable? = null
    val pricingEvents = SingleLiveEvent<MinimumDepositUIModel>()

    val state = MutableLiveData<UiState>()
    val actionEvents = SingleLiveEvent<CtaAction>()

    fun onActionClicked(actionType: PricingDetailLinkUiModel.ActionType) {
        when (actionType) {
            // Only ADD emits a CTA event and tracks analytics; every other action type is ignored.
            PricingDetailLinkUiModel.ActionType.ADD -> {
                actionEvents.value = CtaRouteSingleton
                analyticsEvent.trackEvent(AnalyticsEvents.personaliseDiscount)
            }
            else -> {}
        }
    }

    fun loadPricingDetails() {
        // Repeat calls after a good load add no subscriptions. After an empty result or an error,
        // items stays empty, so a new call subscribes to the summaries again. actionRelay is
        // subscribed again only when its earlier subscription has ended.
        if (items.isNotEmpty()) return

        // True when actionDisposable is null or disposed: null gives null != false, so it
        // subscribes; a live subscription gives false != false, so it is left alone.
        if (actionDisposable?.isDisposed != false) {
            actionDisposable = actionRelay.toFlowable(BackpressureStrategy.LATEST)
                .logErrors(crashReporter)
                .applySchedulers(schedulerProvider)
                .delay(2L, TimeUnit.SECONDS, Schedulers.io())
                .subscribe({ pricingEvents.postValue(it) }, {})
                .also(disposables::add)
        }

        val summaries = repository.fetchSummaries()
            .logErrors(crashReporter)
            .applySchedulers(schedulerProvider)

        // Shows the full screen loader as soon as the summary request is subscribed.
        disposables.add(
            (FlowableMap(summaries) { Pair(it.list, it.bottomContentUiModel) }).doOnSubscribe {
                // This setValue runs on the thread that calls loadPricingDetails, because
                // doOnSubscribe fires at subscription time, and LiveData requires that thread to
                // be the main thread.
                state.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }.subscribe(
                { pair ->
                    val newItems = pair.first
                    // An empty list posts DataError with a null argument instead of content, and
                    // items is not replaced.
                    if (newItems.isEmpty()) {
                        state.postValue(UiState.ErrorUiState(ErrorState.DataError(null)))
                    } else {
                        state.postValue(UiState.ContentUiState)
                        items = newItems
                    }
                    pricing = pair.second
                },
                { errorStateMapper.postError(it, ErrorState.StatusError(0), state) }
            )
        )
    }

    fun openUrl(url: String) {
        // The URL goes through interactor.buildIab before navigation, with null passed as the
        // second argument of openInAppBrowserWithId.
        navigator.openInAppBrowserWithId(interactor.buildIab(url = url), null)
    }

}

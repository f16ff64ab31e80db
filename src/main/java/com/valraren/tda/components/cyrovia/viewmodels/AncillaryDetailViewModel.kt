/*
 * Loads one ancillary item for a booking, exposes the screen state through uiState, and opens
 * links in the in-app browser. loadAncillaryItem fetches the ancillaries for productCode through
 * the token store and maps them to the item with the given id. It logs failures to the crash
 * reporter, applies the scheduler provider, and writes uiState on subscribe, success and failure.
 * On success the result is stored in pendingRequest before uiState turns to content, so content
 * observers can read it. Rx subscriptions go into the inherited disposables, while openLink runs
 * in viewModelScope.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cyrovia.details.CyroviaDetailsMappedData
import auth.AuthDependencies
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.mappers.CyroviaDetailMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class AncillaryDetailViewModel(
    repository: AuthDependencies,
    dataSource: SchedulerProvider,
    routeFactory: RouteNavigator,
    linkRouter: IabBuilder,
    detailMapper: CyroviaDetailMapper,
    productCode: String?,
    analytics: CyroviaAnalytics,
    userSession: CrashReporter
) : DisposableViewModel() {

    /**
     * Holds the last mapped item; it stays null until the first successful load and is overwritten
     * by each later one.
     */
    var pendingRequest: CyroviaDetailsMappedData? = null

    /**
     * Screen state: full-screen loading on subscribe, then ContentUiState (with pendingRequest set)
     * on success or NetworkFailure on error.
     */
    val uiState = MutableLiveData<UiState>()

    /**
     * These fields have no initializers; the init block at the end assigns each one from the
     * matching constructor parameter.
     */
    private val repository: AuthDependencies

    private val dataSource: SchedulerProvider

    private val detailMapper: CyroviaDetailMapper

    private val productCode: String?

    internal val analytics: CyroviaAnalytics

    private val routeFactory: RouteNavigator

    private val linkRouter: IabBuilder

    private val userSession: CrashReporter

    fun loadAncillaryItem(itemId: String) {
        // A null productCode is passed through orEmpty, so the load still runs with an empty
        // reservation code rather than failing here.
        repository.tokenStore
            .loadCyrovia(
                reservationCode = productCode.orEmpty()
            ).map { ancillaries ->
                detailMapper.toDetailsMappedData(ancillaries, itemId)
            }.logSingleErrors(userSession)
                .applySingleSchedulers(dataSource)
                .doOnSubscribe {
                    uiState.value =
                        UiState.LoadingUiState(
                            LoadingState.FullScreenLoadingState(isLoading = true)
                        )
                }
                .subscribeBy(
                    onError = {
                        uiState.value = UiState.ErrorUiState(ErrorState.NetworkFailure(networkError = it.asNetworkError()))
                    },
                    onSuccess = {
                        // The mapped data is kept for the screen, then the content state is set.
                        pendingRequest = it
                        uiState.value = UiState.ContentUiState
                    }
                ).addTo(disposables)
    }

    /**
     * Builds the in-app browser target from the given fields and opens it with no target id.
     * Because the coroutine is launched in viewModelScope, it is cancelled when the view model is
     * cleared; the returned Job lets a caller cancel or join it.
     */
    fun openLink(
        type: String?,
        linkUrl: String,
        title: String,
        action: String?,
        headers: Map<String, String>?,
        body: String?,
        style: String?
    ): Job = viewModelScope.launch {
        val iab =
            linkRouter.buildIab(
                type = type,
                url = linkUrl,
                title = title,
                action = action,
                headers = headers,
                body = body,
                style = style
            )
        routeFactory.openInAppBrowserWithId(
            id = iab,
            targetId = null
        )
    }

    /**
     * Initializers and init blocks run in declaration order, so this runs after uiState is
     * created; every val above that lacks an initializer must be assigned here or the class does
     * not compile.
     */
    init {
        this.repository = repository
        this.dataSource = dataSource
        this.routeFactory = routeFactory
        this.linkRouter = linkRouter
        this.detailMapper = detailMapper
        this.productCode = productCode
        this.analytics = analytics
        this.userSession = userSession
    }
}

package com.valraren.tda.components.obdetra.viewmodel

import android.content.ActivityNotFoundException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.DisposableViewModel
import com.valraren.tda.R
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.obdetra.mapper.ObdeTraMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.documents.storage.DocumentFileManager
import kotlinx.coroutines.launch
import excursion.model.ObdeTraDetailsUiModel
import excursion.model.ObdeTraComposeEmailUiModel
import excursion.model.SelectedFeedbackUiModel
import obdetra.order.ExcursionOrderRepository
import app.scheduler.SchedulerProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ObdeTraViewModel(
    val orderUuid: String,
    val excursionId: String,
    val items: List<String>,
    val tracker : AnalyticsHelper,
    val excursionRepository: ExcursionOrderRepository,
    val dispatcherProvider: SchedulerProvider,
    val ticketMapper: ObdeTraMapper,
    val documentFileManager: DocumentFileManager,
    val routeFactory: RouteNavigator,
    val iabRouter: IabBuilder,
    val authSession: CrashReporter
) : DisposableViewModel() {

    var pendingSource: String = ""
    /**
     * The file name is built from the ids: orderUuid "a1" and excursionId "7" give "voucher_a1_7".
     */
    val voucherDocument = DocumentModel(
        documentId = "",
        documentType = "pdf",
        title = "voucher_${orderUuid}_$excursionId",
        documentUrl = "",
        date = "",
        isShareable = true)

    val excursionDetails = MutableLiveData<ObdeTraDetailsUiModel>()
    /**
     * The order is fetched on the first read only. Later reads return the same LiveData without
     * fetching again.
     */
    val detailsSource by lazy {
        initData(false, null)
        excursionDetails
    }

    /**
     * Fetches the order and publishes its details. A retry passes the entry point it came from,
     * which is kept in pendingSource; with forceRefresh false an already loaded order is kept.
     */
    fun initData(forceRefresh: Boolean, source: TripSwitcherSource?) {
        source?.let { pendingSource = it.source }
        if (!forceRefresh && excursionDetails.value != null) {
            return
        }
        // An empty items list is sent to the repository as null.
        val orderItems = items.ifEmpty {
            null
        }
        // Reads errorState, which is declared below. This only works because it runs after
        // construction.
        val subscription = excursionRepository.fetchOrder(orderUuid, excursionId, orderItems)
            .logSingleErrors(authSession)
            .applySchedulers(dispatcherProvider)
            .trackSingleState(errorState)
            .map { ticketMapper.map(it) }
            .subscribe(ObdeTraConsumer(this, 5), ObdeTraConsumer(this, 6))
        // Added to disposables so it is released with the view model's other subscriptions.
        disposables.add(subscription)
    }

    /**
     * Opens the voucher stored earlier, or downloads it first. The download callbacks are the
     * ObdeTraConsumer kinds 0 to 4: loading on, loading off on success and on error, then store
     * and open, or the document error.
     */
    fun downloadTicket() {
        val uri = documentFileManager.getDocumentUri(voucherDocument)
        if (uri != null) {
            try {
                documentFileManager.openDocument(uri, voucherDocument)
                tracker.trackAction("download_ticket")
            } catch (e: ActivityNotFoundException) {
                showDocumentError()
            }
            return
        }
        // The tickets of an order come back as a raw document body.
        val subscription = excursionRepository.api.getGDPRDocuments(orderUuid, excursionId)
            .applySchedulers(dispatcherProvider)
            .doOnSubscribe(ObdeTraConsumer(this, 0))
            .doOnSuccess(ObdeTraConsumer(this, 1))
            .doOnError(ObdeTraConsumer(this, 2))
            .subscribe(ObdeTraConsumer(this, 3), ObdeTraConsumer(this, 4))
        disposables.add(subscription)
    }

    val errorState: MutableLiveData<UiState> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val contentVisible: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Subject of the support e-mails composed from the contact section.
     */
    val emailSubject: String by lazy {
        ResourceHolder.getStringProvider().getString(R.string.excursions_booking_support_email_subject)
    }

    /**
     * Support e-mail subject with the order's reservation code filled in; set when the order is
     * mapped.
     */
    var supportEmailSubject: String = ""

    val faqEvents = SingleLiveEvent<ObdeTraComposeEmailUiModel>()
    val feedbackEvents = SingleLiveEvent<String>()

    fun onFaqCardClicked(model: FaqCardUiModel) {
        // A card with a null url does nothing.
        model.url?.let {
            viewModelScope.launch {
                routeFactory.openInAppBrowser(iabRouter.buildIab(url = it), null)
            }
        }
    }

    fun onTripSwitcherClicked(source: TripSwitcherSource) {
        // contextData must be set before trackState so the event carries it.
        tracker.contextData = mapOf("switchPosition" to source.source)
        tracker.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionBookingSwitch)
        routeFactory.openBookingSummaries(false)
    }

    fun onFeedbackClicked(feedbackSection: SelectedFeedbackUiModel) {
        // Replaces any context data left from an earlier event.
        tracker.contextData = mapOf(
            "excursionDetailsCta" to feedbackSection.feedbackValue,
            "excursionName" to feedbackSection.excursionName
        )
        tracker.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.excursionBookingDetails)

        viewModelScope.launch {
            routeFactory.openInAppBrowser(iabRouter.buildIab(url = feedbackSection.deeplink), null)
        }
    }

    fun showDocumentError() {
        errorState.value = UiState.ErrorUiState(ErrorState.CodeError(R.string.excursions_booking_details_doc_error))
    }

    companion object
}

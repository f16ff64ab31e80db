package com.valraren.tda.components.documents.viewmodels

import app.analytics4.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import booking.BookingInteractor
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeToAuthAction
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CrashReporter
import crash.logError
import app.network.error.asNetworkError
import app.scheduler.SchedulerProvider
import app.di4.SessionStore2
import app.documents.storage.DocumentFileManager
import app.viewmodel.DisposableViewModel
import app.dispatch4.TaggedDispatcher

/**
 * ViewModel for My Documents view.
 */
class DocumentsViewModel(
    val documentsInteractor: BookingInteractor,
    val logger: AnalyticsTracker,
    val preferences: SchedulerProvider,
    val documentSettings: SessionStore2,
    val documentStorage: DocumentFileManager,
    val customerId: String?,
    val sessionProvider: CrashReporter
) : DisposableViewModel() {

    /**
     *  Loading document List
     */
    val lazyItems: Lazy<MutableLiveData<List<BaseViewModel>>> =
        lazy {
            // The first read of lazyItems.value starts one load. Later reloads must call
            // loadDocuments directly.
            loadDocuments()
            documentList
        }

    /**
     *  UI state of the screen
     */
    val uiState = MutableLiveData<UiState>()

    /**
     *  To show loading state
     */
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     *  List of documents from the cache.
     */
    val documentList = MutableLiveData<List<BaseViewModel>>()

    /**
     * Emits states for train ticket warnings dialog
     */
    val trainTicketWarning = SingleLiveEvent<Boolean>()

    /**
     * Method to download document.
     * A generated document URL carries the download address in its "url" query parameter.
     */
    fun downloadFromUrl(document: DocumentModel) {
        // A null documentUrl only logs an error and shows no loading or error state. Otherwise
        // loading turns true on subscribe and false on success or error, and an error also shows
        // the download error.
        document.documentUrl?.let { docUrl ->
            documentsInteractor.cacheSource.api.run {
                // For a docUrl whose query has url=abc, downloadUrl is abc. An empty url= value
                // falls back to downloading docUrl itself.
                val downloadUrl = Uri.parse(docUrl).getQueryParameter("url")
                //Api call to get the download document url should happen only if the document url doesn't contain "url" query
                // parameter as it is generated document(E-ticket, Boarding passes)
                if (downloadUrl.isNullOrEmpty()) {
                    downloadInvoice(docUrl)
                } else {
                    downloadInvoice(downloadUrl)
                }
            }.map { response ->
                // Stores the downloaded document and emits its local uri
                documentStorage.storeDocument(response.byteStream(), document, null)
                    ?: throw java.io.IOException("Cannot store document ${document.documentId}")
            }
                .logSingleErrors(
                    sessionProvider
                )
                .applySingleSchedulers(preferences)
                .trackSingleState(uiState)
                .doOnSubscribe(
                    DocumentsCallback(
                        viewModel = this,
                        type = 0
                    )
                )
                .doOnSuccess(
                    DocumentsCallback(
                        viewModel = this,
                        type = 1
                    )
                )
                .doOnError(
                    DocumentsCallback(
                        viewModel = this,
                        type = 2
                    )
                )
                .subscribe(
                    {
                        try {
                            documentStorage.openDocument(it, document)
                        } catch (e: ActivityNotFoundException) {
                            showDownloadError()
                        }
                    },
                    DocumentsCallback(
                        viewModel = this,
                        type = 3
                    )
                ).also { disposables.add(it) }
        } ?: logger.logError(
            sessionProvider.errorLogger,
            Throwable("Cannot download document. Invalid url (null)")
        )
    }

    /**
     * Used to show downloading failure error bottom sheet
     */
    fun showDownloadError() {
        uiState.value = UiState.ErrorUiState(ErrorState.CodeError(R.string.documents_download_error))
    }

    /**
     * Maps a failure to the error state of the screen; 404 means there is no data.
     */
    fun handleError(e: Throwable) {
        // Only status 404 maps to the no-data error. Every other status becomes NetworkFailure
        // carrying the mapped error.
        e.asNetworkError().let {
            if (it.status == 404) {
                uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
            } else {
                uiState.value = UiState.ErrorUiState(ErrorState.NetworkFailure(it))
            }
        }
    }

    /**
     * Results go to DocumentsCallback type 4 and failures to type 5. Each call adds a new
     * subscription to disposables.
     */
    fun loadDocuments() {
        // The booking's documents are read by TaggedDispatcher 20, which emits the document list
        // paired with whether train tickets should be generated.
        documentsInteractor.fetchBooking(customerId)
            .flatMap(TaggedDispatcher(documentsInteractor, 20) as io.reactivex.functions.Function<BookingIdentifier, io.reactivex.SingleSource<Any>>)
            .logSingleErrors(
                sessionProvider
            )
            .applySingleSchedulers(preferences)
            .trackSingleState(uiState)
            .subscribe(
                DocumentsCallback(
                    viewModel = this,
                    type = 4
                ),
                DocumentsCallback(
                    viewModel = this,
                    type = 5
                )
            ).also { disposables.add(it) }
    }

    fun trackDownload(document: DocumentModel) {
        // contextData is replaced by a one-entry map holding the title. It and the event data are
        // set before trackAction is called.
        logger.contextData = mapOf(Pair(
            "documentName", document.title
        ))
        logger.setEventData("my_documents", "travel_document_download", document.title)
        logger.trackAction(AnalyticsEvents.DOCUMENT_DOWNLOAD)
    }

    fun subscribeSession(
        function: (BookingIdentifier) -> Unit
    ) {
        // Errors in the booking lookup are routed to handleError, and the subscription is passed
        // to addDisposable.
        subscribeToAuthAction(
            interactor = documentsInteractor,
            reference = customerId,
            schedulerProvider = preferences,
            onError = ::handleError,
            onSubscribe = ::addDisposable,
            onSuccess = function
        )
    }

    fun onDocumentClicked(document: DocumentModel) {
        // Because of short-circuiting, removeKey runs only for a train ticket whose reservation
        // key exists. The warning shows only when removeKey returns false.
        subscribeSession { booking: BookingIdentifier ->
            if(documentSettings.containsKey(booking.reservationCode) &&
                document.documentCategory.equals(DocumentModel.TRAIN_TICKET_TYPE, ignoreCase = true) &&
                // If don't show warning is disabled
                !documentSettings.removeKey(booking.reservationCode))
            {
                // Show warning dialog
                trainTicketWarning.value = true
            }
            else {
                trainTicketWarning.value = false
                // A cached file is opened if getDocumentUri returns one; otherwise the document is
                // downloaded. trackDownload runs either way, even when documentUrl is null.
                // Download failures arrive later through type 3, not this catch.
                try {
                    documentStorage.getDocumentUri(document)?.let {
                        documentStorage.openDocument(it, document)
                    } ?: run { downloadFromUrl(document) }
                    trackDownload(document)
                } catch (e: ActivityNotFoundException) {
                    showDownloadError()
                }
            }
        }
    }
}

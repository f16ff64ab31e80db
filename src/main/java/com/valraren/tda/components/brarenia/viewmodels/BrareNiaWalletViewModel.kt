/*
 * Holds the wallet screen's state: it reads documents from the document source, turns them into an
 * empty or populated wallet state, and derives the toolbar and selection mode from that state.
 * Data flows from loadWallet through postWalletState into walletState, and every post also pushes
 * a toolbar update to manageEvents, built from the value just set. The selection, exit and toolbar
 * methods all read walletState back through getPopulatedWallet, so they act only while a populated
 * wallet is shown. The access-token and banner streams, wired on first access to lazyWalletState,
 * trigger reloads, and each subscription made here is added to the view model's disposables.
 */
package com.valraren.tda.components.brarenia.viewmodels

import app.wallet.WalletAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.views.SelectableState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletHeaderUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletManageUIState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletMenuState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletToolbarUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletUIState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.session2.SessionStorage
import app.files.FilePicker
import brarenia.wallet.WalletRepository
import brarenia.wallet.WalletDocumentSource
import app.scheduler.SchedulerProvider
import app.brarenia.BrareNiaBannerScope
import app.brarenia.BrareNiaBannerSource
import app.mapping2.MappingFunction
import brarenia.wallet.DefaultWalletDocumentSource
import core.form.support.SearchDependencies

@StabilityInferred(parameters = 0)
public class BrareNiaWalletViewModel(
    public val schedulerProvider: SchedulerProvider,
    public val brareNiaWalletMapper: WalletDocumentSource,
    public val brareNiaWalletInteractor: WalletRepository,
    public val stateHelper: BrareNiaBannerScope,
    public val routeFactory: RouteNavigator,
    public val fileUtils: FilePicker,
    public val stringProvider: StringProvider,
    public val analytics: WalletAnalytics,
    public val updateSubscriber: BrareNiaBannerSource,
    public val countryProvider: SessionStorage,
    public val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Current wallet screen state: it has no value until the first load posts, it is EmptyWallet
     * when there are no documents, and it is PopulatedWallet otherwise.
     */
    public val walletState: MutableLiveData<BrareNiaWalletUIState> =
        MutableLiveData<BrareNiaWalletUIState>()

    /**
     * Handed to trackSingleState during every load, and set to the generic error by the consumer
     * when a load fails.
     */
    public val errorState: MutableLiveData<UiState> = MutableLiveData<UiState>()

    /**
     * One-off menu requests sent through postMenuState, including those mapped from activity
     * results.
     */
    public val menuEvents: SingleLiveEvent<BrareNiaWalletMenuState> =
        SingleLiveEvent<BrareNiaWalletMenuState>()

    /**
     * Carries a toolbar update after every state post, and the request to navigate back from
     * exitEditMode.
     */
    public val manageEvents: SingleLiveEvent<BrareNiaWalletManageUIState> =
        SingleLiveEvent<BrareNiaWalletManageUIState>()

    /**
     * The string, font, camera and country helpers held by the document source.
     */
    public val searchDependencies: SearchDependencies
        get() = (brareNiaWalletMapper as DefaultWalletDocumentSource).documentMapper

    // Starts observing session and wallet updates on first access, then loads the wallet.
    public val lazyWalletState: MutableLiveData<BrareNiaWalletUIState> by lazy {
        // Every emission of the access token reloads the wallet without a notification, whatever
        // the emitted value is.
        addDisposable(
            countryProvider
                .observeAccessToken()
                .logFlowableErrors(crashlyticsHandler = crashlyticsHandler)
                .applyFlowableSchedulers(schedulerProvider = schedulerProvider)
                .subscribe(BrareNiaWalletConsumer(this, 0))
        )
        // Each banner update reloads the wallet and shows the banner's resolved message string as
        // its notification.
        addDisposable(
            updateSubscriber
                .observe()
                .logObservableErrors(crashlyticsHandler = crashlyticsHandler)
                .applyObservableSchedulers(schedulerProvider = schedulerProvider)
                .subscribe(BrareNiaWalletConsumer(this, 2))
        )
        // The initial load, so the screen gets data even if neither stream emits.
        loadWallet(localMessage = null)
        // The lazy value is walletState itself, so reading lazyWalletState or walletState observes
        // the same LiveData.
        walletState
    }

    /**
     * Deletes by id only. This method does not touch walletState, so the shown list is not updated
     * by this call.
     */
    public fun deleteDocuments(documents : List<BrareNiaWalletDocumentUIModel>): Unit {
        val disposable = brareNiaWalletMapper
            .deleteDocuments(documents.map { it.id })
            .subscribeCompletableWithScheduler(schedulerProvider)
        disposables.add(disposable)
    }

    public fun onDocumentSwiped(document : BrareNiaWalletDocumentUIModel, isEditable : Boolean)
            : Unit {
        // Analytics are recorded only for editable swipes, but the document is deleted in both
        // cases.
        if (isEditable) {
            analytics.contextData = mapOf(
                "swipe_document" to "swipe_document",
                "swipeWalletDoc" to "delete"
            )
            analytics.trackEvent(
                AnalyticsEvents.MoreAnalyticsEvents.swipeTravelWalletDoc
            )
        }
        deleteDocuments(documents = listOf(document))
    }

    /**
     * Returns an empty list when no populated wallet is shown.
     */
    public fun getSelectedDocuments(): List<BrareNiaWalletDocumentUIModel> {
        return walletState.getPopulatedWallet()?.documents?.filter {
            it.manageState == SelectableState.SELECTED
        }.orEmpty()
    }

    /**
     * The navigation icon and its description switch together on hasEditableDocuments: a cross and
     * the edit description while documents can be selected, and a back arrow otherwise.
     */
    public fun buildToolbarModel(): BrareNiaWalletToolbarUIModel {
        val totalSelected = getSelectedDocuments().size
        return BrareNiaWalletToolbarUIModel(
            navigationIcon =
            if (hasEditableDocuments()) com.valraren.tda.R.drawable.ic_cross_white else com.valraren.tda.R.drawable.ic_arrow_back,
            navigationIconDescription =
            if (hasEditableDocuments())
                stringProvider.getString(com.valraren.tda.R.string.travel_safety_screen_navigation_edit) else
                stringProvider.getString(com.valraren.tda.R.string.travel_safety_screen_navigation),
            title = if (!hasEditableDocuments() || totalSelected == 0) {
                // The plain header is used when not in edit mode or when nothing is selected.
                stringProvider.getString(com.valraren.tda.R.string.brarenia_header)
            } else {
                // With 3 documents selected, the escaped placeholder key \[x\] is paired with "3"
                // to fill the selected-count string.
                stringProvider.getStringWithParams(
                    com.valraren.tda.R.string.brarenia_item_selected,
                    "\\[x\\]" to totalSelected.toString()
                )
            }
        )
    }

    /**
     * Only the two request codes below post a menu state. Any other code is ignored.
     */
    public fun onActivityResult(requestCode : Int): Unit {
        when (requestCode) {
            2004 -> {
                postMenuState(BrareNiaWalletMenuState.TakePhoto)
            }
            2001 -> {
                postMenuState(BrareNiaWalletMenuState.SelectDocument)
            }
        }
    }

    /**
     * True only when a populated wallet has at least one document that is not READONLY. SELECTED
     * and EDIT both count.
     */
    public fun hasEditableDocuments(): Boolean {
        return walletState.getPopulatedWallet()?.documents?.let { documents ->
            documents.isNotEmpty() && documents.any {
                it.manageState != SelectableState.READONLY
            }
        } ?: false
    }

    /**
     * Each call starts a new fetch. On success, the documents and header go through
     * postWalletState. On failure, consumer code 1 sets the generic error. localMessage becomes
     * the populated wallet's notification and is dropped when the wallet is empty.
     */
    public fun loadWallet(localMessage : String?): Unit {
        @Suppress("UNCHECKED_CAST")
        val disposable = brareNiaWalletMapper
            .getDocuments()
            .map { documents ->
                // Pairs the documents with the banner header built for the current country.
                MappingFunction(this, 2).apply(documents)
                    as Pair<List<BrareNiaWalletDocumentUIModel>, BrareNiaWalletHeaderUIModel>
            }
            .logSingleErrors(crashlyticsHandler = crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider = schedulerProvider)
            .trackSingleState(errorState)
            .subscribe(
                { (documents, header) ->
                    postWalletState(walletState, documents, header, localMessage)
                },
                BrareNiaWalletConsumer(
                    this,
                    1
                )
            )
        disposables.add(disposable)
    }

    /**
     * Returns false and changes nothing when no populated wallet is shown. Otherwise it returns
     * true after posting the new selection.
     */
    public fun selectDocument(document : BrareNiaWalletDocumentUIModel): Boolean {
        val data : BrareNiaWalletUIState.PopulatedWallet? = walletState.getPopulatedWallet()
        var flag1 : Boolean = false

        if (data != null) {
            // Toggle the tapped document between selected and edit.
            val toggledDocuments : List<BrareNiaWalletDocumentUIModel> = data.documents.map {
                if (it.id == document.id) {
                    it.copy(
                        manageState = if (it.manageState == SelectableState.SELECTED)
                            SelectableState.EDIT
                        else SelectableState.SELECTED
                    )
                } else {
                    it
                }
            }

            // True while at least one document remains selected after the toggle.
            val flag : Boolean = toggledDocuments.any {
                it.manageState == SelectableState.SELECTED
            }

            // Without any selection every document falls back to read-only.
            val updatedDocuments = toggledDocuments.map { it: BrareNiaWalletDocumentUIModel ->
                it
                    .copy(
                        manageState =
                        when (flag) {
                            // While a selection exists, read-only documents become EDIT so that
                            // all of them can be picked. Example: with A and B both READONLY,
                            // tapping A gives A SELECTED and B EDIT. Tapping A again gives A EDIT,
                            // which leaves no selection, so both return to READONLY.
                            true -> if (it.manageState == SelectableState.READONLY)
                                SelectableState.EDIT
                            else it.manageState
                            false -> SelectableState.READONLY
                        }
                    )
            }

            // Passing null clears any notification left from the previous load.
            postWalletState(
                walletState,
                updatedDocuments,
                data.header,
                null
            )
            flag1 = true
        }
        return flag1
    }

    public fun postWalletState(
        data : MutableLiveData<BrareNiaWalletUIState>,
        documents : List<BrareNiaWalletDocumentUIModel>,
        header : BrareNiaWalletHeaderUIModel,
        localMessage : String?
    ): Unit {
        // setValue stores the value at once, so the buildToolbarModel call below reads the state
        // just set. An empty list becomes EmptyWallet, which drops both the header and the
        // message.
        data.setValue(
            when {
                !documents.isNotEmpty() -> BrareNiaWalletUIState.EmptyWallet
                else -> BrareNiaWalletUIState.PopulatedWallet(
                    header = header,
                    documents = documents,
                    notification = localMessage
                )
            }
        )
        manageEvents.setValue(
            BrareNiaWalletManageUIState.UpdateToolbar(
                toolbarUIModel = buildToolbarModel()
            )
        )
    }

    public fun MutableLiveData<BrareNiaWalletUIState>.getPopulatedWallet()
            : BrareNiaWalletUIState.PopulatedWallet? {
        // Null when no value has been set yet, or when the state is EmptyWallet or any other
        // non-populated state.
        return value as? BrareNiaWalletUIState.PopulatedWallet
    }

    /**
     * The toolbar's navigation action. While documents are selectable it drops the selection and
     * returns every document to read-only; otherwise it asks the screen to go back.
     */
    public fun exitEditMode(): Unit {
        val data : BrareNiaWalletUIState.PopulatedWallet? = walletState.getPopulatedWallet()
        // Once this posts every document as READONLY, hasEditableDocuments becomes false, so the
        // next call navigates back.
        if (data != null && hasEditableDocuments()) {
            postWalletState(
                walletState,
                data.documents.map { it.copy(manageState = SelectableState.READONLY) },
                data.header,
                null
            )
        } else {
            manageEvents.setValue(BrareNiaWalletManageUIState.NavigateBack)
        }
    }

    public fun postMenuState(state : BrareNiaWalletMenuState): Unit {
        menuEvents.setValue(state)
    }
}

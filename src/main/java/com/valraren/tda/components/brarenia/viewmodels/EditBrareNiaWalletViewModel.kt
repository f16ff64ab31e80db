/*
 * Loads one wallet document, chosen by the id given at construction, and exposes it as the edit
 * screen's state, reusing the base class's editState and validation helpers.
 */
package com.valraren.tda.components.brarenia.viewmodels

import app.wallet.WalletAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.data.auth.CrashReporter
import brarenia.wallet.WalletRepository
import app.resources.ResourceValues
import app.scheduler.SchedulerProvider

@StabilityInferred(parameters = 0)
public class EditBrareNiaWalletViewModel(
    public val documentId: Int,
    interactor: WalletRepository,
    schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    resourceProvider: ResourceValues,
    analytics: WalletAnalytics,
    public val crashlyticsHandler: CrashReporter
) : BaseEditBrareNiaWalletViewModel(
    interactor,
    schedulerProvider,
    stringProvider,
    resourceProvider,
    analytics
) {

    // Loads the document on first access and publishes it to the edit state.
    private val loadedEditState by lazy {
        // On success, editState holds a Document state. The empty error callback leaves editState
        // unchanged on failure, so observers receive nothing.
        addDisposable(
            interactor
                .getWallet(documentId)
                .map { document -> EditBrareNiaWalletUIState.Document(document) }
                .logSingleErrors(crashlyticsHandler = crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider = schedulerProvider)
                .subscribe({ state -> editState.setValue(state) }, { })
        )
        // The lazy value is the base editState, so a Dismiss set by EditWalletActionRunnable
        // reaches the same observers.
        editState
    }

    public override fun trackScreen() {
        analytics.trackScreenView("travel_wallet_edit_document")
    }

    public override fun observeEditState(): LiveData<EditBrareNiaWalletUIState> {
        // Later calls return the same LiveData without fetching again, so the fetch runs at most
        // once per view model.
        return loadedEditState
    }
}

package com.valraren.tda.components.brarenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.components.brarenia.viewmodels.BaseEditBrareNiaWalletViewModel
import com.valraren.tda.data.auth.CrashReporter
import app.resources.ResourceValues
import app.scheduler.SchedulerProvider
import brarenia.wallet.WalletRepository
import app.wallet.WalletAnalytics

/**
 * Instance for the view model of the travel safety wallet.
 *
 * @property interactor Instance which implements the [WalletRepository] interface.
 * @property analytics Instance of [WalletAnalytics].
 */
class BrareNiaWalletViewModel(
    interactor: WalletRepository,
    schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider,
    resourceProvider: ResourceValues,
    analytics: WalletAnalytics,
    val crashlyticsHandler: CrashReporter
) : BaseEditBrareNiaWalletViewModel(interactor, schedulerProvider, stringProvider, resourceProvider, analytics) {

    /**
     * This is exposed through observeEditState. It must be set on the main thread, because it uses
     * LiveData.value.
     */
    val dismissLiveData = MutableLiveData<EditBrareNiaWalletUIState>()

    override fun observeEditState(): LiveData<EditBrareNiaWalletUIState> {
        return dismissLiveData
    }

    /**
     * This screen name identifies the add-document screen, not the edit screen.
     */
    override fun trackScreen() {
        analytics.trackScreen("travel_wallet_add_document")
    }
}

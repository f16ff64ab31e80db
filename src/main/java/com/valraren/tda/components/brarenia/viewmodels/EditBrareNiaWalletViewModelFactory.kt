/*
 * Creates the edit view model for one document, binding it to the document id and dependencies
 * this factory was built with.
 */
package com.valraren.tda.components.brarenia.viewmodels

import app.wallet.WalletAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.auth.CrashReporter
import brarenia.wallet.WalletRepository
import app.resources.ResourceValues
import app.scheduler.SchedulerProvider

/**
 * Extends NewInstanceFactory but overrides create, so only the edit view model is ever produced.
 */
@StabilityInferred(parameters = 0)
public class EditBrareNiaWalletViewModelFactory(
    public val documentId: Int,
    public val interactor: WalletRepository,
    public val schedulerProvider: SchedulerProvider,
    public val stringProvider: StringProvider,
    public val resourceProvider: ResourceValues,
    public val analytics: WalletAnalytics,
    public val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel or
        // BaseEditBrareNiaWalletViewModel yields this view model too.
        if (modelClass.isAssignableFrom(EditBrareNiaWalletViewModel::class.java)) {
            // Every instance made by one factory edits the same documentId, so a different
            // document needs a new factory.
            return EditBrareNiaWalletViewModel(
                documentId = documentId,
                interactor = interactor,
                schedulerProvider = schedulerProvider,
                stringProvider = stringProvider,
                resourceProvider = resourceProvider,
                analytics = analytics,
                crashlyticsHandler = crashlyticsHandler
            ) as T
        }
        // Thrown for any class that is neither the edit view model nor one of its supertypes.
        throw IllegalArgumentException("Cannot create view model from: $modelClass")
    }
}

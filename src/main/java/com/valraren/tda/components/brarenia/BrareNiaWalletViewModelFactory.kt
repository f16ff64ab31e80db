package com.valraren.tda.components.brarenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.auth.CrashReporter
import app.resources.ResourceValues
import app.scheduler.SchedulerProvider
import brarenia.wallet.WalletRepository
import app.wallet.WalletAnalytics

/**
 * Implementation of [ViewModelProvider.NewInstanceFactory] to produce a [BrareNiaWalletViewModel] instance.
 *
 * @property interactor Instance which implements the [WalletRepository] interface.
 * @property schedulerProvider Instance which implements [SchedulerProvider] interface.
 * @property analytics Instance of [WalletAnalytics].
 * @constructor Returns an instantiated BrareNiaWalletViewModelFactory with the required parameters.
 */
class BrareNiaWalletViewModelFactory(
    private val interactor: WalletRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val resourceProvider: ResourceValues,
    private val analytics: WalletAnalytics,
    private val crashlyticsHandler: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * isAssignableFrom also accepts any supertype of BrareNiaWalletViewModel, such as
     * ViewModel itself.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BrareNiaWalletViewModel::class.java)) {
            // The check above makes T a supertype of BrareNiaWalletViewModel, so this cast
            // cannot fail at runtime.
            @Suppress("UNCHECKED_CAST")
            return BrareNiaWalletViewModel(
                interactor,
                schedulerProvider,
                stringProvider,
                resourceProvider,
                analytics,
                crashlyticsHandler
            ) as T
        }
        // Any other requested class is rejected instead of being created reflectively by
        // NewInstanceFactory.
        throw IllegalArgumentException(
            "${"Cannot create view model from: "}$modelClass"
        )
    }
}

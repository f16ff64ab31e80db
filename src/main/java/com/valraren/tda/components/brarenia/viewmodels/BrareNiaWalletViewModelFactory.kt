/*
 * Builds BrareNiaWalletViewModel for the lifecycle ViewModelProvider, passing through the
 * dependencies this factory was constructed with. The crash reporter is not a constructor
 * parameter: it is fetched from CrashReporterProvider on each create call. The banner source is
 * the shared relay. A request for any class the wallet view model cannot be assigned to fails with
 * IllegalArgumentException.
 */
package com.valraren.tda.components.brarenia.viewmodels

import app.wallet.WalletAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporterProvider
import app.session2.SessionStorage
import app.files.FilePicker
import brarenia.wallet.WalletRepository
import brarenia.wallet.WalletDocumentSource
import app.scheduler.SchedulerProvider
import app.brarenia.BrareNiaBannerRelay
import app.brarenia.BrareNiaBannerScope
import app.brarenia.BrareNiaBannerSource

@StabilityInferred(parameters = 0)
public class BrareNiaWalletViewModelFactory(
    public val schedulerProvider: SchedulerProvider,
    public val brareNiaWalletMapper: WalletDocumentSource,
    public val brareNiaWalletInteractor : WalletRepository,
    public val stateHelper : BrareNiaBannerScope,
    public val routeFactory : RouteNavigator,
    public val fileUtils : FilePicker,
    public val stringProvider : StringProvider,
    public val analytics: WalletAnalytics,
    public val countryProvider : SessionStorage
) : ViewModelProvider.Factory {

    /**
     * Every view model from this factory gets the same BrareNiaBannerRelay, so they all
     * subscribe to one shared source.
     */
    public val updateSubscriber : BrareNiaBannerSource = BrareNiaBannerRelay

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself yields the
        // wallet view model.
        if (modelClass.isAssignableFrom(BrareNiaWalletViewModel::class.java)) {
            // The unchecked cast holds because the class check above proves the new instance fits
            // T.
            return BrareNiaWalletViewModel(
                schedulerProvider = schedulerProvider,
                brareNiaWalletMapper = brareNiaWalletMapper,
                brareNiaWalletInteractor = brareNiaWalletInteractor,
                stateHelper = stateHelper,
                routeFactory = routeFactory,
                fileUtils = fileUtils,
                stringProvider = stringProvider,
                analytics = analytics,
                updateSubscriber = updateSubscriber,
                countryProvider = countryProvider,
                crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            ) as T
        }
        // Reached for any other class, including unrelated ViewModel subclasses.
        throw java.lang.IllegalArgumentException("Can not create view model for: $modelClass")
    }
}

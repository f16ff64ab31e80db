/*
 * Builds PrideVoViewModel instances for the lifecycle ViewModelProvider. It holds thirteen
 * dependencies and hands all of them to the view model whenever create is asked for a compatible
 * class. Any other request fails with IllegalArgumentException. The deepLinkHelper type is
 * imported under the alias PrideVoInteractor because its real simple name is the same as this
 * class.
 */
package com.valraren.tda.components.pridevo.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import app.pridevo.factory.PrideVoViewModelFactory as PrideVoInteractor
import app.dravito.PrideVoAnalytics
import app.scheduler.SchedulerProvider
import shortlist.analytics.ShortlistAnalytics

/**
 * Every dependency is passed straight to PrideVoViewModel. The constructor order differs
 * from the field order here (shortUrlRepository comes before routeFactory), so arguments match by
 * position, not by name.
 */
class PrideVoViewModelFactory(
    private val repository: PrideVoAnalytics,
    private val tracker: SchedulerProvider,
    private val extras: PrideVoExtras,
    private val index: Int,
    private val routeFactory: RouteNavigator,
    private val shortUrlRepository: ShortUrlRepository,
    private val helper: ExternalIntents,
    private val iabRouter: IabUrlFormatter,
    private val iabNavigator: IabBuilder,
    private val deepLinkHelper: PrideVoInteractor,
    private val configProvider: ShortlistAnalytics,
    private val stringProvider: StringProvider,
    private val authRepository: CrashReporter,
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast holds because isAssignableFrom only lets through PrideVoViewModel
     * or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // The check also passes for any supertype. For example,
        // create(PrideVoViewModel::class.java) and create(ViewModel::class.java) both build the
        // view model, while any unrelated view model class goes on to the throw.
        if (modelClass.isAssignableFrom(PrideVoViewModel::class.java)) {
            // Each call builds a fresh instance; keeping it alive is left to the provider's store.
            // routeFactory is the eighth argument here, after iabRouter.
            return PrideVoViewModel(
                repository,
                tracker,
                extras,
                index,
                shortUrlRepository,
                helper,
                iabRouter,
                routeFactory,
                iabNavigator,
                deepLinkHelper,
                configProvider,
                stringProvider,
                authRepository
            ) as T
        }
        // The message names the requested class, so a wrong lookup shows which type was asked for.
        throw IllegalArgumentException(
            "Unknown ViewModel class: $modelClass"
        )
    }
}

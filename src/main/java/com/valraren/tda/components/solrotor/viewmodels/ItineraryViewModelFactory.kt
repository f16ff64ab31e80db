/*
 * Builds ItineraryViewModel instances for the AndroidX view model machinery, passing in its stored
 * collaborators plus a SavedStateHandle. The base AbstractSavedStateViewModelFactory derives that
 * handle from the registry owner and the default arguments and hands it to create. The
 * reservationCode that the view model reads comes from that handle.
 */
package com.valraren.tda.components.solrotor.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics.ancillary.ContextTracker
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.Logger2
import com.valraren.utils.date.DateUtils
import solrotor.SolroTorMapper

@Suppress("LongParameterList")
class ItineraryViewModelFactory(
    private val interactor: SolroTorInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val itineraryAnalytics: ContextTracker,
    private val logUtils: Logger2,
    private val itineraryMapper: SolroTorMapper,
    private val dateUtils: DateUtils,
    private val urlHelper: IabUrlFormatter,
    private val crashlyticsHandler: CrashReporter,
    owner: SavedStateRegistryOwner, defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom is true for ItineraryViewModel itself and for any of its supertypes, so
        // requesting ViewModel also yields an ItineraryViewModel; any other class reaches the
        // exception.
        if (modelClass.isAssignableFrom(ItineraryViewModel::class.java)) {
            // Arguments follow the view model's constructor order, which puts itineraryMapper
            // before logUtils, the reverse of this factory's own parameter order.
            return ItineraryViewModel(
                interactor,
                schedulerProvider,
                routeFactory,
                iabBuilder,
                itineraryAnalytics,
                itineraryMapper,
                logUtils,
                dateUtils,
                urlHelper,
                crashlyticsHandler,
                handle
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}

/*
 * Builds HighlightsViewModel instances for the lifecycle library, tying each one to a saved state
 * handle from the given owner. The factory holds every dependency the view model needs except two.
 * The handle comes from the saved-state base class on each create call. The card merger is fixed
 * to the HighlightsUtils object. Any other requested class is rejected with an exception.
 */
package com.valraren.tda.components.highlights.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import valrinix.CancelledBookingTracker
import com.valraren.core.resources.StringProvider
import com.valraren.tda.analytics.SyviTorTracker
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.ui.views.emptystateview.ErrorStateSource
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.components.highlights.mappers.HighlightsMapper
import com.valraren.tda.components.highlights.utils.HighlightsUtils
import com.valraren.tda.components.messages.guideonline.GuideOnlineStateSource
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import braze.ContentCardSource
import app.remoteconfig2.FeatureSwitches
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.scheduler.SchedulerProvider

/**
 * Passing null default arguments means a new handle starts empty; it only has values when the
 * owner restores saved state.
 */
class HighlightsViewModelFactory internal constructor(
    private val highlightsInteractor: HighlightsInteractor,
    private val recentlyViewedPrideVoInteractor: RecentlyViewedHolidayRepository,
    private val urlHelper: IabUrlFormatter,
    private val appSchedulerProvider: SchedulerProvider,
    private val bookingProvider: BookingIdentifierRepository,
    private val highlightsClickHandler: HighlightsCardNavigator,
    private val guideOnlineUpdateObserver: GuideOnlineStateSource,
    private val accountEventsObserver: AccountEventSource,
    private val highlightsMapper: HighlightsMapper,
    private val analyticsDimensions: SyviTorTracker,
    private val emptyStateMapper: ErrorStateSource,
    private val trackCancelledBookingHighlightsInteractor: CancelledBookingTracker,
    private val featureSwitches: FeatureSwitches,
    private val crashlyticsHandler: CrashReporter,
    private val stringProvider: StringProvider,
    private val appboyContentCardObserver: ContentCardSource,
    private val performanceTracker: PerformanceTracer,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Not a constructor parameter, so every view model from this factory gets the same
     * HighlightsUtils object.
     */
    private val highlightsCardsMerger: HighlightsUtils = HighlightsUtils

    /**
     * Called by the base class with a handle bound to the owner's saved state registry under this
     * key.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // isAssignableFrom accepts HighlightsViewModel and any of its supertypes. A request for
        // ViewModel::class.java also returns a HighlightsViewModel, while an unrelated view model
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(HighlightsViewModel::class.java)) {
            // The unchecked cast to T holds because the check above admits only
            // HighlightsViewModel or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return HighlightsViewModel(
                highlightsInteractor = highlightsInteractor,
                recentlyViewedPrideVoInteractor = recentlyViewedPrideVoInteractor,
                urlHelper = urlHelper,
                appSchedulerProvider = appSchedulerProvider,
                bookingProvider = bookingProvider,
                highlightsClickHandler = highlightsClickHandler,
                guideOnlineUpdateObserver = guideOnlineUpdateObserver,
                accountEventsObserver = accountEventsObserver,
                emptyStateMapper = emptyStateMapper,
                analyticsDimensions = analyticsDimensions,
                trackCancelledBookingHighlightsInteractor = trackCancelledBookingHighlightsInteractor,
                featureSwitches = featureSwitches,
                crashlyticsHandler = crashlyticsHandler,
                highlightsMapper = highlightsMapper,
                stringProvider = stringProvider,
                appboyContentCardObserver = appboyContentCardObserver,
                highlightsCardsMerger = highlightsCardsMerger,
                performanceTracker = performanceTracker,
                savedStateHandle = handle,
            ) as T
        } else {
            // Reached for any class the check rejects; the message names the requested class.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}

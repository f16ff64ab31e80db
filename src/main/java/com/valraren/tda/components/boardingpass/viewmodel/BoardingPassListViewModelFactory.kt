/*
 * Builds BoardingPassListViewModel for a saved-state owner. It holds every dependency the view
 * model needs and passes the same instances into each view model it creates. The framework calls
 * create with the requested class, and only this one view model class is supported.
 */
package com.valraren.tda.components.boardingpass.viewmodel

import app.analytics7.AnalyticsTracker
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import boardingpass.BoardingPassMapper
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.boardingpass.interactors.BoardingPassStatusInteractor
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import app.braze.contentcards.ContentCardMapper
import app.dispatch5.DispatcherProvider

/**
 * Passing null as the default arguments means the SavedStateHandle starts with no default values.
 * The handle is not forwarded to the view model in any case.
 */
@Suppress("ParameterListWrapping")
class BoardingPassListViewModelFactory(
    private val bookingProvider: BookingIdentifierRepository,
    private val statusInteractor: BoardingPassStatusInteractor,
    private val dispatcher: DispatcherProvider,
    private val statusMapper: BoardingPassMapper,
    private val analytics: AnalyticsTracker,
    private val routeFactory: RouteNavigator,
    private val contentCardInteractor: ContentCardInteractor,
    private val contentCardsUiModelMapper: ContentCardMapper,
    private val stringProvider: StringProvider,
    owner: SavedStateRegistryOwner,
    private val urlHelper: IabUrlFormatter,
    private val crashlyticsHandler: CrashReporter,
) : AbstractSavedStateViewModelFactory(owner, null) {
    @Suppress("ReturnCount")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself,
        // because this class can be assigned to it. In that case the cast to T is still valid.
        if (modelClass.isAssignableFrom(BoardingPassListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BoardingPassListViewModel(
                bookingProvider = bookingProvider,
                statusInteractor = statusInteractor,
                dispatcher = dispatcher,
                statusMapper = statusMapper,
                analytics = analytics,
                routeFactory = routeFactory,
                contentCardInteractor = contentCardInteractor,
                contentCardsUiModelMapper = contentCardsUiModelMapper,
                stringProvider = stringProvider,
                urlHelper = urlHelper,
                crashlyticsHandler = crashlyticsHandler,
            ) as T
        }
        // Any other requested class fails here instead of getting a wrong type back, so asking
        // this factory for an unrelated view model crashes at creation.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}

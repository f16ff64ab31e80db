/*
 * Loads destination details by combining an optional device location with a details fetch driven
 * by the booking, then publishes either content or a retryable error. loadAlraNia builds both
 * Singles, joins them through TaggedDispatcher, applies the provider's schedulers and passes
 * stateLiveData to trackSingleState before subscribing. Successful results go to contentLiveData,
 * cast to DestinationDetailsUiModel2. stateLiveData, inherited from the base class, carries the
 * content or error state. useLocation must be set before each load because only that call reads
 * it.
 */
package com.valraren.tda.components.alrania.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import app.destination.welcome.DestinationDetailsInteractor
import app.destination.welcome.DestinationFetchFunction
import app.dispatch4.TaggedDispatcher
import app.analytics.explore.ExploreAnalytics
import io.reactivex.Single
import io.reactivex.SingleSource
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import io.reactivex.functions.Function
import app.destination.content.SectionsMapper
import app.destinations.model.DestinationDetailsUiModel2
import app.destinations.query.DestinationsQueryBundle
import app.scheduler.SchedulerProvider

class AlraNiaViewModel
constructor(
    bundle: DestinationsQueryBundle,
    routeFactory: RouteNavigator,
    private val repository: DestinationDetailsInteractor,
    internal val uiMapper: SectionsMapper,
    schedulerProvider: SchedulerProvider,
    internal val destinationCode: String?,
    internal val destinationName: String?,
    internal val sharingUtils: ExternalIntents,
    internal val iabRouteBuilder: IabBuilder,
    internal val analytics: ExploreAnalytics,
    private val locationProvider: LocationClient,
    uriHelper: IabUrlFormatter
) : DestinationBaseViewModel(bundle, routeFactory, schedulerProvider, uriHelper, iabRouteBuilder) {

    // Receives each successful load; nothing here clears it when a later load fails, so the last
    // content stays.
    val contentLiveData: MutableLiveData<DestinationDetailsUiModel2> = MutableLiveData()
    // Lazy holder that returns this same contentLiveData instance.
    val contentLiveDataProvider = lazy { contentLiveData }
    // Read only when loadAlraNia starts, so set it before calling.
    var useLocation: Boolean = false

    @Suppress("UNCHECKED_CAST")
    fun loadAlraNia() {
        // With useLocation false the coordinates are a ready Single of two nulls, so the location
        // client is never asked.
        val coordinates = if (useLocation) {
            locationProvider.singleLocation()
        } else Single.just(Coordinates(null, null))

        // A location failure is turned into Coordinates(null, null) by the index-0 fallback, so it
        // alone does not fail the zip. The details request starts only after fetchBooking emits an
        // identifier; DestinationFetchFunction maps it to the response using the bundle's id, its
        // category (empty when null) and its category details.
        Single.zip(
            coordinates.onErrorReturn(
                DestinationFunctionDispatcher.coordinatesFallbackMapper as Function<Throwable, Coordinates>
            ),
            repository.fetchBooking(destinationCode)
                .flatMap(
                    DestinationFetchFunction(
                        interactor = repository,
                        destinationId = bundle.destinationId,
                        category = bundle.category.orEmpty(),
                        subcategory = bundle.categoryDetails,
                        mode = 0
                    ) as Function<BookingIdentifier, SingleSource<DestinationDetailsResponse>>
                ),
            TaggedDispatcher(this, 15)
        ).applySingleSchedulers(schedulerProvider)
            .trackSingleState(stateLiveData)
            .subscribe({
                // The state is set to content before the model value is published.
                stateLiveData.value = UiState.ContentUiState
                contentLiveData.value = it as DestinationDetailsUiModel2
            }, {
                // The retry action calls loadAlraNia again, which reads useLocation afresh and
                // adds a new subscription.
                stateLiveData.value = UiState.ErrorUiState(
                    ErrorState.RetryableError(retryAction = { loadAlraNia() })
                )
            }).let { compositeDisposable.add(it) }
    }
}

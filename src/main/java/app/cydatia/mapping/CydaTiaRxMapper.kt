/*
 * Stores and fetches the selected booking, fans a booking out into dashboard data, and maps the
 * intermediate results, all through one class. Each step is a new CydaTiaRxMapper over the same
 * CydaTiaDependencies with a different index. The identifier step fetches the booking and calls
 * accept with indexes 0 and 1 as side effects. Step 0 of apply turns a booking into widgets, trip
 * details and an onboarding flag, and steps 1 to 3 map what those sources return. Inputs and
 * outputs are typed Any, so each step casts its input, and a wrong type fails at run time with
 * ClassCastException.
 */
package app.cydatia.mapping

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsRequest
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import com.valraren.tda.components.cydatia.models.ui.CydaTiaWidgetsModelsWrapper
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselUiModel
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCompactUiModel
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetLongContentUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.utils.date.TuiDateFormat
import functions.ActionConsumer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Shared consumer/function for the trip dashboard streams; [caseIndex] selects the step.
 */
class CydaTiaRxMapper(
    private val owner: CydaTiaDependencies,
    private val caseIndex: Int
) : ActionConsumer<Any>, Function<Any, Any> {
    /**
     * accept reads caseIndex differently from apply: 0 is the tracking side effect and every other
     * index publishes guide online data. An instance built with 1 therefore maps widgets in apply
     * but publishes guide online data in accept.
     */
    override fun accept(data: Any?) {
        when (caseIndex) {
            // Tracks the selected booking
            0 -> {
                // A null booking passes the nullable cast and is ignored; a value that is not a
                // booking throws ClassCastException.
                val booking = data as Booking?
                booking?.let {
                    // Sends a "tda_selectbooking" event with the booking's own attributes. In the
                    // identifier step this runs through doOnSuccess, before the fetched booking
                    // reaches downstream.
                    owner.brazeBookingTracker.brazePushUtils.logEvent("tda_selectbooking", it.brazeAttributes)
                }
            }
            // Publishes the booking's guide online data
            else -> {
                // Only bookings that carry guide online data reach the handler; others leave it
                // untouched.
                val booking = data as Booking?
                booking?.guideOnline?.let { owner.guideOnlineUpdateObservable.handle(it) }
            }
        }
    }

    /**
     * Builds the value for the step chosen by caseIndex. Only index 0 and the default branch
     * return Rx types; the others return plain values for use inside map.
     */
    override fun apply(data: Any): Any {
        return when (caseIndex) {
            // Booking -> merged stream of widgets, trip details and onboarding flag
            0 -> {
                val bookingData = data as Booking
                // A booking without a reservation code throws NullPointerException here, before
                // any request is built. The code is both the widgets request key and the cache key
                // below.
                val reservationCode = bookingData.reservationCode!!
                // Both dates use the same FORMAT_DATE pattern, so the widgets request carries them
                // in one format.
                val startDate = owner.dateUtils.formatWithPattern(bookingData.startDate, TuiDateFormat.FORMAT_DATE)
                val endDate = owner.dateUtils.formatWithPattern(bookingData.endDate, TuiDateFormat.FORMAT_DATE)
                // Only the first accommodation is used. A booking with no product details or no
                // accommodations sends a null hotel id and name.
                val hotelId = bookingData.productDetails?.accommodations?.firstOrNull()?.hotelId
                val hotelName = bookingData.productDetails?.accommodations?.firstOrNull()?.name
                // Empty when the booking has no error details. The same status is passed to both
                // cache fallbacks.
                val bookingStatus = bookingData.error?.errorDetails?.bookingStatus.orEmpty()

                val widgetsRepository = owner.cydaTiaWidgetsRepository
                val request = CydaTiaWidgetsRequest(
                    widgetsRepository.countryProvider.getCountry(),
                    reservationCode,
                    startDate,
                    endDate,
                    hotelId,
                    hotelName
                )
                // Network first: a successful response is cached under the reservation code and
                // then mapped by step 1. On a network failure, the cached widgets for this booking
                // are used instead. Any error still left, from the fallback or the mapping, is
                // emitted as the Throwable itself rather than failing the stream. Subscribers
                // therefore see either a CydaTiaWidgetsModelsWrapper or a Throwable.
                val widgets = widgetsRepository.networkApi.getCydaTiaWidgets(request)
                    .doOnSuccess { response -> widgetsRepository.cacheWidgets(reservationCode, response) }
                    .onErrorResumeNext { error: Throwable -> widgetsRepository.getCachedWidgets(bookingStatus, reservationCode, error) }
                    .map(CydaTiaRxMapper(owner, 1))
                    .onErrorReturn { error -> error }

                val cydaTiaRepository = owner.cydaTiaRepository
                // Waits for both the trip details and the trip screen's notification opt-in
                // status, then combines them with the booking into one tile model. The trip
                // details follow the same cache-then-fallback pattern as the widgets. No error
                // handler is attached here, so a failure in either source fails this Single and,
                // with it, the merged stream.
                val tripDetails = Single.zip(
                    cydaTiaRepository.getTripDetails(reservationCode, bookingStatus)
                        .doOnSuccess { response -> cydaTiaRepository.cacheTripDetails(reservationCode, response) }
                        .onErrorResumeNext { error: Throwable ->
                            cydaTiaRepository.getCachedTripDetails(bookingStatus, reservationCode, error)
                        },
                    owner.notificationBannerHandler.fetchOptInStatus(
                        NotificationOptInEntity.ScreenId.TRIP,
                        owner.zeroTimestampPredicate
                    ),
                    BiFunction<Any, Any, Any> { trip, notificationBanner ->
                        owner.tripTileMapper.mapTrip(bookingData, trip, notificationBanner)
                    }
                )

                val onBoardingStore = owner.onBoardingStore
                // The onboarding preference is read once when apply runs, not when the stream is
                // subscribed. Step 2 filters the stored package names, step 3 turns the pair into
                // the flag, and any error becomes false.
                val showOnboarding = Single.zip(
                    owner.bookingDetailsRepository.gardaDao.getPackageTypes()
                        .map(CydaTiaRxMapper(owner, 2)),
                    Single.just(
                        onBoardingStore.getPreferences(onBoardingStore.context)
                            .getBoolean("has_shown_trips_dashboard_onboarding", false)
                    ),
                    BiFunction<Any, Boolean, Pair<Any, Boolean>> { packageTypes, hasShown ->
                        Pair(packageTypes, hasShown)
                    }
                ).map(CydaTiaRxMapper(owner, 3)).onErrorReturnItem(false)

                // The three results arrive as separate items in the order they complete, not in
                // argument order. Consumers must tell them apart by type: a widgets wrapper or
                // Throwable, a trip tile model, or a Boolean.
                Single.merge(widgets, tripDetails, showOnboarding)
            }
            // Widgets response -> UI models, compact widgets before carousels within each section
            1 -> {
                val cydaTiaWidgetsResponse = data as CydaTiaWidgetsResponse
                // Sections are flattened in response order, and an absent widget list counts as
                // empty. Example: a section with one compact, one long content and two small
                // carousel widgets yields compact, long content, small, small.
                val widgetModels = cydaTiaWidgetsResponse.sections.flatMap { section ->
                    val floatingMessageList = section.widgets.compact?.map {
                        CydaTiaWidgetCompactUiModel(
                            widgetId = it.id,
                            sectionId = section.id,
                            title = owner.tripTileMapper.stringProvider.getString(it.title),
                            subTitle = it.subTitle?.let { it1 ->
                                owner.tripTileMapper.stringProvider.getString(it1)
                            },
                            icon = it.icon,
                            iconUrl = it.iconURL,
                        )
                    } ?: emptyList()
                    val largeCarouselList = section.widgets.largeCarousel?.map {
                        // Large and small carousels build the same model type and differ only in
                        // the number passed before the items. Item titles are passed through as
                        // given, while widget titles go through the string provider.
                        CydaTiaWidgetCarouselUiModel(
                            it.id,
                            section.id,
                            owner.tripTileMapper.stringProvider.getString(it.title),
                            7,
                            it.items.map { item ->
                                CydaTiaWidgetCarouselItemUiModel(
                                    title = item.title,
                                    image = item.image,
                                    target = item.target
                                )
                            }
                        )
                    } ?: emptyList()
                    val longContentList = section.widgets.longContent?.map {
                        CydaTiaWidgetLongContentUiModel(
                            widgetId = it.id,
                            sectionId = section.id,
                            title = owner.tripTileMapper.stringProvider.getString(it.title),
                            subTitle = it.subTitle?.let { it1 ->
                                owner.tripTileMapper.stringProvider.getString(it1)
                            },
                            icon = it.icon,
                            iconUrl = it.iconURL,
                        )
                    } ?: emptyList()
                    val smallCarouselList = section.widgets.smallCarousel?.map {
                        CydaTiaWidgetCarouselUiModel(
                            it.id,
                            section.id,
                            owner.tripTileMapper.stringProvider.getString(it.title),
                            6,
                            it.items.map { item ->
                                CydaTiaWidgetCarouselItemUiModel(
                                    title = item.title,
                                    image = item.image,
                                    target = item.target
                                )
                            }
                        )
                    } ?: emptyList()
                    // Within a section, the order is compact, long content, small carousel, then
                    // large carousel; changing this concatenation reorders the emitted list.
                    floatingMessageList + longContentList + smallCarouselList + largeCarouselList
                }
                return CydaTiaWidgetsModelsWrapper(widgetModels)
            }
            // Package type names -> known package types
            2 -> {
                // Unchecked cast: element types are not verified, so a list holding non-strings
                // would fail only when an element is used.
                val nameList = data as List<String>
                val packageTypeMapper = owner.packageTypeMapper
                val result = arrayListOf<PackageType>()

                // The labelled return skips to the next name when toPackageType gives null, so
                // unknown names are dropped and order is kept. For example, two names whose second
                // is unknown yield a one-element list.
                nameList.forEach strings@{
                    result.add(packageTypeMapper.toPackageType(it) ?: return@strings)
                }
                return result
            }
            // Whether the trip dashboard onboarding should be shown
            3 -> {
                // Expects the pair built by the zip in step 0, which holds the result of step 2
                // and the stored preference.
                val (packageTypes, hasShownTripsDashboardOnboarding) = data as Pair<List<PackageType>, Boolean>
                val notificationOptInMapper = owner.notificationOptInMapper
                // Example: with the preference false and one of the booking's package types also
                // among the mapper's package types, the result is true. Once the preference is
                // true, the result is false whatever the types are. With no overlapping type, it
                // is also false.
                return !hasShownTripsDashboardOnboarding &&
                    (notificationOptInMapper.packageTypes intersect packageTypes).isNotEmpty()
            }
            // Booking identifier -> stored identifier and fetched booking
            else -> {
                val bookingIdentifier = data as BookingIdentifier
                // fromAction defers the update until subscription, and andThen starts the fetch
                // only after the update finishes, so the current booking is stored before the
                // request; if the update throws, no fetch is made. On success, the tracking event
                // fires before downstream delivery. Guide online data is published after
                // downstream has received the booking.
                return Completable.fromAction { owner.authConfigHolder.config.updateCurrentBooking(bookingIdentifier, false) }
                    .andThen(
                        owner.bookingDetailsRepository.fetchBooking(
                            bookingIdentifier.bookingReference,
                            bookingIdentifier.reservationCode
                        )
                    )
                    .doOnSuccess(CydaTiaRxMapper(owner, 0))
                    .doAfterSuccess(CydaTiaRxMapper(owner, 1))
            }
        }
    }
}

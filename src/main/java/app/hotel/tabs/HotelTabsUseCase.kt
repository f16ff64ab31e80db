/*
 * Loads a booking and its hotel service data and turns them into the tab map for one
 * accommodation. The booking identifier comes from BookingRetriever.fetchBooking and the full
 * booking from BookingDetailsRepository. The service level and welcome data come from
 * HotelServiceLevelRepository, and check-in availability is read from HotelCheckInRepository as
 * each result arrives. formatStartDate and findHotelId look up the accommodation by serviceId to
 * build that request.
 */
package app.hotel.tabs

import app.checkin.AccommodationTextFactory
import app.checkin.HotelTabMapper
import app.remoteconfig2.FeatureSwitches
import app.hotel.servicelevel2.HotelServiceLevelRepository
import checkin3.HotelCheckInRepository
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Extends BookingRetriever, whose fetchBooking supplies the BookingIdentifier that
 * getHotelServiceLevel starts from.
 */
class HotelTabsUseCase(
    accountRepository: SettingsRepository,
    private val bookingRepository: BookingDetailsRepository,
    private val tabResources: AccommodationTextFactory,
    private val serviceLevelMapper: HotelTabMapper,
    private val accommodationUtils: AccommodationUtils,
    private val stateHolder: HotelCheckInRepository,
    private val dateUtils: DateUtils,
    private val welcomeConfig: FeatureSwitches,
    private val hotelServiceLevelRepository: HotelServiceLevelRepository,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(
    bookingIdentifierRepository
) {

    /**
     * Emits the tab map for the accommodation matching serviceId. Errors from the booking fetch,
     * the service-level request or tab building become an empty map, but a failure of the
     * identifier lookup itself is not caught here.
     */
    fun getHotelServiceLevel(
        serviceId: String,
        reservationCode: String? = null
    ): Flowable<Map<TabUiModel, Any>> {
        // Welcome content is requested only when the feature switch is on and the matched
        // accommodation has at least one info section. A missing accommodation counts as having
        // none.
        return fetchBooking(reservationCode)
            .toFlowable()
            .flatMap { bookingIdentifier ->
                bookingRepository
                    .fetchBooking(bookingIdentifier.bookingReference, bookingIdentifier.reservationCode)
                    .toFlowable()
                    .flatMap { booking ->
                        hotelServiceLevelRepository.getHotelServiceServiceLevel(
                            reservationCode = bookingIdentifier.reservationCode,
                            hotelId = findHotelId(booking, serviceId),
                            startDate = formatStartDate(booking, serviceId),
                            shouldLoadTuiAppWelcome = welcomeConfig.enableWelcomeTuiApp
                            && accommodationUtils.getAccommodationByItemId(booking, serviceId)?.infoSections?.isNotEmpty() == true,
                        ).map {

                            // checkInAvailability.value is read once per service-level emission,
                            // so later changes to it alone produce no new tabs. The pair's first
                            // and second are the service level and welcome wrappers.
                            HotelTabDataSources(
                                booking,
                                stateHolder.checkInAvailability.value,
                                it.first,
                                it.second,
                            )
                        }
                    }
                    .map { sources ->
                        buildHotelTabList(
                            sources.booking,
                            sources.hotelCheckInAvailability,
                            sources.hotelServiceLevel,
                            sources.hotelTuiWelcome,
                            serviceId,
                            tabResources,
                            serviceLevelMapper,
                            accommodationUtils
                        )
                    }
                    .onErrorReturn { emptyMap() }
            }
    }

    /**
     * The first accommodation of the identified booking. A booking without accommodations fails
     * with NoSuchElementException.
     */
    fun getAccommodation(bookingIdentifier: BookingIdentifier): Single<Accommodation> =
        bookingRepository
            .fetchBooking(bookingIdentifier.bookingReference, bookingIdentifier.reservationCode)
            .map { booking ->
                booking.productDetails?.accommodations?.firstOrNull()
                    ?: throw NoSuchElementException("The booking has no accommodation")
            }

    /**
     * Returns the matched accommodation's start date in FORMAT_DATE, or an empty string when no
     * accommodation matches serviceId.
     */
    fun formatStartDate(
        it: Booking,
        serviceId: String
    ) = (accommodationUtils.getAccommodationByItemId(
        it,
        serviceId
    ))?.let { dateUtils.formatWithPattern(
        it.startDate,
        TuiDateFormat.FORMAT_DATE
    ) } ?: ""

    /**
     * Null when no accommodation matches serviceId; the result goes unchanged into the
     * service-level request as hotelId.
     */
    fun findHotelId(
        it: Booking,
        serviceId: String
    ) = (accommodationUtils.getAccommodationByItemId(it, serviceId))?.hotelId
}

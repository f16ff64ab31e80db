/*
 * Gathers the bookings to be associated with a user account, running on the IO dispatcher. Holiday
 * bookings come from the local Garda table. Each one gets an additionalInfo value read from the
 * auth store's cookies for its reservation code and a reformatted departure date. Excursion
 * bookings come from the booked-excursion repository and are turned into models by
 * ExcursionBookingMapper. The result is the holiday list followed by the excursion list, or an
 * empty list for USER_CENTRIC markets.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

import app.auth.AuthStore
import app.dispatch5.DispatcherProvider
import com.valraren.core.market.MarketConfig
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.booking.BookingAssociationMethod
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * This class is responsible for collecting all the bookings to be migrated
 * This class will collect customer holiday and excursion bookings
 */
class BookingsCollector(
    private val marketProvider: MarketConfig,
    private val gardaDao: GardaDao,
    private val dateHelper: DateUtils,
    private val excursionRepository: BookedExcursionRepository,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Both collaborators are fixed singleton objects rather than constructor parameters, so they
     * cannot be swapped through the constructor.
     */
    private val bookingMetadataSource: AuthStore = AuthManagerImpl
    private val excursionMapper: ExcursionBookingMapper = ExcursionBookingMapper

    /**
     * get all bookings to migrate
     *
     * @return list of bookings
     */
    suspend fun getBookingsToMigrate(): List<AssociateBookingModel> = withContext(dispatcherProvider.ioDispatcher()) {
        // USER_CENTRIC counts as the anonymous case: nothing is migrated, and neither data source
        // is queried.
        val isAnonymous = marketProvider.accountType == AccountType.USER_CENTRIC
        if (isAnonymous) return@withContext emptyList()

        // The RxJava 2 source is awaited here. Each stored booking becomes one model whose
        // bookingReference and bookingId are both its reservation code.
        val holidayBookings = gardaDao.getAllBookings().await().map { booking ->
            val jsonObj = bookingMetadataSource.getCookies(booking.reservationCode)
            // If no cookie data exists for the code, or it has no additionalInfo entry, an empty
            // string is sent instead.
            val cookieClientAdditionalInfo = jsonObj?.get(
                "additionalInfo"
            ) ?: ""
            AssociateBookingModel(
                bookingReference = booking.reservationCode,
                associateBookingRequestBody = AssociateBookingRequest(
                    bookingId = booking.reservationCode,
                    additionalInfo = cookieClientAdditionalInfo,
                    associationMethod = BookingAssociationMethod.AUTOMATIC.name,
                    departureDate = booking.startDate
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            // An empty start date yields a null departureDate without a conversion
                            // attempt; otherwise the zone timestamp is rewritten as a plain date.
                            dateHelper.convertFormatLocale(
                                dateString = it,
                                from_format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP,
                                to_format = TuiDateFormat.FORMAT_DATE
                            )
                        }
                )
            )
        }

        // Excursions are grouped by resolved association name and only the first of each group is
        // kept. For example, two MUS excursions with order UUID "A" plus one with a blank UUID and
        // reference "R" give two models. All non-MUS excursions resolve to "", so they share one
        // group and only one of them survives.
        val excursionBookings = excursionRepository.getBookedExcursions().await()
            .groupBy { excursion -> excursionMapper.resolveAssociationName(excursion) }
            .values
            .mapNotNull { it.firstOrNull() }
            .map { excursion -> excursionMapper.toAssociateBookingModel(excursion) }

        // Holiday models come first, then excursion models.
        holidayBookings + excursionBookings
    }
}

package app.dispatch6

import app.ancillary.mapping.AncillaryRepository
import app.booking.garda.GardaBookingRepository
import app.changepassword.ChangePasswordViewModel
import app.elsaza.BraneRixFlightOptionUiResponseContainer
import booking.BookingInteractor
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.jalbelia.flights.viewmodels.BraneRixStopoverViewModel
import com.valraren.tda.data.models.api.booking.documents
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import io.reactivex.functions.Consumer

/**
 * Consumers of the app that capture a target and one more value (mostly a reservation code),
 * which R8 had merged into one library class (Brightcove offline b_2). [kind] selects the
 * consumer run against [target] with [argument].
 */
class ReservationDataConsumer(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Consumer<Any> {

    /**
     * A kind paired with a target of another type throws ClassCastException. The booking updates
     * do nothing when no booking is stored under the reservation code.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // Changing the password failed; argument is the new password, which is not kept.
            4 -> (target as ChangePasswordViewModel).setState(UiState.ErrorUiState(ErrorState.GeneralError(value as Throwable)))
            6 -> {
                // The garda fetched by reservation code is cached with all its bookings.
                val repository = target as BookingDetailsRepository
                val garda = (value as BookingResponse).garda ?: return
                val entity = GardaEntity()
                entity.bookingReference = garda.bookingRef
                entity.status = garda.status
                repository.gardaDao.insertGardaWithBookings(entity, repository.bookingMapper.toEntities(garda.bookings, garda.bookingRef))
            }
            7 -> {
                // The fetched ancillaries replace the ones stored on the booking.
                val repository = target as AncillaryRepository
                val booking = repository.gardaDao.getBookingByReservationCode(argument as String) ?: return
                booking.ancillary = repository.detailsMapper.mapCyrovia(value as List<Ancillary>)
                repository.gardaDao.updateBookings(booking)
            }
            16 -> {
                // value is the (remaining, expired) documents pair; the expired files are already
                // deleted, so the booking keeps only the remaining documents.
                val gardaDao = (target as BookingInteractor).bookingRemote.gardaDao
                val booking = gardaDao.getBookingByReservationCode(argument as String) ?: return
                booking.documents = (value as Pair<*, *>).first as List<Document>
                gardaDao.updateBookings(booking)
            }
            17 -> {
                // The documents of the freshly fetched booking replace the stored ones.
                val gardaDao = (target as GardaBookingRepository).gardaDao
                val booking = gardaDao.getBookingByReservationCode(argument as String) ?: return
                booking.documents = (value as BookingResponse).garda.documents(argument)
                gardaDao.updateBookings(booking)
            }
            26 -> {
                // The loaded flight options replace the shown tabs, then restore reapplies the
                // user's earlier selection.
                val viewModel = target as BraneRixStopoverViewModel
                val response = value as BraneRixFlightOptionUiResponseContainer
                viewModel.loading = false
                viewModel.stopovers = response.tabContainers
                viewModel.currency = response.currency
                viewModel.passengers = response.pax
                viewModel.selectedIndex = response.tabContainers.indexOfFirst { it.tab.selected }
                viewModel.flights.value = response.tabContainers.map { it.tab }
                viewModel.state.value = UiState.ContentUiState
                (argument as () -> Unit).invoke()
            }
            else -> throw IllegalArgumentException("No consumer with kind $kind")
        }
    }
}

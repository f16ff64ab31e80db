package app.dispatch6

import account.repository.AccountDataSource
import app.ancillary.mapping.AncillaryRepository
import app.account.BookingsRepositoryImpl
import app.booking.BookingRemoteRepository
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.BookingRepository2
import com.valraren.tda.components.preferences.fragments.CountryIndexFunction
import com.valraren.tda.components.preferences.fragments.CountryPreferenceFragment
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerEvent
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerViewModel
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureTransientUiState
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchesViewModel
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import cysatro.InterimRepository
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import meldetix.ZendeRaDepartureViewModel
import viewbinding.CountryPreferenceFragmentBinding

/**
 * Callbacks of the app that capture two values, which R8 had merged into one library class
 * (datatransport jobscheduling i). [kind] selects the callback; [first] and [second] are the
 * captured values in the order the call sites pass them.
 */
class BookingResultHandler(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val kind: Int,
) : Consumer<Any>, Function<Any, Any> {

    /**
     * A kind paired with values of other types throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            // The fetched booking is cached under its garda; the reservation code is not needed.
            2 -> (first as BookingRemoteRepository).saveBooking(value as BookingResponse)
            3 -> (first as InterimRepository).saveScreen(second as String, value as InterimScreenResponse)
            4 -> {
                // The confirm button is enabled only while the checked country differs from the
                // stored one, so confirming always changes something.
                val binding = first as CountryPreferenceFragmentBinding
                val viewModel = (second as CountryPreferenceFragment).viewModel
                val storedIndex = CountryIndexFunction(viewModel)
                    .apply(viewModel.countrySelectionHelper.getCountryLiveData().value)
                binding.btnApplySelectLanguage.primaryButton.isEnabled = value as Int != storedIndex
            }
            // An error that gets past the retry closes the picker; loading is hidden by doFinally.
            9 -> (second as DatePickerViewModel).eventLiveData.value = DatePickerEvent.Dismissed
            11 -> {
                val loadFlag = first as Ref.BooleanRef
                loadFlag.element = false
                (second as ZendeRaDepartureViewModel).loadingState.value =
                    ZendeRaDepartureTransientUiState.ErrorUIState(ErrorState.GeneralError(value as Throwable))
            }
            // Subscribing to the search shows the loading state until the result or error clears it.
            13 -> (first as HolidayRecentSearchesViewModel).pageState.setLoading()
            else -> throw IllegalArgumentException("No consumer with kind $kind")
        }
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            // The loaded account is saved back with the new password; the saved profile goes on
            // to onPasswordSaved.
            23 -> (second as AccountDataSource).profileRepository.updateProfile((value as UserProfile).copy(password = first as String))
            24 -> {
                // The remote cancellation failed: the booking is still removed from this device.
                val repository = first as BookingsRepositoryImpl
                val bookingReference = second as String
                Completable.fromAction {
                    repository.gardaDao.deleteBookingByReference(bookingReference)
                    repository.gardaDao.deleteGardaByReference(bookingReference)
                }
            }
            26 -> {
                // The stored garda found for the reference is removed with its bookings.
                val repository = first as BookingRepository2
                val bookingReference = second as String
                val garda = value as GardaData
                Completable.fromAction {
                    repository.gardaDao.deleteBookingByReference(garda.garda.bookingReference)
                    repository.gardaDao.deleteGardaByReference(bookingReference)
                }
            }
            // The cached booking is marked with the forbidden error, and the caller stores it back.
            27 -> (first as BookingDetailsRepository).applyErrorToBooking(value as BookingEntity, second as Throwable)
            // The token request failed: the ancillaries stored for the booking are shown instead.
            29 -> (first as AncillaryRepository).loadCyrovia(second as String)
            else -> throw IllegalArgumentException("No function with kind $kind")
        }
    }
}

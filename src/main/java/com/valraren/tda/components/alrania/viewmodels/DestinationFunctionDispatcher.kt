/*
 * Packs many small RxJava callbacks, WorkManager result builders and a tab-configuration hook into
 * one class, where the constructor index chooses the behaviour. The one-argument apply, the
 * two-argument apply and test each switch on caseIndex and cast their untyped input to the type
 * that case expects, so a mismatched value fails with ClassCastException when called. Any index a
 * method does not list falls through to that method's last branch. The companion object keeps
 * shared instances with fixed indices, which are handed to Single chains as operators, such as the
 * onErrorReturn fallback in AlraNiaViewModel.
 */
package com.valraren.tda.components.alrania.viewmodels

import androidx.room.EmptyResultSetException
import androidx.work.Data
import androidx.work.ListenableWorker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.authentication.model.success.UserProfile
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.network.models.response.flight.CheckInDirectionList
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.api.booking.bookingIdentifier
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory
import app.excursion.model.PersonalDetails
import highlights.HighlightsModel
import app.highlights2.HighlightsBookingDataContainer
import highlights2.HighlightsState
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.IOException
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import io.reactivex.functions.Predicate

// One implementation for several small Rx functions; caseIndex picks the behaviour.
class DestinationFunctionDispatcher(private val caseIndex: Int) :
        Function<Any?, Any?>,
        BiFunction<Any?, Any?, Any?>,
        Predicate<Any>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Indices with no branch here, such as 9, 12, 23 or 25, end at the booking branch at the
     * bottom.
     */
    override fun apply(t: Any): Any? {
        when (caseIndex) {
            // Ignores its input, so as an error mapper it replaces any throwable with empty
            // coordinates.
            0 -> {
                return Coordinates(null, null)
            }
            1 -> {
                return (t as ExcursionsCartPaymentLinkResponse).paymentLink
            }
            2 -> {
                // Ignores its input and always yields false.
                return false
            }
            3 -> {
                // Builds details from the profile's name, surname and email.
                return PersonalDetails((t as UserProfile).userDetails.name,
                        t.userDetails.surname, (t).email)
            }
            4 -> {
                return PersonalDetails()
            }
            5 -> {
                // Builds details from the profile's first name, last name and email.
                return PersonalDetails((t as UserProfile2).firstName, t.lastName, t.email)
            }
            6 -> {
                return PersonalDetails()
            }
            // Takes the first passenger whose leadBookerIndicator is true. If the passenger list
            // is null or no passenger is flagged, the result is PersonalDetails(null, null).
            7 -> {
                return (t as Booking).passengers?.find { passenger ->
                    passenger.leadBookerIndicator == true
                }.let { passenger ->
                    PersonalDetails(passenger?.firstName, passenger?.surname)
                }
            }
            8 -> {
                return PersonalDetails()
            }
            // Wraps the input string under the single key KEY_FILE_UPLOAD_KEY and returns it as
            // successful worker output.
            10 -> {
                val start = "KEY_FILE_UPLOAD_KEY" to t as String
                val data = Data.Builder().run {
                    val pairs = arrayOf(start)
                    for (pair in pairs) {
                        put(pair.first, pair.second)
                    }
                    build()
                }
                return ListenableWorker.Result.success(data)
            }
            // Returns a ready Single holding a FiltersEntity built with 0.
            11 -> {
                return Single.just(FiltersEntity(0))
            }
            13 -> {
                return ListenableWorker.Result.success()
            }
            14 -> {
                return (t as ValmeLioCategory).subCategories
            }
            // Flattens one level, so [[a], [b, c]] becomes [a, b, c].
            15 -> {
                return (t as List<List<Any>>).flatten()
            }
            // Returns a Single of a zero-byte response body.
            16 -> {
                return Single.just(ByteArray(0).toResponseBody())
            }
            18 -> {
                return BoardingPassResponse()
            }
            19 -> {
                return (t as CheckInDirectionList).flightDirections
            }
            20 -> {
                return listOf(t as FlightDirection)
            }
            // An empty list becomes an EmptyResultSetException error; a non-empty list is passed
            // on unchanged as a Single.
            21 -> {
                return if ((t as List<FlightDirection>).isEmpty()) {
                    Single.error<List<FlightDirection>>(EmptyResultSetException("FlightDirectionsRepository: Empty result set from database"))
                } else Single.just(t)
            }
            // Re-emits the given throwable as a Single error.
            22 -> {
                return Single.error<Any>(t as Throwable)
            }
            24 -> {
                return "" to ""
            }
        }
        // Fallback for every other index: it splits the booking identifier into id and key and
        // wraps both, along with the whole response, in an Optional.
        val (bookingId, bookingKey) = (t as BookingResponse).garda.bookingIdentifier()
        return Optional(HighlightsBookingDataContainer(bookingId, bookingKey, t))
    }

    /**
     * Index 26 and any other unlisted index use the last branch, which casts the input to
     * HighlightsModel.
     */
    @Throws(IOException::class)
    override fun test(t: Any): Boolean {
        return when (caseIndex) {
            17 -> {
                // The body counts as non-empty only when at least one byte can be read from it; the
                // byte stays buffered for later readers.
                @Suppress("UNCHECKED_CAST")
                (t as Pair<Any, ResponseBody>).let { value -> value.second.source().request(1) }
            }
            // True only when the highlights response has at least one card.
            27 -> {
                (t as HighlightsResponse).cards.isNotEmpty()
            }
            else -> {
                (t as HighlightsModel).highlightsResponse != null
            }
        }
    }

    /**
     * Unlisted indices, such as 28, pair a list with the settings' native-wishlist flag.
     */
    override fun apply(t: Any, u: Any): Any {
        when (caseIndex) {
            9 -> {
                return t as PersonalDetails to u as ExcursionsCartResponse
            }
            12 -> {
                return (t as List<Any>) + (u as List<Any>)
            }
            // The arguments are reversed here: the second is the booking and the first is the
            // state.
            25 -> {
                return HighlightsModel(u as Booking, t as HighlightsState)
            }
        }
        return (t as List<Any>) to (u as Settings).isNativeWishlist
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no extra setup.
    }

    /**
     * Shared instances; each one's behaviour depends only on the index passed in, so read the
     * branch for that index rather than the field name.
     */
    companion object {
        /**
         * Used by AlraNiaViewModel with onErrorReturn to stand in for a failed location lookup.
         */
        val coordinatesFallbackMapper = DestinationFunctionDispatcher(0)
        val paymentLinkMapper = DestinationFunctionDispatcher(1)
        val errorFallbackMapper = DestinationFunctionDispatcher(2)
        val personalDetailsMapper = DestinationFunctionDispatcher(3)
        val falseOnErrorMapper = DestinationFunctionDispatcher(4)
        val emptyPersonalDetailsMapper = DestinationFunctionDispatcher(5)
        val leadPassengerMapper = DestinationFunctionDispatcher(6)
        val passengerFallbackMapper = DestinationFunctionDispatcher(7)
        val uploadKeyMapper = DestinationFunctionDispatcher(8)
        /**
         * Index 9 is handled only by the two-argument apply; through the one-argument apply it
         * takes the booking branch.
         */
        val emptyBookingMapper = DestinationFunctionDispatcher(9)
        /** Case 9 of the two-argument apply: pairs the personal details with the cart. */
        @Suppress("UNCHECKED_CAST")
        val cartResultZipper = DestinationFunctionDispatcher(9)
            as BiFunction<PersonalDetails, ExcursionsCartResponse, Pair<PersonalDetails, ExcursionsCartResponse>>
        val valmeLioSuccessMapper = DestinationFunctionDispatcher(10)
        val categorySubCategoriesMapper = DestinationFunctionDispatcher(11)
        val flattenListMapper = DestinationFunctionDispatcher(12)
        /**
         * Index 17 is handled only by test, where it checks a pair's body for readable bytes.
         */
        val nonEmptyBodyPredicate = DestinationFunctionDispatcher(17)
        val imageDownloadMapper = DestinationFunctionDispatcher(13)
        val subCategoriesMapper = DestinationFunctionDispatcher(14)
        val flattenMapper = DestinationFunctionDispatcher(15)
        val emptyBodyMapper = DestinationFunctionDispatcher(16)
        val emptyBoardingPassMapper = DestinationFunctionDispatcher(18)
        val flightDirectionsMapper = DestinationFunctionDispatcher(19)
        val singleDirectionListMapper = DestinationFunctionDispatcher(20)
        val directionsOrEmptyMapper = DestinationFunctionDispatcher(21)
        val errorSingleMapper = DestinationFunctionDispatcher(22)
        /**
         * Index 23 has no branch of its own, so the one-argument apply reaches the booking branch.
         */
        val bookingIdentifierMapper = DestinationFunctionDispatcher(23)
        val emptyPairMapper = DestinationFunctionDispatcher(24)
        val highlightsBookingCombiner = DestinationFunctionDispatcher(25)
        val highlightsBookingPredicate = DestinationFunctionDispatcher(26)
        val highlightsNotEmptyPredicate = DestinationFunctionDispatcher(27)
        val shortlistPairCombiner = DestinationFunctionDispatcher(28)
        /**
         * Only onConfigureTab applies to this instance, and it leaves tabs as they are.
         */
        val tabConfigurationStrategy = DestinationFunctionDispatcher(29)
    }
}

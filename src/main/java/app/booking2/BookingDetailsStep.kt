/*
 * Performs one step of loading a booking's contact-us data, chosen by branch, so that each step
 * can be passed as an RxJava Function. Step 0 pairs the contact details with the complaints flag
 * and combines that pair with a hotel service level stream, which uses step 3 to turn the booking
 * into a service level request. Step 1 unpacks the combined value into a container, and step 2
 * loads the full booking.
 */
package app.booking2

import app.hotel.servicelevel.HotelServiceLevelWrapper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.single.SingleFlatMap
// The branch value selects which step of loading the booking's contact details this function performs
internal class BookingDetailsStep(
    val owner : BookingDetailsInteractor,
    val branch : Int
) : Function<Any, Any?> {

    /**
     * The input is cast to the type its branch expects, so a mismatched input throws
     * ClassCastException.
     */
    override fun apply(
        bookingIdentifier: Any
    ) : Any? =
        when(branch){
            0 -> {
                bookingIdentifier as BookingIdentifier
                // combineLatest first emits as soon as the zip succeeds, because the service level
                // side starts with an empty wrapper, and it emits again when the real level
                // arrives. A service level failure becomes an empty wrapper, while a zip failure
                // still ends the stream.
                Flowable.combineLatest(
                    Single.zip(
                        owner.bookingRepository
                            .getBookingDetail(
                                bookingRef = bookingIdentifier.bookingReference ,
                                reservationCode = bookingIdentifier.reservationCode
                            ),
                        owner.reservationRepository.isComplaintsAllowedForTheBooking(
                            reservationCode = bookingIdentifier.reservationCode
                        )
                    ) { t0, t1 -> t0 to t1 }.toFlowable(),
                    FlowableOnErrorReturn(
                        SingleFlatMap(
                            owner.accountRepository.fetchBookingWithFallback(bookingIdentifier),
                            BookingDetailsStep(owner,3) as Function<Booking, Single<HotelServiceLevelWrapper>>
                        ).toFlowable().startWith(HotelServiceLevelWrapper()),
                        Functions.justFunction(HotelServiceLevelWrapper())
                    )
                ) { t0, t1 -> t0 to t1 }
            }

            1 -> {
                bookingIdentifier as Pair<*, *>
                (bookingIdentifier.first as Pair<*, *>).let {
                    (bookingIdentifier.second as HotelServiceLevelWrapper).let { hsl ->
                        (it.first as ContactUs?).let { contacts ->
                            (it.second as Boolean).let { isComplaintsAllowed ->
                                contacts?.let {
                                    // Null contact details skip the mapper and make this step
                                    // return null.
                                    owner.contactsMapper.toContactUsContainer(it, isComplaintsAllowed, hsl)
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                bookingIdentifier as BookingIdentifier
                owner.accountRepository.fetchBookingWithFallback(
                    bookingIdentifier = bookingIdentifier
                )
            }

            else ->{
                bookingIdentifier as Booking
                val accommodations = bookingIdentifier.productDetails?.accommodations.orEmpty()
                // Service and hotel ids are sent only when the booking has exactly one
                // accommodation; no accommodations, two of them, or missing product details all
                // pass null for both.
                owner.hotelInfoProvider.getServiceLevel(
                    bookingIdentifier.reservationCode,
                    accommodations.takeIf { it.size == 1 }?.singleOrNull()?.serviceId,
                    accommodations.takeIf { it.size == 1 }?.singleOrNull()?.hotelId
                )
            }
        }
}

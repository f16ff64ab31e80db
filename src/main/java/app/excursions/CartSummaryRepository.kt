/*
 * Chooses how to build the cart holder's personal details from the current account type, which is
 * read from the AuthManagerImpl object rather than from the constructor. A user-centric account
 * fetches the profile only when authenticated, and a booking-centric account fetches its current
 * booking. The GIGYA type fetches the provider's user profile, and every other case yields empty
 * details without any fetch. In each fetching branch, onErrorReturn turns an upstream failure into
 * a value, so callers get details instead of an error.
 */
package app.excursions

import app.account2.AccountInfo
import app.auth.AuthStore
import app.excursion.model.PersonalDetails
import app.profile2.UserProfileRepository
import com.valraren.authentication.AuthProvider
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.AccountType
import io.reactivex.Single
import io.reactivex.functions.Function
import com.valraren.authentication.model.success.UserProfile
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.profile.UserProfile2

class CartSummaryRepository(
    private val authSession: BookingIdentifierRepository,
    private val accountRepository: BookingDetailsRepository,
    private val userConfig: UserProfileRepository,
    private val gigyaAuth: AuthProvider
) : CartSummaryProvider {

    /**
     * The same AuthManagerImpl object serves as both AccountInfo and AuthStore, so the account
     * type and the authentication flag come from one shared state.
     */
    private val accountInfo: AccountInfo = AuthManagerImpl
    private val accountConfig: AuthStore = AuthManagerImpl

    /**
     * Needed for the casts of DestinationFunctionDispatcher instances to typed RxJava Function
     * values below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadCartSummary(): Single<PersonalDetails> {
        // Dispatcher cases 3, 5 and 7 map a profile or booking to the details; 4, 6 and 8 give
        // empty details. Account types without their own branch get empty details.
        return when (accountInfo.getAccountType()) {
            AccountType.USER_CENTRIC -> {
                if (accountConfig.isAuthenticated()) {
                    userConfig.fetchProfile()
                        .map(DestinationFunctionDispatcher(5) as Function<UserProfile2, PersonalDetails>)
                        .onErrorReturn(DestinationFunctionDispatcher(6) as Function<Throwable, PersonalDetails>)
                } else {
                    Single.just(PersonalDetails())
                }
            }
            AccountType.BOOKING_CENTRIC -> {
                val booking = authSession.getCurrentBooking()
                // Without a current booking there is no reference or reservation code to query, so
                // empty details are returned from the whole method.
                if (booking == null) {
                    return Single.just(PersonalDetails())
                }
                accountRepository.fetchBooking(
                    booking.bookingReference,
                    booking.reservationCode
                )
                    .map(DestinationFunctionDispatcher(7) as Function<Booking, PersonalDetails>)
                    .onErrorReturn(DestinationFunctionDispatcher(8) as Function<Throwable, PersonalDetails>)
            }
            AccountType.GIGYA -> {
                gigyaAuth.getUserProfile()
                    .map(DestinationFunctionDispatcher(3) as Function<UserProfile, PersonalDetails>)
                    .onErrorReturn(DestinationFunctionDispatcher(4) as Function<Throwable, PersonalDetails>)
            }
            else -> Single.just(PersonalDetails())
        }
    }
}

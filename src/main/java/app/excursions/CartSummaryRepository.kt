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

class CartSummaryRepository(
    private val authSession: BookingIdentifierRepository,
    private val accountRepository: BookingDetailsRepository,
    private val userConfig: UserProfileRepository,
    private val gigyaAuth: AuthProvider
) : CartSummaryProvider {

    /**
     * Both fields point to the AuthManagerImpl singleton, not to injected instances.
     */
    private val accountInfo: AccountInfo = AuthManagerImpl
    private val accountConfig: AuthStore = AuthManagerImpl

    override fun loadCartSummary(): Single<PersonalDetails> {
        // The when is exhaustive over AccountType, so a new account type will not compile until it
        // is handled here.
        return when (accountInfo.getAccountType()) {
            AccountType.USER_CENTRIC -> {
                // A signed-out user-centric session gets empty details without a profile request.
                if (accountConfig.isAuthenticated()) {
                    // Each branch maps errors to a value, so this Single is meant not to fail.
                    userConfig.fetchProfile()
                        .map(DestinationFunctionDispatcher.userProfileMapper)
                        .onErrorReturn(DestinationFunctionDispatcher.userProfileErrorMapper)
                } else {
                    Single.just(PersonalDetails())
                }
            }
            AccountType.BOOKING_CENTRIC -> {
                val booking = authSession.getCurrentBooking()
                // Returns from the whole function with empty details when no booking is stored.
                if (booking == null) {
                    return Single.just(PersonalDetails())
                }
                accountRepository.fetchBooking(
                    booking.bookingReference,
                    booking.reservationCode
                )
                    .map(DestinationFunctionDispatcher.bookingDetailsMapper)
                    .onErrorReturn(DestinationFunctionDispatcher.bookingDetailsErrorMapper)
            }
            AccountType.GIGYA -> {
                // There is no authentication check here; a failed profile fetch goes to the error
                // mapper.
                gigyaAuth.getUserProfile()
                    .map(DestinationFunctionDispatcher.gigyaProfileMapper)
                    .onErrorReturn(DestinationFunctionDispatcher.gigyaProfileErrorMapper)
            }
        }
    }
}

/*
 * Picks and builds the booking repository for the signed-in account's type and returns it as a
 * ReferenceRepository. The account type is read from AuthManagerImpl on every call. Each branch
 * gathers its collaborators from app-wide providers, the Room database and newly built mapper or
 * helper instances, then constructs one of three repository classes. No state is kept between
 * calls, so each call yields a new repository.
 */
package app.account.factory

import app.countdown.booking.BookingChangeBus
import app.di2.RepositoryModule
import app.network.client2.ApiProvider
import app.providers.AppProviders
import app.providers.MapProviders
import app.rx.RxManagedTransformer
import app.updates.UpdateRelay
import com.valraren.tda.data.models.response.booking.AddBookingResponseWrapper
import appcontext.TimeProvider
import booking.repository.AssociateBookingRepository
import booking.repository.BookingRepository
import booking.repository.BookingSummaryRepository
import booking.repository.ExcursionBookingMapper
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.utils.AccountType
import navigation2.ReferenceRepository

object AccountRepositoryFactory {

    fun createRepository(): ReferenceRepository {
        // The when is an expression with no else branch, so its cases must cover every AccountType
        // value, and a new account type will not compile until it gets a branch here.
        return when (AuthManagerImpl.getAccountType()) {
            AccountType.GIGYA -> {
                val myTrips = MapProviders.createMapRepository()
                val myBookings = AppProviders.createBookingDataSource()
                AssociateBookingRepository(
                    bookingService = myTrips,
                    analytics = myBookings,
                )
            }

            // USER_CENTRIC and ACCOUNT_CENTRIC share one branch, so both get a
            // BookingSummaryRepository backed by the Room booking-summary and booked-excursion
            // tables.
            AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC -> {
                val bookingApi = ApiProvider.getApi()
                val appDataBase = TdaApplication.roomDatabase
                val bookingSummaryDao = appDataBase.bookingSummaryDao()
                val timeProvider = TimeProvider()
                val mapper = ExcursionBookingMapper()
                val bookedExcursionsDao = appDataBase.bookedExcursionsDao()
                val countryProvider = CountryModule.getCountryProvider()

                BookingSummaryRepository(
                    userCentricBookingDao = bookingSummaryDao,
                    api = bookingApi,
                    cacheStore = timeProvider,
                    excursionMapper = mapper,
                    bookedExcursionsDao = bookedExcursionsDao,
                    countryProvider = countryProvider,
                )
            }

            // BOOKING_CENTRIC and GUEST share one branch, so guests get the same BookingRepository
            // as booking-centric accounts.
            AccountType.BOOKING_CENTRIC, AccountType.GUEST -> {
                val bookingApi = ApiProvider.getApi()
                val logoutReasonRelay: LogoutReasonRelay = LogoutReasonRelay
                // A new UpdateRelay is wrapped for AddBookingResponseWrapper values on every call,
                // so each repository gets its own response transformer rather than a shared one.
                val connectivityRelay = RxManagedTransformer<AddBookingResponseWrapper>(UpdateRelay())
                val accountRepository = RepositoryModule.provideAccountRepository()
                val myBookings = AppProviders.createBookingDataSource()
                val bookingChangeBus = BookingChangeBus
                val mapper = ExcursionBookingMapper()
                val bookedExcursionsDao =
                    TdaApplication.roomDatabase.bookedExcursionsDao()
                val countryProvider = CountryModule.getCountryProvider()
                val dao = RepositoryModule.provideAccountDao()
                BookingRepository(
                    api = bookingApi,
                    responseTransformer = connectivityRelay,
                    accountRepository = accountRepository,
                    analytics = myBookings,
                    excursionMapper = mapper,
                    bookedExcursionsDao = bookedExcursionsDao,
                    countryProvider = countryProvider,
                    customerAccountRepository = dao,
                )
            }
        }
    }
}

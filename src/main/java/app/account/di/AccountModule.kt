/*
 * Builds account and booking data sources by hand from global providers. It takes the API from
 * ApiProvider, DAOs from TdaApplication.roomDatabase and caches from CacheProvider and
 * NetworkCacheProvider, and its mappers use DateServiceLocator's date service and ResourceHolder's
 * string provider. createTypedAccountRepository picks one of three BookingsSource implementations
 * from the account type that AuthManagerImpl reports, and its USER_CENTRIC/ACCOUNT_CENTRIC branch
 * reuses createAccountRepository. The object holds no state, and each call constructs new
 * repositories and mappers.
 */
package app.account.di

import app.account.BookingsRepositoryImpl
import app.account.BookingSummaryRepositoryImpl
import app.account.BookingsSource
import app.account.CustomerAccountBookingsSource
import app.database.CacheProvider
import app.di2.RepositoryModule
import app.network.client2.ApiProvider
import app.profile2.UserProfileRepository
import appcontext.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.mapper.BookingCentricMapper
import com.valraren.tda.components.account.mapper.BookingMapper
import com.valraren.tda.components.account.mapper.BookingSummaryMapper
import com.valraren.tda.components.account.mapper.BookingGroupMapper
import com.valraren.tda.components.account.mapper.DestinationNameMapper
import com.valraren.tda.components.account.repository.BookingRepository2
import com.valraren.tda.components.account.repository.BookingSummaryRepository
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateServiceLocator
import factory2.ExcursionsRepositoryFactory
import app.providers.AppProviders
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse

object AccountModule {
    @JvmStatic
    fun createAccountRepository(): BookingSummaryRepository {
        val api = ApiProvider.getApi()
        val dao = TdaApplication.roomDatabase.bookingSummaryDao()
        // A new TimeProvider is created on each call, so two repositories built here never share a
        // TimeProvider instance; only the date service passed to the mapper comes from a locator.
        return BookingSummaryRepository(
            api,
            dao,
            BookingSummaryMapper(DateServiceLocator.getDateService()),
            TimeProvider(),
        )
    }

    /**
     * Uses the same ApiProvider API as createAccountRepository, but pairs it with the user-profile
     * DAO and the network cache manager.
     */
    fun createAccountLocalSource(): UserProfileRepository {
        val api = ApiProvider.getApi()
        val dao = TdaApplication.roomDatabase.userProfileDao()
        val networkCacheManager = NetworkCacheProvider.getInstance(TdaApplication.instance).cacheManager
        return UserProfileRepository(api, dao, networkCacheManager)
    }

    /**
     * Factory method for creating the bookings source based on account type:
     * - GIGYA → CustomerAccountBookingsSource
     * - USER_CENTRIC → BookingSummaryRepositoryImpl
     * - BOOKING_CENTRIC → BookingsRepositoryImpl
     */
    fun createTypedAccountRepository(): BookingsSource {
        // The account type is read on every call, so a caller that keeps the returned source keeps
        // the implementation chosen at that moment. The when has no else branch, so every
        // AccountType value must be listed here and a new value needs its own branch.
        // ACCOUNT_CENTRIC and GUEST share branches with USER_CENTRIC and BOOKING_CENTRIC.
        return when (AuthManagerImpl.getAccountType()) {

            // Uses AppProviders.createAccountRepository rather than this object's
            // createAccountRepository, and builds a BookingGroupMapper from both the date service
            // and the string provider. Each branch calls
            // BookingProviderFactory.createBookingProvider and CacheProvider.createCache itself.
            AccountType.GIGYA -> CustomerAccountBookingsSource(
                customerAccountRepository = AppProviders.createAccountRepository(),
                bookedExcursionsDao = TdaApplication.roomDatabase.bookedExcursionsDao(),
                accommodationsRepository = CacheProvider.createCache(),
                authSession = BookingProviderFactory.createBookingProvider(),
                customerAccountMapper = BookingGroupMapper(
                    DateServiceLocator.getDateService(),
                    ResourceHolder.getStringProvider(),
                ),
                eligibilityRepository = RepositoryModule.provideAccountService()
            )

            // createAccountRepository() builds a new BookingSummaryRepository here, so this branch
            // never shares one with other callers of that factory. Like the GIGYA branch, its last
            // argument comes from RepositoryModule.provideAccountService. The
            // BOOKING_CENTRIC/GUEST branch instead passes RepositoryModule.provideAccountDao as
            // accountRepository and calls gardaDao() twice, once for BookingsRepositoryImpl and
            // once as BookingRepository2's first argument.
            AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC ->
                BookingSummaryRepositoryImpl(
                    accountRepository = createAccountRepository(),
                    excursionRepository = ExcursionsRepositoryFactory.provideExcursionsRepository(),
                    bookingStore = CacheProvider.createCache(),
                    sessionManager = BookingProviderFactory.createBookingProvider(),
                    // The mapper takes Any and casts it to BookingSummariesResponse itself, so this
                    // unchecked cast is safe.
                    summaryMapper = BookingSummaryMapper(
                        dateHelper = DateServiceLocator.getDateService(),
                    ) as BookingMapper<BookingSummariesResponse>,
                    bookingRepository = RepositoryModule.provideAccountService()
                )

            // bookingDao() supplies userProfileDao. BookingRepository2 takes its DAOs by position, so their order
            // must match its constructor. The cache manager comes from NetworkCacheProvider, as in
            // createAccountLocalSource.
            AccountType.BOOKING_CENTRIC, AccountType.GUEST ->
                BookingsRepositoryImpl(
                    authSession = BookingProviderFactory.createBookingProvider(),
                    gardaDao = TdaApplication.roomDatabase.gardaDao(),
                    accountRepository = RepositoryModule.provideAccountDao(),
                    excursionsRepository = ExcursionsRepositoryFactory.provideExcursionsRepository(),
                    accommodationRepository = CacheProvider.createCache(),
                    bookingsRepository = BookingRepository2(
                        TdaApplication.roomDatabase.gardaDao(),
                        TdaApplication.roomDatabase.messageOnlineDao(),
                        TdaApplication.roomDatabase.homeCardDao(),
                        TdaApplication.roomDatabase.boardingPassDao(),
                        TdaApplication.roomDatabase.flightCheckInDao(),
                        TdaApplication.roomDatabase.excursionResultsDao(),
                        TdaApplication.roomDatabase.transferDao(),
                        TdaApplication.roomDatabase.alraNiaDao(),
                        TdaApplication.roomDatabase.cydaTiaDao(),
                        TdaApplication.roomDatabase.searchShortlistDao(),
                        TdaApplication.roomDatabase.recentlyViewedExcursionDao(),
                        TdaApplication.roomDatabase.flightDetailsDao(),
                        TdaApplication.roomDatabase.valmeLioDao(),
                        app.flight.menu.ValmeLioModule.provideImageDataSource(),
                        notifications.NotificationModule.timsNotificationHandler(),
                        NetworkCacheProvider.getInstance(TdaApplication.instance).cacheManager,
                    ),
                    bookingMapper = BookingCentricMapper(
                        dateHelper = DateServiceLocator.getDateService(),
                        destinationNameMapper = DestinationNameMapper(
                            bookingUtils = BookingInfoHelperFactory.createHelper(),
                            stringProvider = ResourceHolder.getStringProvider(),
                        ),
                        stringProvider = ResourceHolder.getStringProvider(),
                    ),
                )
        }
    }
}

/*
 * Wires authentication and account objects by hand from service locators and application
 * singletons. Every function constructs its result anew on each call, and the object keeps no
 * state, so callers do not share the top-level objects it returns. The functions chain:
 * createLoginInteractor pulls in createAuthInteractor, which pulls in createAccountRepository, and
 * createBookingUseCase pulls in createBookingDataSource, so one top-level call builds a whole
 * object graph.
 */
package app.providers

import app.auth.ui.AuthLinkNavigator
import app.auth.ui.AuthQueryBuilder
import app.auth2.JwtSubjectParser
import app.syvitor.SyviTorTracker
import app.di2.SettingsRepositoryModule
import app.dispatch5.DefaultDispatcherProvider
import app.flight.menu.ValmeLioModule
import app.network.client2.ApiProvider
import app.trip.state.DefaultStateProvider
import appcontext.ActivityContextTracker
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.mapper.CustomerAccountBookingMapper2
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthOperationWrapper
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.components.auth.presenters.AuthFieldLookup
import com.valraren.tda.components.auth.presenters.MarketConfigHolder
import com.valraren.tda.components.utils.EmailHelperProvider
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.MarketProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.utils.date.DateServiceLocator
import routing.IabRoutingModule
import routing.RouteFactoryModule

object AppProviders {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: AppProviders
        get() = this

    /**
     * The analytics argument is a fresh SyviTorTracker from createBookingDataSource, so this call
     * also depends on that function's cast of the context provider.
     */
    fun createBookingUseCase(): AuthLinkNavigator {
        return AuthLinkNavigator(
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabRouter = IabRoutingModule.provideIabRoute(),
            analytics = createBookingDataSource(),
            emailHelper = EmailHelperProvider.createEmailHelper(),
            stringProvider = ResourceHolder.getStringProvider(),
            accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
            weblinkResolver = CountryModule.instance.createCountryDataSource()
        )
    }

    /**
     * The context provider is cast to ActivityContextTracker; if another type is registered, the
     * cast throws ClassCastException before any tracker is built. A trip state is taken from
     * DefaultStateProvider on each call.
     */
    fun createBookingDataSource(): SyviTorTracker {
        return SyviTorTracker(
            context = (ContextHolder.getContextProvider() as ActivityContextTracker).getContext(),
            eventSink = DefaultStateProvider.createDefaultTripState()
        )
    }

    /**
     * Arguments are positional: the BookingsCollector from BookingMigrationProviders, then a new
     * authentication handler, then a new DefaultDispatcherProvider, separate from the one that
     * handler gets.
     */
    fun createLoginInteractor(): CustomerAccountAuthOperationWrapper {
        return CustomerAccountAuthOperationWrapper(
            BookingMigrationProviders.createBookingMigrationInteractor(),
            createAuthInteractor(),
            DefaultDispatcherProvider()
        )
    }

    fun createSearchPresenter(): AuthFieldLookup {
        // A new MarketConfigHolder wraps a market created on each call, while the locale config is
        // read from ConfigHolder.
        val marketConfig = MarketConfigHolder(MarketProvider.createMarket())
        return AuthFieldLookup(
            dataSource = ConfigHolder.localeConfig,
            marketHolder = marketConfig
        )
    }

    fun createAuthPresenter(): AuthErrorDescriptionMapper {
        return AuthErrorDescriptionMapper(
            ResourceHolder.getStringProvider()
        )
    }

    /**
     * DateServiceLocator is asked for the date service on each call; nothing is cached here.
     */
    fun createSettingsUseCase(): AuthQueryBuilder {
        return AuthQueryBuilder(
            dateUtils = DateServiceLocator.getDateService()
        )
    }

    /**
     * A new JwtSubjectParser is made per call. The cache manager is fetched through
     * NetworkCacheProvider with the application instance, the same lookup that
     * createAccountRepository repeats for its own cache manager.
     */
    fun createAuthInteractor(): CustomerAccountAuthenticationResultHandler {
        return CustomerAccountAuthenticationResultHandler(
            authRepository = BookingProviderFactory.createBookingProvider(),
            accountRepository = createAccountRepository(),
            highlightsDao = TdaApplication.roomDatabase.homeCardDao(),
            sessionProvider = JwtSubjectParser(),
            scopeProvider = DefaultDispatcherProvider(),
            cacheManager = NetworkCacheProvider.factory.getInstance(TdaApplication.instance).cacheManager
        )
    }

    /**
     * provider only aliases TdaApplication; roomDatabase is read twice, once for the DAO and
     * once for db.
     */
    fun createAccountRepository(): CustomerAccountRepository {
        val provider = TdaApplication
        return CustomerAccountRepository(
            networkApi = ApiProvider.getApi(),
            customerAccountDao = provider.roomDatabase.customerAccountDao(),
            customerAccountMapper = CustomerAccountBookingMapper2(),
            transactionRunner = provider.roomDatabase,
            valmeLioRepository = ValmeLioModule.provideImageDataSource(),
            cacheManager = NetworkCacheProvider.factory.getInstance(provider.instance).cacheManager
        )
    }
}

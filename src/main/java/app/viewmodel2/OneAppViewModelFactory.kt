/*
 * Holds the wiring that builds OneApp view model factories from module-level holders.
 * countryLocaleManager is created once and passed as the repository to both
 * countryViewModelFactory and every factory returned by createViewModel, so all of them share it.
 * createContextHelper builds a fresh AnalyticsTracker for each use.
 */
package app.viewmodel2

import androidx.compose.runtime.internal.StabilityInferred
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics11.AnalyticsTracker
import app.torrevio.TorreVioDependencies
import app.torrevio.TorreVioMessagesImpl
import app.di.provider.DependencyProvider
import app.di4.AuthModule
import app.locale2.CountryLocaleManager
import app.scheduler.DefaultSchedulerProvider
import appcontext.LocaleProvider
import com.valraren.tda.components.oneapp.viewmodels.CountryViewModelFactory
import com.valraren.tda.components.oneapp.viewmodels.OneAppViewModelFactory as OneAppSavedStateViewModelFactory
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.network.changeendpoint.EndpointChangeModule
import routing.RouteFactoryModule

@StabilityInferred(parameters = 0)
object OneAppViewModelFactory {

    /**
     * Built when the object is first initialised, from CountryModule, ConfigHolder, AuthModule and
     * a string provider.
     */
    val countryLocaleManager: CountryLocaleManager = CountryLocaleManager(
        countryResourceProvider = CountryModule.resourceProvider,
        countryProvider = CountryModule.getCountryProvider(),
        localeSource = TorreVioDependencies(ResourceHolder.getStringProvider()),
        countrySelectionHelper = CountryModule.countrySelectionViewModel,
        localeStore = ConfigHolder.localeConfig,
        settingsStore = AuthModule.provideBrazeRepository()
    )

    /**
     * Must stay declared after countryLocaleManager. Object properties initialise top to bottom,
     * and this initialiser reads it.
     */
    internal val countryViewModelFactory: CountryViewModelFactory = CountryViewModelFactory(
        oneAppRepository = countryLocaleManager,
        oneAppAnalytics = createContextHelper(),
        countryMenuDialogMapper = TorreVioMessagesImpl(
            stringProvider = ResourceHolder.getStringProvider()
        ),
    )

    /**
     * Returns a new factory on each call, bound to the given owner. The scheduler provider, locale
     * provider and AnalyticsTracker are constructed fresh each time, while the locale manager is
     * the shared instance above.
     */
    internal fun createViewModel(
        owner: SavedStateRegistryOwner
    ): OneAppSavedStateViewModelFactory = OneAppSavedStateViewModelFactory(
        routesFactory = RouteFactoryModule.createRouteFactory(),
        oneAppRepository = countryLocaleManager,
        sessionStore = DefaultSchedulerProvider(),
        featureFlags = createContextHelper(),
        analyticsTracker = DependencyProvider.provideAncillaryRepository(),
        changeEndpointManager = EndpointChangeModule.endpointController,
        configRepository = LocaleProvider(),
        owner = owner
    )

    /**
     * Constructs a new AnalyticsTracker on every call, over the context provider from
     * ContextHolder.
     */
    fun createContextHelper() = AnalyticsTracker(
        contextProvider = ContextHolder.getContextProvider()
    )
}

/*
 * Builds the holiday repository, the holiday results launcher and the review text formatter from
 * app-wide globals: the API client, the Room database's DAOs, and service locators and DI modules.
 * Each call constructs a new top-level object, with its parts taken from whatever those globals
 * return at that moment. The three providers are independent, so they can be called in any order.
 */
package app.pridevo.factory

import app.details.ReviewTextFormatter
import app.network.client2.ApiProvider
import app.search.di.SearchDiModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.pridevo.mappers.PrideVoRouteMapper
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.GenericContentWithTextArrayDBMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import pridevo.data.PrideVoRepositoryImpl
import pridevo.data.PrideVoSource
import zendera.navigation.ZendeRaResultsLauncher
import routing.IabRoutingModule
import routing.RouteFactoryModule

object PrideVoProviders {
    /**
     * Combines the network API, the facilities and location-and-map DAOs from the application
     * database, and the GenericContentWithTextArrayDBMapper object.
     */
    fun provideHolidayRepository(
    ): PrideVoSource = PrideVoRepositoryImpl(
        ApiProvider.getApi(),
        TdaApplication.roomDatabase.facilitiesDao(),
        TdaApplication.roomDatabase.locationAndMapDao(),
        GenericContentWithTextArrayDBMapper
    )

    /**
     * Joins a holiday form view model of the SEARCH form type, a route mapper built from the
     * search repository, route factory, Iab navigator and Iab route, and the search use case.
     */
    fun provideHolidayViewModel(): ZendeRaResultsLauncher = ZendeRaResultsLauncher(
        HolidayRepositoryModule.provideHolidayFormViewModel(HolidayFormType.SEARCH),
        PrideVoRouteMapper(
            SearchDiModule.provideSearchRepository(),
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabNavigator(),
            IabRoutingModule.provideIabRoute()
        ),
        SearchDiModule.provideSearchUseCase()
    )

    /**
     * Takes the date service, country provider, language provider and string provider from their
     * own locators.
     */
    fun provideLocalizationRepository(
    ): ReviewTextFormatter = ReviewTextFormatter(
        DateServiceLocator.getDateService(),
        CountryModule.getCountryProvider(),
        LanguagePickerModule.getLanguageProvider(),
        ResourceHolder.getStringProvider()
    )
}

/*
 * Assembles a ZendeRaFormMapper by hand from the holiday repository, string resources and date
 * helpers. Each call builds a new mapper together with new formatter, resources and
 * request-factory objects.
 */
package search.holiday.di

import app.di3.SearchFormFactory
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.core.di.resources.ResourceHolder
import search.holiday.mapping.HolidayFormResources
import search.holiday.mapping.ZendeRaFormMapper

object ZendeRaModule {

    fun provideZendeRaMapper(): ZendeRaFormMapper {
        return ZendeRaFormMapper(
            searchFormDataSource = SearchFormFactory.provideHolidayRepository(),
            resources = HolidayFormResources(
                formUtils = PassengerSummaryFormatter(ResourceHolder.getStringProvider()),
                stringProvider = ResourceHolder.getStringProvider()
            ),
            filterUtils = SearchResultsRequestFactory(HolidayRepositoryModule.provideSearchDateHelper()),

            requestMapper = HolidayRepositoryModule.provideSearchDateHelper()
        )
    }

}

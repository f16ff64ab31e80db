/*
 * Builds the recently-viewed objects used by search by hand, with no caching. Each call constructs
 * fresh instances from the service locators and the application's Room database.
 * provideSearchUseCase sits on top: it combines a RecentlyViewedRepository, a
 * RecentlyViewedEntityFactory, the holiday and shortlist repositories and a date service into one
 * RecentlyViewedHolidayRepository.
 */
package app.search.di

import app.pridevo.factory.PrideVoProviders
import app.di2.SettingsRepositoryModule
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.recentlyviewed3.RecentlyViewedRepository
import app.shortlist.recent.RecentlyViewedEntityFactory
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import shortlist.ShortlistModule

object SearchDiModule {
    /**
     * Creates a new RecentlyViewedEntityFactory on every call. It is built from a
     * PassengerSummaryFormatter, the shared string provider and the date service.
     */
    fun provideSearchRepository() = RecentlyViewedEntityFactory(
        PassengerSummaryFormatter(ResourceHolder.getStringProvider()),
        ResourceHolder.getStringProvider(),
        DateServiceLocator.getDateService()
    )
    fun provideSearchUseCase(): RecentlyViewedHolidayRepository {
        // This local holds the RecentlyViewedRepository built below, not a bare DAO.
        val recentlyViewedPrideVoDao = provideRecentlyViewedRepository()
        val prideVoRepository = PrideVoProviders.provideHolidayRepository()
        val shortListRepository = ShortlistModule.shortlistDataRepository()

        // This is a second factory instance, separate from the one already built into the
        // repository above.
        val recentlyViewedEntityFactory = provideSearchRepository()
        val dateUtil = DateServiceLocator.getDateService()
        // The constructor arguments are positional, so their order must match
        // RecentlyViewedHolidayRepository's parameter list.
        return RecentlyViewedHolidayRepository(
            recentlyViewedPrideVoDao,
            recentlyViewedEntityFactory,
            prideVoRepository,
            shortListRepository,
            dateUtil
        )
    }
    /**
     * Reads both DAOs from TdaApplication.roomDatabase, so the call depends on that database being
     * available. It also builds its own RecentlyViewedEntityFactory.
     */
    fun provideRecentlyViewedRepository() =
        RecentlyViewedRepository(
            TdaApplication
                .roomDatabase
                .recentlyViewedPrideVoDao(),
            SettingsRepositoryModule.provideSettingsRepository(),
            TdaApplication
                .roomDatabase
                .holidayShortlistDao(),
            CountryModule.getCountryProvider(),
            LanguagePickerModule.getLanguageProvider(),
            provideSearchRepository(),
            DateServiceLocator.getDateService()
        )
}

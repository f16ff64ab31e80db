/*
 * Wires up the shortlist feature's repositories, interactor, analytics tracker and navigation
 * builder, and holds the table that pairs date predicates with time formatters. Every provider
 * function builds new instances on each call, and none keeps a reference, so callers that need one
 * shared instance must hold on to it themselves. Room DAOs all come from
 * TdaApplication.roomDatabase. shortlistInteractor builds its own repository through
 * shortlistDataRepository, so the two always use the same DAO source.
 */
package shortlist

import app.time.predicates.BetweenOneAndTwoHours
import app.time.predicates.BetweenOneAndTwoMinutes
import app.time.predicates.BetweenTwoMinutesAndHour
import app.time.predicates.BetweenTwoHoursAndDay
import app.time.predicates.DatePredicate
import app.time.predicates.IsInFuture
import app.time.predicates.OlderThanSixDays
import app.time.predicates.WithinLastMinute
import app.time.predicates.WithinLastWeek
import app.mapping2.ShortlistInteractor
import app.di3.SearchFormFactory
import app.pridevo.factory.PrideVoProviders
import appcontext.TimeProvider
import com.valraren.core.locale.time.formatters.CountFormatter
import com.valraren.core.locale.time.formatters.EmptyFormatter
import com.valraren.core.locale.time.formatters.HoursFormatter
import com.valraren.core.locale.time.formatters.MessagesTimestampFormatter
import com.valraren.core.locale.time.formatters.MinutesFormatter
import com.valraren.core.locale.time.formatters.TimeFormatter
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.components.utils.ExcursionSuggestionRepository
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.date.DateServiceLocator
import locale.time.relative.HourAgoFormatter
import locale.time.relative.MinuteAgoFormatter
import locale.time.relative.YesterdayFormatter
import routing.IabRoutingModule
import routing.RouteFactoryModule
import shortlist.analytics.ShortlistAnalytics
import shortlist.mapper.ShortlistExcursionMapperImpl

/**
 * Dependency injection class to provide dependencies for the shortlist
 */
object ShortlistModule {

    /**
     * Kotlin's mapOf keeps insertion order, so code that walks the entries sees the predicates in
     * the order listed. The keys are all distinct, so no pair overwrites another. This property is
     * evaluated once, when ShortlistModule is first initialized, and the formatter instances are
     * shared by all readers.
     */
    val timeFormatters: Map<DatePredicate, TimeFormatter> = mapOf(
        WithinLastMinute to EmptyFormatter(R.string.shortlist_updated_just_now),
        BetweenOneAndTwoMinutes to MinuteAgoFormatter,
        BetweenTwoMinutesAndHour to MinutesFormatter(R.string.shortlist_updated_minutes_ago, "\\[x\\]"),
        BetweenOneAndTwoHours to HourAgoFormatter,
        BetweenTwoHoursAndDay to HoursFormatter(R.string.shortlist_updated_hours_ago, "\\[x\\]"),
        IsInFuture to YesterdayFormatter,
        WithinLastWeek to CountFormatter(R.string.shortlist_updated_days_ago),
        OlderThanSixDays to MessagesTimestampFormatter(R.string.shortlist_item_updated)
    )

    /**
     * Provides the shortlist data repository [ExcursionShortlistRepository]
     */
    fun shortlistRepository(): ExcursionShortlistRepository {
        // Both the shortlist DAO and the excursion search form DAO come from the same Room
        // database. The remote source is a fresh mapper instance and the time provider is a fresh
        // TimeProvider on each call.
        return ExcursionShortlistRepository(
            dao = TdaApplication.roomDatabase.searchShortlistDao(),
            locationProvider = ExcursionSuggestionRepository(TdaApplication.roomDatabase.excursionSearchFormDao()),
            remoteSource = ShortlistExcursionMapperImpl(),
            timeProvider = TimeProvider()
        )
    }

    /**
     * Provides access to the [ShortlistInteractor] to be used for interacting with the shortlist repository
     */
    fun shortlistInteractor(): ShortlistInteractor {
        // This is only a local alias for the SearchFormFactory object. Both the destination
        // service and the search form below come from that one factory.
        val searchFormFactory = SearchFormFactory
        // The repository passed here is a new ShortlistRepositoryImpl from
        // shortlistDataRepository(), so every interactor gets its own repository instance over the
        // shared database.
        return ShortlistInteractor(
            service = searchFormFactory.provideDestinationRepository(),
            shortlistRepository = shortlistDataRepository(),
            dateUtils = DateServiceLocator.getDateService(),
            mapper = PrideVoProviders.provideLocalizationRepository(),
            bookingRepository = searchFormFactory.provideSearchForm()
        )
    }

    /**
     * Provides access to the [ShortlistAnalytics] to be used for tracking
     */
    fun shortlistTracker(): ShortlistAnalytics {
        // The arguments are positional, so their order must match the ShortlistAnalytics
        // constructor parameters. Reordering them, or the constructor, would pass the wrong
        // dependency without any named-argument check to catch it.
        return ShortlistAnalytics(
            DeviceInfoProvider.getDeviceInfo(),
            DateServiceLocator.getDateService(),
            ServiceLocator.instance.getMarket(),
            TdaApplication.brazeHelper.brazePushUtils
        )
    }

    /**
     * Provides access to the [ShortlistRepositoryImpl] to be used for interacting with the
     * Room data
     */
    fun shortlistDataRepository(): ShortlistRepositoryImpl {
        // Needs TdaApplication.instance and its Room database to exist before the first call.
        return ShortlistRepositoryImpl(
            shortlistHolidayDao = TdaApplication
                .roomDatabase
                .shortlistHolidayDao(),
            dateHelper = DateServiceLocator.getDateService(),
            countryProvider = CountryModule.getCountryProvider(),
            languageProvider = LanguagePickerModule.getLanguageProvider()
        )
    }

    /**
     * Builds a new navigation builder on each call from the string provider, routing modules and a
     * fresh QueryParamsFactory.
     */
    fun shortlistNavigation(): ShortlistNavigationBuilder {
        // This is a local alias for the IabRoutingModule object. Both the in-app-browser navigator
        // and the route come from it.
        val iabRoutingModule = IabRoutingModule
        // The arguments are positional here too, so their order must follow the
        // ShortlistNavigationBuilder constructor.
        return ShortlistNavigationBuilder(
            ResourceHolder.getStringProvider(),
            iabRoutingModule.provideIabNavigator(),
            iabRoutingModule.provideIabRoute(),
            RouteFactoryModule.createRouteFactory(),
            QueryParamsFactory()
        )
    }
}

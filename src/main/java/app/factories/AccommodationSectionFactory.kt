/*
 * Builds a HotelTabsUseCase by hand, taking each collaborator from a module object or service
 * locator and passing it in by name. One AccommodationUtils instance is shared by the text
 * factory, the tab mapper and the use case. The mappers are built from the inside out:
 * ScheduleFormatter goes into TuiWelcomeUiMapper, that goes into TextContentMapper2, and that goes
 * into HotelTabMapper. Each call to create builds new instances of the objects constructed here.
 * Whether the locator results are shared depends on those locators.
 */
package app.factories

import app.checkin.AccommodationTextFactory
import app.checkin.HotelTabMapper
import app.checkin.TextContentMapper2
import app.di2.RepositoryModule
import app.di2.SettingsRepositoryModule
import app.hotel.tabs.HotelTabsUseCase
import app.remoteconfig.RemoteConfigModule
import com.valraren.tda.components.hotel.servicelevel.ServiceLevelHolder
import com.valraren.tda.components.hotel.utils.HotelUtils
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.TuiWelcomeUiMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.utils.date.DateServiceLocator
import schedule.display.ScheduleFormatter

object AccommodationSectionFactory {

    fun create(): HotelTabsUseCase {
        // Made once and handed to three consumers, so all of them use the same instance.
        val accommodationUtils = AccommodationUtils()
        val settingRepository = SettingsRepositoryModule.provideSettingsRepository()
        val bookingDetailsRepository = RepositoryModule.provideAccountService()
        // Reference kept so the HotelUtils object is initialised here
        val hotelUtils = HotelUtils
        val accommodationTextFactory = AccommodationTextFactory(
            stringProvider = ResourceHolder.stringProvider(),
            accommodationUtils = accommodationUtils
        )
        val htmlTextFormatter = HtmlTextFormatterFactory.create()
        // Needs a TuiWelcomeUiMapper and a ScheduleFormatter, both built inline. The date service
        // and string provider are fetched again for each of them.
        val textContentMapper2 = TextContentMapper2(
            stringProvider = ResourceHolder.stringProvider(),
            dateHelper = DateServiceLocator.getDateService(),
            fonts = htmlTextFormatter,
            serviceLevelMapper = TuiWelcomeUiMapper(
                stringProvider = ResourceHolder.stringProvider(),
                scheduleMapper = ScheduleFormatter(
                    dateUtils = DateServiceLocator.getDateService(),
                    stringProvider = ResourceHolder.stringProvider()
                )
            )
        )
        val bookingInfoHelper = BookingInfoHelperFactory.createHelper()
        // Must come after textContentMapper2, which it takes as its textMapper.
        val hotelTabMapper = HotelTabMapper(
            stringProvider = ResourceHolder.stringProvider(),
            textMapper = textContentMapper2,
            dateHelper = DateServiceLocator.getDateService(),
            accommodationUtils = accommodationUtils,
            bookingInfoHelper = bookingInfoHelper
        )
        // Built by HotelRepositoryFactory and passed to the use case as its stateHolder.
        val hotelCheckInRepository = HotelRepositoryFactory.create()
        val dateService = DateServiceLocator.getDateService()
        val featureSwitches = RemoteConfigModule.createStore()
        val hotelServiceLevelRepository = ServiceLevelHolder.getPresenter()
        val bookingIdentifierProvider = BookingProviderFactory.createBookingProvider()

        // Local names differ from the parameter names they fill: settingRepository becomes
        // accountRepository, bookingDetailsRepository (from provideAccountService) becomes
        // bookingRepository, and featureSwitches becomes welcomeConfig.
        return HotelTabsUseCase(
            accountRepository = settingRepository,
            bookingRepository = bookingDetailsRepository,
            tabResources = accommodationTextFactory,
            serviceLevelMapper = hotelTabMapper,
            accommodationUtils = accommodationUtils,
            stateHolder = hotelCheckInRepository,
            dateUtils = dateService,
            welcomeConfig = featureSwitches,
            hotelServiceLevelRepository = hotelServiceLevelRepository,
            bookingIdentifierRepository = bookingIdentifierProvider
        )
    }
}

/*
 * Dispatches one of several conversions by the integer kind, casting target to the collaborator
 * that kind needs and the input t to the type it expects. Through apply, kinds 0 to 8 and 10 each
 * have their own branch, and every other value uses the countdown branch at the end. The outputs
 * differ by kind: a Boolean, lists, a pair, a Completable, a Single or a UiState. As an Adobe data
 * callback, call logs three mobile events through a tracker target. A target or input of the wrong
 * type fails with ClassCastException only when that branch runs.
 */
package app.mapping2

import app.account.session.AccountSessionHolder
import app.booking.cancel.BookingCoordinator
import countdown.widget.BookingCountdownMapper
import com.adobe.mobile.Config
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.BookingIdentifierMapper
import com.valraren.tda.components.brarenia.BrareNiaWalletEntity
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletHeaderUIModel
import com.valraren.tda.components.brarenia.viewmodels.BrareNiaWalletViewModel
import com.valraren.tda.components.cydatia.models.db.dashboard.CydaTiaEntity
import com.valraren.tda.components.cydatia.models.db.widgets.CydaTiaWidgetsEntity
import com.valraren.tda.components.cydatia.viewmodels.CydaTiaViewModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.dataingestion.analytics.MultiAnalyticsTracker
import app.widget.UiState
import app.countdown.BookingState
import app.countdown.CountdownWidgetModel
import app.weather.mapping.BookingWeatherMapper
import app.weather.mapping.GardaWeatherInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import app.session.SessionDependencies
import brarenia.wallet.DocumentIdComparator
import brarenia.wallet.DefaultWalletDocumentSource
import app.cydatia.CydaTiaRepository
import app.cydatia.CydaTiaWidgetsRepository

/**
 * Callers must pair target with kind, since nothing is checked at construction and a mismatch only
 * throws on the first apply or call.
 */
class MappingFunction(val target: Any, val kind: Int) : Function<Any?, Any?>, Config.AdobeDataCallback {
    /**
     * Only the three listed events are logged, under the "ADBMobile" tag with the event name. Null
     * or any other event does nothing, so the target is only cast for those three.
     */
    override fun call(event: Config.MobileDataEvent?) {
        when (event) {
            Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE ->
                (target as MultiAnalyticsTracker).utils.log("ADBMobile", "call: ${Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE.name}")
            Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL ->
                (target as MultiAnalyticsTracker).utils.log("ADBMobile", "call: ${Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL.name}")
            Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH ->
                (target as MultiAnalyticsTracker).utils.log("ADBMobile", "call: ${Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH.name}")
            else -> {}
        }
    }

    override fun apply(t: Any): Any = when (kind) {
        // Yields a Boolean that says whether the recent search's departure date passes the
        // interactor's date check.
        0 -> (target as ShortlistInteractor).dateUtils.isValidDate((t as HolidayRecentSearchEntity).departureDate)
        // Copies each wallet row into a document UI model field by field, then orders the models
        // with DocumentIdComparator. An empty list gives an empty list.
        1 -> (t as List<BrareNiaWalletEntity>).map { table ->
            BrareNiaWalletDocumentUIModel(
                id = table.id,
                type = table.documentType,
                title = table.documentTitle,
                description = table.documentDescription,
                documentUrl = table.documentUri
            )
        }.sortedWith(DocumentIdComparator())
        2 -> {
            // The wallet source holds the string, font and country helpers used for the banner.
            val mapper = ((target as BrareNiaWalletViewModel).brareNiaWalletMapper as DefaultWalletDocumentSource).documentMapper
            // The as cast binds tighter than the infix to, so the incoming list goes into the pair
            // unchanged. The country code picks the banner: "IE" gives the Ireland text, while
            // "FR" or any unlisted code gives the generic banner, which is then styled by
            // fontResolver.
            t as List<*> to BrareNiaWalletHeaderUIModel(
                description = mapper.fontResolver.toSpanned(
                    when (mapper.countryProvider.getCountryCode()) {
                        "CH" -> mapper.stringProvider.getString(R.string.brarenia_populated_banner_switzerland)
                        "IE" -> mapper.stringProvider.getString(R.string.brarenia_populated_banner_ireland)
                        "AT" -> mapper.stringProvider.getString(R.string.brarenia_populated_banner_austria)
                        else -> mapper.stringProvider.getString(R.string.brarenia_populated_banner)
                    }
                )
            )
        }
        3 -> {
            (target as AccountSessionHolder)
            (t as List<*>).run {
                // An empty list becomes a failing Completable carrying a NetworkErrorModel, so
                // subscribers get an error instead of completion. Any non-empty list completes.
                if (isEmpty()) {
                    Completable.error(NetworkErrorModel(298, null, 298))
                } else {
                    Completable.complete()
                }
            }
        }
        4 -> (target as CydaTiaRepository).dbMapper.buildCydaTiaResponseFrom(t as CydaTiaEntity)
        5 -> (target as CydaTiaWidgetsRepository).dbMapper.buildCydaTiaWidgetsResponseFrom(t as CydaTiaWidgetsEntity)
        // The smart cast from the line above lets target.combinedViewModels compile. If no value
        // has been posted yet, an empty list is passed with the opt-in flag.
        6 -> (target as CydaTiaViewModel).cydaTiaInteractorMapper.addOptInCard(
            list = target.combinedViewModels.value ?: listOf(),
            optIn = t as Boolean
        )
        7 -> {
            val gardaWeatherInteractor = target as GardaWeatherInteractor
            val data = t as BookingIdentifier
            // Builds two Singles from the same identifier: the stored booking by reference and
            // reservation code, and the API booking by reservation code alone.
            val booking =
                gardaWeatherInteractor.bookingRepository.fetchBooking(data.bookingReference, data.reservationCode)
            val weather =
                gardaWeatherInteractor.api.apiClient.getBooking(data.reservationCode)
            // The zip emits only after both sources succeed and fails if either fails. Its
            // combined result then goes through a second BookingWeatherMapper built from the same
            // arguments.
            Single.zip(
                booking,
                weather,
                BookingWeatherMapper(gardaWeatherInteractor, data)
            ).map(BookingWeatherMapper(gardaWeatherInteractor, data))
        }
        8 -> {
            val accountRepository = target as SessionDependencies
            // This bare cast smart-casts t to BookingIdentifier for the next line.
            t as BookingIdentifier
            accountRepository.accountRepository.checkBookingExists(t).map(BookingIdentifierMapper(t, 4))
        }
        10 -> (target as BookingCountdownMapper).mapToDomain(t as Booking)
        else -> {
            // Every kind not matched above, including 9, reaches this branch.
            val coordinator = target as BookingCoordinator
            (t as CountdownWidgetModel).run {
                // All four states wrap the same widget model built by stringsProvider and differ
                // only in the UiState subtype. Any state other than the three listed gives
                // NoBookingUiState.
                when (bookingState) {
                    BookingState.Unknown -> UiState.PreHolidayUiState(coordinator.stringsProvider.toWidgetModel(this))
                    BookingState.Pending -> UiState.OnHolidayUiState(coordinator.stringsProvider.toWidgetModel(this))
                    BookingState.Confirmed -> UiState.PostHolidayUiState(coordinator.stringsProvider.toWidgetModel(this))
                    else -> UiState.NoBookingUiState(coordinator.stringsProvider.toWidgetModel(this))
                }
            }
        }
    }
}

/*
 * Packs a target object, an optional argument and an integer kind into a Task whose run performs
 * one operation picked by kind. Most kinds cast the target to a repository, view model or holder
 * and hand the cast argument to a DAO or config call. Kinds 6 and 7 reset a results paginator and
 * send shortlist analytics, and kind 12 clears a controller's disposables before calling an
 * optional callback. Callers must pair each kind with the matching target and argument types,
 * because any mismatch fails with a ClassCastException only when run is called.
 */
package search.holiday.form

import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.data.network.changeendpoint.EndpointChangeController
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import tasks.Task

/**
 * Runs one of several deferred actions on [target] with [argument], selected by [kind].
 */
public class DeferredAction(
    private val target: Any,
    private val argument: Any?,
    private val kind: Int
) : Task {
    public override fun run() {
        // Kind is never range-checked: any value other than 0 to 12, negatives included, falls
        // through to the database transaction branch.
        when (kind) {
            // Kinds 0, 5 and 8 make the same insertDefaultCurrentFormIfEmpty call with a form
            // entity, each reaching the form DAO through a different owner class.
            0 -> (target as ZendeRaFormRepositoryImpl).holidayRepository.formDao.insertDefaultCurrentFormIfEmpty(
                argument as com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity,
            )
            // Kinds 1 and 2 both go through the same repository type, one deleting forms of a
            // given type and the other updating the current form data.
            1 -> (target as ixritor.ZendeRaFormRepository).formDao.deleteByType(
                argument as HolidayFormType,
            )
            2 -> (target as ixritor.ZendeRaFormRepository).formDao.updateCurrentZendeRaFormData(
                argument as com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity,
            )
            3 -> (target as bradeno.RecentSearchRepo).flightRecentSearchDao.insert(
                argument as FlightRecentSearchEntity,
            )
            4 -> (target as com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesViewModel).saveSearch(
                argument as FlightSearchLatestFormEntity,
            )
            5 -> (target as app.holiday.search.ZendeRaFormManager).searchDataSource.formDao.insertDefaultCurrentFormIfEmpty(
                argument as com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity,
            )
            6 -> {
                val viewModel = target as com.valraren.tda.components.search.results.list.viewmodels.ZendeRaListResultsViewModel
                val item = argument as ZendeRaListResultsUiModel
                // The list view model posts the default state before its analytics, while kind 7
                // posts it after; both events use packageId, and only add-to-shortlist also
                // carries the departure date.
                viewModel.paginator.postValue(ZendeRaResultsState.DefaultState)
                viewModel.shortlistAnalytics.trackHolidayShortlisted(item.packageId, "selected")
                viewModel.shortlistAnalytics.trackAddToShortlist(item.packageId, item.departureDate)
            }
            7 -> {
                val viewModel = target as com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapResultsViewModel
                val item = argument as ZendeRaMapResultsCarouselTileUiModel
                viewModel.shortListAnalytics.trackHolidaySaveTap(item.packageId, true)
                viewModel.shortListAnalytics.trackAddToShortlist(item.packageId, item.departureDate)
                viewModel.paginator.postValue(ZendeRaResultsState.DefaultState)
            }
            8 -> (target as app.telnenia.ZendeRaFormRepository).searchFormDataSource.formDao.insertDefaultCurrentFormIfEmpty(
                argument as com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity,
            )
            // Kind 9 takes a LongArray of ids, whereas kind 10 takes a single shortlist entity to
            // insert.
            9 -> (target as com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl).shortlistHolidayDao.deleteByIds(
                argument as LongArray,
            )
            10 -> (target as com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl).shortlistHolidayDao.insert(
                argument as com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity,
            )
            // The booking identifier is always passed together with a fixed true flag.
            11 -> (target as com.valraren.tda.data.auth.AuthConfigHolder).config.updateCurrentBooking(
                argument as com.valraren.tda.data.auth.BookingIdentifier,
                true,
            )
            12 -> {
                val controller = target as EndpointChangeController
                // The cast accepts null, so a null argument only clears the disposables, and a
                // given callback runs only after the clear.
                val callback = argument as ((() -> Unit)?)
                controller.disposables.clear()
                if (callback != null) {
                    callback.invoke()
                    return
                }
            }
            else -> (target as com.valraren.tda.data.storage.provider.room.TdaRoomDatabase).transaction(
                argument as ((com.valraren.tda.data.storage.provider.room.RoomDaoProvider) -> Unit),
            )
        }
    }
}

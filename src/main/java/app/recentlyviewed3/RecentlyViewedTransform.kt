/*
 * Rx Function whose apply runs one of four steps of the recently viewed holiday flow, chosen by
 * mode, after casting the input to the shape that step expects. Mode 0 and the fallback mode split
 * the stored holidays by whether their departure date is past and delete the past ones through the
 * DAO. Modes 1 and 2 start a further Flowable query and wrap it in a FlowableMap whose mapper
 * carries the values captured here.
 */
package app.recentlyviewed3

import app.settings.LambdaAdapter
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoContainer
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import highlights3.RxStepDispatcher
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableMap
/**
 * Mapping steps of [RecentlyViewedRepository]; [mode] selects which one [apply] performs.
 */
@Suppress("UNCHECKED_CAST")
class RecentlyViewedTransform(
    val repository: RecentlyViewedRepository,
    val mode: Int,
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (mode) {
            // Input is (holidays, settings, shortlists). The result is a container holding the
            // holidays that have not departed, the wishlist flag from settings and the shortlists.
            0 -> {
                val (recentlyViewedList, settings, shortlists) =
                    input as Triple<List<RecentlyViewedHolidayDetailEntity>, Settings, List<Nothing>>
                val (expiredProducts, activeProducts) = recentlyViewedList.partition { recentlyViewedHolidayDetailEntity ->
                    repository.dateHelper.isPast(recentlyViewedHolidayDetailEntity.zendeRaFormEntity.departureDate)
                }
                // The delete runs synchronously inside apply, before the container is built.
                repository.recentlyViewedPrideVoDao.deleteList(expiredProducts)
                RecentlyViewedPrideVoContainer(activeProducts, settings.isWishlistActive, shortlists)
            }

            1 -> {
                val settings = input as Settings
                val lastFlowableSearches = repository.recentlyViewedPrideVoDao.getLastFlowableSearches(
                    RecentlyViewedRepository.LIMIT_OF_RECENTLY_VIEWED_HOLIDAYS
                )
                // Each emission of the latest searches, capped at
                // LIMIT_OF_RECENTLY_VIEWED_HOLIDAYS, is mapped with the settings captured here.
                FlowableMap(lastFlowableSearches, LambdaAdapter(settings, 5))
            }

            2 -> {
                val (recentlyViewedList, settings) =
                    input as Pair<List<RecentlyViewedHolidayDetailEntity>, Settings>
                val shortlistedProducts = repository.shortlistHolidayDao.flowableByLocale(
                    repository.countryProvider.getUserId(),
                    repository.languageProvider.getLanguageTag()
                )
                // The shortlist query for the session user id and the current language tag is
                // mapped together with the holidays and settings captured here.
                FlowableMap(shortlistedProducts, RxStepDispatcher(recentlyViewedList, settings, 27))
            }

            else -> {
                val (recentlyViewedList, _) =
                    input as Pair<List<RecentlyViewedHolidayDetailEntity>, List<*>>
                val dateHelper = repository.dateHelper
                // The cutoff is the current date plus DAYS_OFFSET days, taken as epoch
                // milliseconds.
                val time = dateHelper.toTimestamp(
                    dateHelper.addDays(dateHelper.getCurrentDate(), RecentlyViewedRepository.DAYS_OFFSET)
                ).time
                val (expiredProducts, activeProducts) = recentlyViewedList.partition { recentlyViewedHolidayDetailEntity ->
                    repository.dateHelper.isPast(recentlyViewedHolidayDetailEntity.zendeRaFormEntity.departureDate)
                }
                // Keeps only the holidays that have not departed and whose timestamp is greater
                // than the cutoff. The expired ones are deleted afterwards and are never part of
                // the returned list.
                val recentProducts = activeProducts.filter { entity -> entity.timestamp > time }
                repository.recentlyViewedPrideVoDao.deleteList(expiredProducts)
                recentProducts
            }
        }
    }
}

/*
 * Side-effect callbacks for the holiday results Single that keep the recent-search table in step
 * with the outcome, both keyed by the same form hash. On success, the recent search's timestamp is
 * set to the current date, formatted with its zone. On failure, the entry is deleted, except after
 * connection or no-content errors.
 */
package telnenia

import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.utils.date.TuiDateFormat
import functions.ActionConsumer
import app.network.error.isNoConnection
import app.network.error.isNoContent

/** Stores the time of the successful search on the recent search. */
class ZendeRaConsumer(
    private val fetcher: ZendeRaResultsFetcher,
    private val holidayFormEntityHashCode: String
) : ActionConsumer<Pair<ZendeRaResultResponse, ZendeRaFormEntity>> {
    /**
     * The response pair itself is not read; only the moment of success is recorded.
     */
    override fun accept(t: Pair<ZendeRaResultResponse, ZendeRaFormEntity>) {
        with(fetcher.searchRepository) {
            recentSearchesDao.updateTimestamp(
                holidayFormEntityHashCode,
                dateHelper.formatWithZone(
                    dateHelper.getCurrentDate(),
                    TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                )
            )
        }
    }
}

/** Removes the recent search unless the failure was a missing connection or no content. */
class ZendeRaErrorConsumer(
    private val fetcher: ZendeRaResultsFetcher,
    private val holidayFormEntityHashCode: String
) : ActionConsumer<Throwable> {
    override fun accept(t: Throwable) {
        with(fetcher) {
            // Both checks must be false for the delete to run, so an offline error or an empty
            // result leaves the entry in place.
            if (!t.isNoConnection() && !t.isNoContent()) {
                searchRepository.recentSearchesDao.deleteBySearchId(
                    holidayFormEntityHashCode
                )
            }
        }
    }
}

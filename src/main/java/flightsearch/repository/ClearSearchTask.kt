/*
 * Completable action that wipes one of two groups of flight search storage, chosen by the mode
 * passed in.
 */
package flightsearch.repository

import io.reactivex.functions.Action

class ClearSearchTask(
    private val flightSearchRepository: FlightSearchRepository,
    // 0 clears the cached search data, any other value clears the recent searches.
    private val mode: Int,
) : Action {

    /**
     * The deletes run in order on the subscribing thread; if one throws, the later ones are
     * skipped and the error reaches the Completable.
     */
    override fun run() {
        when (mode) {
            0 -> {
                flightSearchRepository.formDao.deleteAllSearches()
                flightSearchRepository.flightSearchDao.deleteSearchConfigs()
                flightSearchRepository.flightSearchDao.deleteSearchResponses()
            }
            else -> flightSearchRepository.recentSearchDao.deleteAll()
        }
    }
}

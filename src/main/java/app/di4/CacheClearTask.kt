/*
 * Performs the deletions for RoomCacheCleaner as an Rx Action and chooses the scope by step. It
 * reaches the database, the preferences and the network cache through the owner's public fields.
 * It runs synchronously on whichever thread subscribes to the wrapping Completable.
 */
package app.di4

import io.reactivex.functions.Action

class CacheClearTask(
    private val owner: RoomCacheCleaner,
    private val step: Int
) : Action {

    // Step 0 wipes every table; any other step clears the user data kept per account on logout
    override fun run() {
        // Any exception stops the remaining deletions, leaving earlier tables cleared, and reaches
        // the subscriber as the Completable's error.
        when (this.step) {
            0 -> {
                owner.preferences.clear()
                owner.db.clearAllTables()
            }
            else -> {
                // Drops cached network responses for the booking summaries endpoint before any
                // local data is deleted.
                owner.cacheManager.evictEndpoints(listOf("/api/bookings/bookingsummaries"))
                owner.preferences.clear()
                val db = owner.db
                db.bookingDao().deleteAllBookings()
                db.userProfileDao().deleteAll()
                db.searchTabsDao().clear()
                db.gardaDao().deleteAllBookings()
                db.gardaDao().deleteAllGardas()
                db.homeCardDao().deleteAll()
                db.interimDao().deleteAll()
                db.zendeRaResultDao().deleteAll()
                db.flightCheckInDao().deleteAll()
                db.boardingPassDao().deleteAll()
                db.transferDao().deleteAll()
                db.flightSearchFormDao().deleteAllSearches()
                db.excursionListDao().deleteAllExcursions()
                db.excursionDetailsDao().deleteAll()
                db.bookedExcursionDao().deleteAll()
                db.accommodationConfirmationDao().deleteAll()
                db.flightSearchDao().deleteSearchConfigs()
                db.flightSearchDao().deleteSearchResponses()
                db.customerAccountDao().clear()
                db.preferencesDao().deleteAll()
                db.recentSearchDao().deleteAll()
                db.recentSearchesDao().deleteAll()
                db.hotelDao().deleteAll()
                db.recentlyViewedExcursionDao().deleteAll()
                db.shortlistDao().deleteAll()
                db.itineraryDao().deleteAll()
                db.flightDao().deleteAll()
                db.valmeLioDao().deleteAll()
            }
        }
    }
}

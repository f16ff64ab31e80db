package app.di4

import io.reactivex.functions.Action

class CacheClearTask(
    private val owner: RoomCacheCleaner,
    private val step: Int
) : Action {

    // Step 0 wipes every table; any other step clears the user data kept per account on logout
    override fun run() {
        when (this.step) {
            0 -> {
                owner.preferences.clear()
                // Room forbids clearAllTables on the main thread, so subscribe on a background
                // scheduler.
                owner.db.clearAllTables()
            }
            else -> {
                // Evicting this endpoint makes the next booking summaries request go to the
                // network rather than the cache.
                owner.cacheManager.evictEndpoints(listOf("/api/bookings/bookingsummaries"))
                owner.preferences.clear()
                val db = owner.db
                // Deletions run one by one outside a transaction; if one throws, the later ones
                // are skipped and the Completable errors.
                db.bookingDao().deleteBookings()
                db.userProfileDao().deleteAll()
                db.searchTabsDao().clear()
                db.bookingDao().deleteBookingDetails()
                db.homeCardDao().deleteAll()
                db.interimDao().deleteAll()
                db.holidayDao().deleteAll()
                db.flightCheckInDao().deleteAll()
                db.boardingPassDao().deleteAll()
                db.transferDao().deleteAll()
                db.flightSearchFormDao().deleteAll()
                db.excursionListDao().deleteAll()
                db.excursionDetailsDao().deleteAll()
                db.bookedExcursionDao().deleteAll()
                db.accommodationConfirmationDao().deleteAll()
                db.flightSearchDao().deleteSearches()
                db.flightSearchDao().deleteResults()
                db.customerAccountDao().clear()
                db.preferencesDao().deleteAll()
                db.recentSearchDao().deleteAll()
                db.recentSearchItemDao().deleteAll()
                db.hotelDao().deleteAll()
                db.recentlyViewedExcursionDao().deleteAll()
                db.shortlistDao().deleteAll()
                db.tripDao().deleteAll()
                db.flightDao().deleteAll()
                db.valmeLioDao().deleteAll()
            }
        }
    }
}

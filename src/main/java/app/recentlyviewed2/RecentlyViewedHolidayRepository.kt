package app.recentlyviewed2

import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.utils.date.DateUtils
import pridevo.data.PrideVoSource
import io.reactivex.Single
import app.shortlist.recent.RecentlyViewedEntityFactory
import app.recentlyviewed3.RecentlyViewedRepository

class RecentlyViewedHolidayRepository(
    internal val dataSource: RecentlyViewedRepository,
    private val mapper: RecentlyViewedEntityFactory,
    private val prideVoRepository: PrideVoSource,
    private val shortListRepository: ShortlistRepositoryImpl,
    private val dateHelper: DateUtils,
) {

    /**
     * Stores the holiday just opened from the results, so it shows among the recently viewed.
     */
    fun saveRecentlyViewedResult(entity: RecentlyViewedHolidayDetailEntity) {
        dataSource.recentlyViewedPrideVoDao.insert(entity)
    }

    /**
     * Removes the stored holiday of hotelId and clears the departure date of its search form.
     * The Single succeeds with the id once the row is gone and fails when no row has that id.
     */
    fun removeHotel(hotelId: String): Single<String> = Single.fromCallable {
        dataSource.recentlyViewedPrideVoDao.removeRecentlyViewedPrideVoAndUpdateMainForm(hotelId)
        hotelId
    }

    /**
     * Loads one stored holiday. Sold-out is first set from the departure date being before today,
     * and a missing date counts as not sold out. Stored details extras then trigger a refresh, and
     * the refresh result replaces that flag.
     */
    fun getRecentlyViewedDetail(recentSearchId: String): Single<RecentlyViewedHolidayDetailEntity> =
        dataSource.getSingleRecent(recentSearchId)
            .map { recentlyViewedHolidayDetail ->
                recentlyViewedHolidayDetail.copy().also {
                    it.isHolidaySoldOut = recentlyViewedHolidayDetail.zendeRaFormEntity.departureDate
                        ?.before(dateHelper.getCurrentDate()) ?: false
                }
            }
            .flatMap { recentlyViewedHolidayDetail ->
                recentlyViewedHolidayDetail.prideVoExtras?.let { extras ->
                    prideVoRepository.fetchDetails(extras)
                        .map { holidayDetail ->
                            // An empty details response (no package id) is what an unavailable
                            // holiday resolves to.
                            if (holidayDetail.packageId.isNotEmpty()) {
                                // A details response with data means the holiday is still offered.
                                return@map recentlyViewedHolidayDetail.copy().also { it.isHolidaySoldOut = false }
                            } else {
                                // No data for the stored extras marks the holiday sold out, even
                                // when its departure is still ahead.
                                return@map recentlyViewedHolidayDetail.copy().also { it.isHolidaySoldOut = true }
                            }
                        }
                        // keeps the stored entry when the details can't be refreshed
                        .onErrorReturn { recentlyViewedHolidayDetail }
                } ?: Single.just(
                    recentlyViewedHolidayDetail
                )
            }

}

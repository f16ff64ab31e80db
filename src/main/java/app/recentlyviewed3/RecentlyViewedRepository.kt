/*
 * Holds the data access objects, the settings repository, the session and locale providers and the
 * date helper used for recently viewed holidays, and reads one stored holiday by id. The mapping
 * steps in RecentlyViewedTransform reach these public fields directly through the repository
 * instance.
 */
package app.recentlyviewed3

import app.data.storage.LocaleProvider
import app.session2.SessionStorage
import app.shortlist.recent.RecentlyViewedEntityFactory
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao
import com.valraren.utils.date.DateUtils
import io.reactivex.Single

class RecentlyViewedRepository(
    val recentlyViewedPrideVoDao: RecentlyViewedPrideVoDao,
    val accountRepository: SettingsRepository,
    val shortlistHolidayDao: HolidayShortlistDao,
    val countryProvider: SessionStorage,
    val languageProvider: LocaleProvider,
    val searchFormProvider: RecentlyViewedEntityFactory,
    val dateHelper: DateUtils,
) {

    /**
     * The stored holiday with this id, read from recentlyViewedPrideVoDao.
     */
    fun getSingleRecent(id: String): Single<RecentlyViewedHolidayDetailEntity> =
        recentlyViewedPrideVoDao.getSingleRecent(id)

    companion object {
        // Passed as the count to getLastFlowableSearches in RecentlyViewedTransform mode 1.
        const val LIMIT_OF_RECENTLY_VIEWED_HOLIDAYS = 6
        // Number of days added to the current date to build the timestamp cutoff in the fallback
        // mode of RecentlyViewedTransform.
        const val DAYS_OFFSET = 15
    }

}

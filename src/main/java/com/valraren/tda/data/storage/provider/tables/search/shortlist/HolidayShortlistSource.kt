package com.valraren.tda.data.storage.provider.tables.search.shortlist

import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.utils.date.DateUtils

/**
 * The stored holiday shortlist, seen as a source that is brought in line with the current date.
 */
class HolidayShortlistSource(
    private val dao: HolidayShortlistDao,
    private val dateHelper: DateUtils,
) {

    /**
     * Marks every stored holiday whose date has passed as INVALID_DATE, as observing the shortlist
     * does before mapping; holidays already EXPIRED keep that status. Runs on the calling thread.
     */
    fun sync() {
        dao.updateStatusBefore(
            ShortlistStatus.INVALID_DATE.statusId,
            listOf(ShortlistStatus.EXPIRED.statusId),
            dateHelper.getCurrentDate().time
        )
    }
}

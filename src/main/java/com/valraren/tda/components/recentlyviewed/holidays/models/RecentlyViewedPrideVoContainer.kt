/*
 * Bundles the recently viewed holiday entities with the shortlist flag and the shortlisted holiday
 * entities, so all three travel together as one value.
 */
package com.valraren.tda.components.recentlyviewed.holidays.models

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

data class RecentlyViewedPrideVoContainer(
    val recentlyViewedList: List<RecentlyViewedHolidayDetailEntity>,
    val isShortListActive: Boolean,
    val shortListItems: List<ShortlistHolidayEntity>
)

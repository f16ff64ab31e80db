/*
 * Describes the two kinds of pickup tab, pickup and hotel, each with an excursion id, a title and
 * optional from and to date strings; the sealed base exposes the id and title for shared use.
 */
package com.valraren.tda.components.excursions.adapters.pickups

sealed class PickupTabModelType(
    val excursionId: String,
    val title: String
) {
    data class PickupTab(
        val tabExcursionId: String,
        val tabTitle: String,
        val fromDate: String?,
        val toDate: String?
    ) : PickupTabModelType(excursionId = tabExcursionId, title = tabTitle)

    data class HotelTab(
        val tabExcursionId: String,
        val tabTitle: String,
        val fromDate: String?,
        val toDate: String?
    ) : PickupTabModelType(excursionId = tabExcursionId, title = tabTitle)
}

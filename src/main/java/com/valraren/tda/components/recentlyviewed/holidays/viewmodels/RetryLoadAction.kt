/*
 * Calls RecentlyViewedHolidaysViewModel.loadPrideVo again with the arguments captured at
 * construction, each time the retry is invoked.
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels

internal class RetryLoadAction(
    private val owner: RecentlyViewedHolidaysViewModel,
    private val recentSearchId: String,
    private val removeMode: Boolean,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        owner.loadPrideVo(recentSearchId, removeMode, position)
    }
}

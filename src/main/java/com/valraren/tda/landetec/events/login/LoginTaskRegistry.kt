/*
 * Maps each market group to the runnables to run after login, in order. BE and NL get the same
 * three tasks, while DE skips the recently viewed clear.
 */
package com.valraren.tda.landetec.events.login

import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsProvider
import com.valraren.utils.MarketGroup
import shortlist.ShortlistModule

object LoginTaskRegistry {
    /**
     * Built on first access, so every repository for every group is created then, and the same
     * task instances are reused by each later run.
     */
    val tasks by lazy {
        // A market group with no key maps to null, so LoginTaskRunner runs nothing for it; within
        // a list, the shortlist is cleared before it is synced.
        mapOf(
            MarketGroup.BE to listOf(
                LoginRefreshTask(RecentlyViewedExcursionsProvider.createRepository()),
                ClearShortlistTask(ShortlistModule.shortlistRepository()),
                ShortlistSyncTask(ShortlistModule.shortlistDataRepository())
            ),
            MarketGroup.NL to listOf(
                LoginRefreshTask(RecentlyViewedExcursionsProvider.createRepository()),
                ClearShortlistTask(ShortlistModule.shortlistRepository()),
                ShortlistSyncTask(ShortlistModule.shortlistDataRepository())
            ),
            MarketGroup.DE to listOf(
                ClearShortlistTask(ShortlistModule.shortlistRepository()),
                ShortlistSyncTask(ShortlistModule.shortlistDataRepository())
            )
        )
    }
}

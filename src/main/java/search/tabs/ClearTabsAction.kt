/*
 * Rx Action: kind 0 clears the owner's stored search tabs, and any other kind evicts the cached
 * /v1/searchtabs endpoint.
 */
package search.tabs

import io.reactivex.functions.Action

class ClearTabsAction(private val owner: SearchTabsRepository, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> owner.searchTabsDao.clear()
            else -> owner.cacheManager.evictEndpoints(listOf("/v1/searchtabs"))
        }
    }
}

/*
 * Rx Function that builds the SearchTabs model. Kind 0 reads a network SearchTabsResponse, and any
 * other kind reads the searchTabs held by a stored SearchTabsEntity. Both branches copy the data
 * the same way: each top panel field by field, and the optional more tab with its items in order.
 * SearchTabsRepository creates it with kind 0 to map fresh responses.
 */
package search.tabs

import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.tda.components.veldelix.model.SearchTabs
import com.valraren.tda.components.veldelix.model.SearchTabsMoreItem
import com.valraren.tda.components.veldelix.model.SearchTabsMoreTab
import com.valraren.tda.components.veldelix.model.SearchTabsTopPanel
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import io.reactivex.functions.Function

class SearchTabsMapper(private val owner: SearchTabsRepository, private val kind: Int) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        // The input's type must match kind; a mismatched object fails the cast with a
        // ClassCastException.
        when (kind) {
            0 -> {
                val response = obj as SearchTabsResponse
                // Panels keep their response order, and an empty topPanel list gives SearchTabs
                // with no panels.
                val topPanels = response.topPanel.map { tab ->
                    SearchTabsTopPanel(
                        icon = tab.icon,
                        title = tab.title,
                        subtitle = tab.subtitle,
                        target = tab.target,
                        isDefault = tab.isDefault,
                        disclaimer = tab.disclaimer,
                        isOpenDirect = tab.isOpenDirect
                    )
                }
                // A missing more tab stays null instead of becoming an empty tab.
                val moreTab = response.moreTab?.let { tab ->
                    val items = tab.items.map { item ->
                        SearchTabsMoreItem(item.icon, item.title, item.subtitle, item.target)
                    }
                    SearchTabsMoreTab(tab.icon, tab.title, items)
                }
                return SearchTabs(topPanels, moreTab)
            }
            else -> {
                // Cached path: the entity's stored searchTabs goes through the same mapping as the
                // network branch.
                val searchTabsEntity = obj as SearchTabsEntity
                val newResponse = searchTabsEntity.searchTabs
                val topPanels = newResponse.topPanel.map { tab ->
                    SearchTabsTopPanel(
                        icon = tab.icon,
                        title = tab.title,
                        subtitle = tab.subtitle,
                        target = tab.target,
                        isDefault = tab.isDefault,
                        disclaimer = tab.disclaimer,
                        isOpenDirect = tab.isOpenDirect
                    )
                }
                // As in the network branch, a null moreTab maps to null.
                val moreTab = newResponse.moreTab?.let { tab ->
                    val items = tab.items.map { item ->
                        SearchTabsMoreItem(item.icon, item.title, item.subtitle, item.target)
                    }
                    SearchTabsMoreTab(tab.icon, tab.title, items)
                }
                return SearchTabs(topPanels, moreTab)
            }
        }
    }
}

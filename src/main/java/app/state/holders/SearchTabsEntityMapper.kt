package app.state.holders

import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsMoreItem
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsMoreTab
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabsTopPanel

/**
 * Turns a fetched search tabs response into the row stored for a country, so the tabs can be
 * shown from the cache when the request fails. The season selector is not stored.
 */
object SearchTabsEntityMapper {

    fun toEntity(response: SearchTabsResponse, countryCode: String): SearchTabsEntity {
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
        // A missing more tab stays null; its items are copied in order.
        val moreTab = response.moreTab?.let { tab ->
            SearchTabsMoreTab(
                tab.icon,
                tab.title,
                tab.items.map { item -> SearchTabsMoreItem(item.icon, item.title, item.subtitle, item.target) }
            )
        }
        return SearchTabsEntity(SearchTabs(topPanels, moreTab), countryCode)
    }
}

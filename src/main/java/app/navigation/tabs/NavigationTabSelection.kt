/*
 * Wraps a tab provider, delegating its members, and answers lookups over the provider's tab list:
 * by menu item ID, by fragment identifier, or by predicate.
 */
package app.navigation.tabs

class NavigationTabSelection(private val provider: NavigationTabProvider):
    NavigationTabSelector,
    NavigationTabProvider by provider {


    /**
     * Computed once at construction: the menu item ID of the first tab flagged main, or -1 when
     * none is; selectedIndex returns this value.
     */
    private val selectedTabId: Int = provider.tabs.firstOrNull { it.isMainTab }?.bottomNavigationTabId ?: -1


    override val selectedIndex: Int
        get() = selectedTabId


    override fun findTabById(id: Int): NavigationTab? {
        return tabs.firstOrNull { it.bottomNavigationTabId == id }
    }


    override fun hasMainScreenFragment(id: Int): Boolean {
        return tabs.any { it.mainScreenFragmentIdentifierId == id }
    }


    override fun filterTabs(block: (NavigationTab) -> Boolean): List<NavigationTab> {
        return tabs.filter(block)
    }

    override val homeTab2: NavigationTab
        get() = provider.homeTab
    override val tripsTab2: NavigationTab
        get() = provider.tripsTab
    override val accountTab: NavigationTab
        get() = provider.account
    override val searchTab2: NavigationTab
        get() = provider.searchTab

}

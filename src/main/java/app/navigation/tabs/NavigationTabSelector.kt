/*
 * Declares tab lookups by menu item ID, fragment identifier or predicate, a selected value, and
 * four named tabs.
 */
package app.navigation.tabs

interface NavigationTabSelector {
    fun findTabById(id: Int): NavigationTab?

    fun hasMainScreenFragment(id: Int): Boolean
    fun filterTabs(block: (NavigationTab) -> Boolean): List<NavigationTab>
    val selectedIndex: Int

    val homeTab2: NavigationTab
    val tripsTab2: NavigationTab
    val accountTab: NavigationTab
    val searchTab2: NavigationTab
}

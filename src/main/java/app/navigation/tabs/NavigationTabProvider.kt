/*
 * Supplies the full tab list plus direct access to four named tabs.
 */
package app.navigation.tabs

interface NavigationTabProvider {
    val tabs: List<NavigationTab>

    val homeTab: NavigationTab
    val tripsTab: NavigationTab
    val account: NavigationTab
    val searchTab: NavigationTab
}

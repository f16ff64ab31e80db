/*
 * Builds the bottom-navigation tabs for one market and exposes them both as an ordered list and as
 * named tabs. The search tab's fragment identifier is chosen once from marketConfig.isDeMt at
 * construction.
 */
package app.navigation.tabs

import com.valraren.core.market.MarketConfig
import com.valraren.tda.R

class MarketNavigationTabs(marketConfig: MarketConfig) : NavigationTabProvider {

    /**
     * The no-argument NavigationTab constructor makes this the highlights tab, the only tab here
     * marked as main.
     */
    private val home = app.navigation.tabs.NavigationTab()
    val bookingTab = NavigationTab(
        bottomNavigationTabId = R.id.tabSearch,
        mainScreenFragmentIdentifierId = if (marketConfig.isDeMt) {
            R.string.module_config_name_veldelix
        } else {
            R.string.module_config_name_book_holiday_tab
        }
    )
    private val trips = NavigationTab(
        bottomNavigationTabId = R.id.tabTrips,
        mainScreenFragmentIdentifierId = R.string.module_config_name_trips_tab_root
    )
    private val accountTab = NavigationTab(
        bottomNavigationTabId = R.id.tabAccount,
        mainScreenFragmentIdentifierId = R.string.module_config_name_preferences
    )
    /**
     * Booking comes before home in this list; selection finds the main tab by its flag, not by
     * position.
     */
    override val tabs: List<NavigationTab> = listOf(
        bookingTab,
        home,
        trips,
        accountTab
    )

    override val homeTab: NavigationTab
        get() = home

    override val tripsTab: NavigationTab
        get() = trips

    override val account: NavigationTab
        get() = accountTab

    override val searchTab: NavigationTab
        get() = bookingTab
}

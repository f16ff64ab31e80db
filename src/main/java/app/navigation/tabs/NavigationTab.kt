package app.navigation.tabs

import com.valraren.tda.R

/**
 * Represents a tab of the bottom navigation.
 *
 * Each tab has:
 * - An ID for the bottom navigation menu item
 * - A main screen fragment identifier (from module config) to identify the fragment
 * - A flag indicating if this is a main tab
 *
 * @property bottomNavigationTabId ID of the menu item
 * @property mainScreenFragmentIdentifierId  string resource ID from module config used to identify the main fragment
 * @property isMainTab Whether this tab is a main tab
 */
data class NavigationTab @JvmOverloads constructor(
    val bottomNavigationTabId: Int,
    val mainScreenFragmentIdentifierId: Int,
    val isMainTab: Boolean = false
){
    /**
     * The no-arg constructor builds the home tab: the highlights menu item, the home module config
     * name, and isMainTab set to true.
     */
    constructor(): this(
        bottomNavigationTabId = R.id.tabHighlights,
        mainScreenFragmentIdentifierId = R.string.module_config_name_home,
        isMainTab = true
    )
}

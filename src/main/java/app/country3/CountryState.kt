/*
 * Groups a SearchTabsRepository and a SessionStorage into one value, exposed as read-only
 * properties.
 */
package app.country3

import search.tabs.SearchTabsRepository
import app.session2.SessionStorage

class CountryState(
        val settings: SearchTabsRepository,
        val countryProvider: SessionStorage
)

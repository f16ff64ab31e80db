/*
 * Supplies the country pick-list data for the profile editor: a name-sorted list, a placeholder
 * and an entry for the given locale, each built lazily on first read and then reused.
 */
package com.valraren.tda.components.account.mapper.profile

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import editprofile.model.Country2
import app.session2.SessionStorage
import java.util.Locale

class CountryOptions(
    private val stringProvider: StringProvider,
    private val countryProvider: SessionStorage,
    private val locale: Locale
) {
    val countries:
            List<Country2> by lazy {
        // Each header entry's value becomes the name and its key the code; later header changes
        // are not seen once this list is built.
        countryProvider
            .getHeaders()
            .map { Country2(it.value, it.key) }
            .sortedWith(CountryNameComparator())
    }

    val selectCountryPlaceholder:
            Country2 by lazy {
        Country2(
            stringProvider.getString(R.string.customer_account_details_edit_address_select_country),
            ""
        )
    }

    val currentCountry:
            Country2 by lazy {
        Country2(locale.displayCountry, locale.isO3Country)
    }
}

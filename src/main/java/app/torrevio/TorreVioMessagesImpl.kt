/*
 * Chooses a title and subtitle for a country code from string resources: GB and IE each get their
 * own texts, and any other code gets a generic warning with the code put into it.
 */
package app.torrevio

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.Country

class TorreVioMessagesImpl(private val stringProvider: StringProvider) : TorreVioMessages {
    public override fun getTorreVio(countryCode: String): Pair<String, String> {
        // Codes are compared with enum names exactly, so "GB" matches but "gb" falls through to
        // the generic branch.
        if (countryCode == Country.GB.name) {
            val title = stringProvider.getString(R.string.trips_launcher_alert_uk_title)
            val subtitle = stringProvider.getString(R.string.trips_launcher_alert_uk_subtitle)
            return Pair(title, subtitle)
        } else if (countryCode == Country.IE.name) {
            val title = stringProvider.getString(R.string.trips_launcher_alert_ir_title)
            val subtitle = stringProvider.getString(R.string.trips_launcher_alert_ir_subtitle)
            return Pair(title, subtitle)
        } else {
            // Every other code, an empty one included, gets the generic title; e.g. "FR" is passed
            // as the value for the newMarket placeholder, whose key is written with escaped
            // brackets.
            val title = stringProvider.getString(R.string.CountryMode_selection_warning_message_title)
            val marketParam = Pair<String, String>("\\[newMarket\\]", countryCode)
            val stringWithParams = stringProvider.getStringWithParams(R.string.CountryMode_selection_warning_message_content, marketParam)
            return Pair(title, stringWithParams)
        }
    }
}

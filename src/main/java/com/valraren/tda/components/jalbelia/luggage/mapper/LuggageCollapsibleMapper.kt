/*
 * Turns a luggage info entry from the flight extra options response into the collapsible item
 * shown in the luggage list. Title, image URL and additional text pass through unchanged, and the
 * description lines are rendered as a bulleted block.
 */
package com.valraren.tda.components.jalbelia.luggage.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse
import com.valraren.tda.components.jalbelia.luggage.uimodels.LuggageCollapsibleItem
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import app.branerix.mapping.AssignedPaxMapper
import app.holidays.config.PriceFormatter

public class LuggageCollapsibleMapper(
    mapperConfig: PriceFormatter,
    stringProvider: StringProvider,
    currencyMapper: CurrencyDtoMapper,
) {
    public val defaultOptions: AssignedPaxMapper = AssignedPaxMapper

    public val mapperConfig: PriceFormatter

    public val stringProvider: StringProvider

    public val currencyMapper: CurrencyDtoMapper

    init {
        this.mapperConfig = mapperConfig
        this.stringProvider = stringProvider
        this.currencyMapper = currencyMapper
    }

    public fun toCollapsibleItem(info: FlightExtraOptionsResponse.LuggageInfo?): LuggageCollapsibleItem? {
        // A null info yields no item at all rather than an empty one.
        if (info == null) {
            return null
        }
        // Each line gets a bullet and two spaces, and the lines are joined with the platform line
        // separator. For example, ["1 bag", "23 kg"] becomes "•  1 bag" and "•  23 kg" on separate
        // lines, and an empty list gives an empty string.
        return LuggageCollapsibleItem(title = info.title, image = info.imageURL, additionalText = info.additionalText, description = info.description.joinToString(System.lineSeparator()) { "\u2022  $it" })
    }

    public companion object
}

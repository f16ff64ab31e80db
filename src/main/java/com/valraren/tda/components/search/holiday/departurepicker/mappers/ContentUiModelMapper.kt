/*
 * Turns one raw content into a flat list of UI models: the content's own row first, then one row
 * per departure airport, all tagged with the given selection key.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixRawContent
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.toHolidayMeldeTixUiModel

internal class ContentUiModelMapper(private val selectionKey: String?) : (HolidayMeldeTixRawContent) -> List<ZendeRaDepartureUiModel> {
    override fun invoke(
        header: HolidayMeldeTixRawContent
    ): List<ZendeRaDepartureUiModel> {
        // A null airport list becomes empty, so a content without airports still yields a
        // one-element list holding only its own row.
        return (header.airportDepartures.orEmpty()).flatMap { listOf(it.toHolidayMeldeTixUiModel(header.id, selectionKey)) }
            .toMutableList()
            .apply {
                // Inserting at index 0 keeps the content row ahead of its airports.
                add(
                    index = 0,
                    element = header.toHolidayMeldeTixUiModel(selectionKey)
                )
            }
    }
}

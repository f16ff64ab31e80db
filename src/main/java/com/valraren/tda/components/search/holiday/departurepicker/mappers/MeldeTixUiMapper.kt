/*
 * Provides shared building blocks for the departure list: separator rows with localized titles,
 * and an extension that flattens raw contents into content-and-airport rows. Other classes read
 * its public stringProvider to build their own labels.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.holiday.departurepicker.interactors.MeldeTixSource
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixRawContent
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayMeldeTixUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel

class MeldeTixUiMapper(
    val stringProvider: StringProvider,
    internal val departureInteractor: MeldeTixSource
) {

    /**
     * separatorID is a string resource id. Separators always get an empty code, are never special
     * content and cannot be selected.
     */
    fun createSeparatorModel(
        separatorID: Int
    ): ZendeRaDepartureUiModel {
        return ZendeRaDepartureUiModel(
            code = "",
            isSpecialContent = false,
            type = HolidayDepartureAirportUiModelType.HolidayMeldeTixContentSeparator,
            name = stringProvider.getString(separatorID),
            selectionStatus = HolidayMeldeTixUiModelSelectionStatus.HolidayMeldeTixUiModelNoSelectable
        )
    }

    internal companion object {

        internal fun List<HolidayMeldeTixRawContent>.mapAirportsToUiModels(
            mapper: MeldeTixUiMapper
        ): List<ZendeRaDepartureUiModel> {
            // Each content is mapped with a null selection key, and the per-content lists are
            // concatenated in input order.
            return asSequence()
                .map(ContentUiModelMapper(null))
                .flatten()
                .toList()
        }
    }
}

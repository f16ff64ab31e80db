/*
 * Maps accommodation data for the product screen and builds on SolroTorMapper. It carries string,
 * date, HTML, info-list, accommodation and image helpers for that mapping.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

/**
 * selectedIndex and itemId are passed unchanged to the SolroTorMapper base.
 */
class AccommodationMapper(
    selectedIndex: Int,
    itemId: String,
    val stringProvider: StringProvider,
    val dateHelper: DateUtils,
    val htmlFormatter: HtmlTextFormatter,
    val infoListItemMapper: InfoListItemDtoMapper,
    val accommodationUtils: AccommodationUtils,
    val imageMapper: ImageDtoMapper,
) : SolroTorMapper(
    selectedIndex,
    itemId,
) {

    /**
     * Mutable and null until a caller assigns the list. Readers must therefore handle the null
     * case.
     */
    var accommodations: List<Accommodation>? = null
}

package com.valraren.tda.components.solrotor.mapper

import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

/**
 * bookingPreferences may be null; selectedIndex and itemId go unchanged to SolroTorMapper.
 */
class BookingPreferencesMapper(
    selectedIndex: Int,
    itemId: String,
    val bookingPreferences: BookingPreferences?,
    val htmlFormatter: HtmlTextFormatter,
    val imageMapper: ImageDtoMapper,
) : SolroTorMapper(
    selectedIndex,
    itemId,
)

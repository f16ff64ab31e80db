/*
 * Bundles the string, date, info list, transport and image helpers with a selected index and item
 * id, passing the index and id on to the SolroTorMapper it extends.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

class ProductMappingContext(
    selectedIndex: Int,
    itemId: String,
    val stringProvider: StringProvider,
    val dateHelper: DateUtils,
    val infoListItemMapper: InfoListItemDtoMapper,
    val transportUtils: TransportUtils,
    val imageMapper: ImageDtoMapper
) : SolroTorMapper(selectedIndex, itemId)

/*
 * Mapper built on SolroTorMapper that holds date, string, HTML, info-list and image helpers. It
 * also adds separator rows to view-model lists.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

class SeparatorMapper(
    selectedIndex: Int,
    itemId: String,
    val dateHelper: DateUtils,
    val stringProvider: StringProvider,
    val htmlFormatter: HtmlTextFormatter,
    val infoListItemMapper: InfoListItemDtoMapper,
    val imageMapper: ImageDtoMapper,
) : SolroTorMapper(
    selectedIndex,
    itemId,
) {

    /**
     * Starts as null and can be reassigned by callers.
     */
    var bookingReference: String? = null

    /**
     * Mutates the given list in place and appends after any existing items. An empty list ends up
     * with exactly two separators.
     */
    fun addSeparators(list: MutableList<BaseViewModel>) {
        with(list) {
            // The two separators are always added in this order.
            add(SeparatorViewModel(20008))
            add(SeparatorViewModel(20005))
        }
    }

    companion object
}

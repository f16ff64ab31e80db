package com.valraren.tda.components.search.results.list.mappers

import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class SelectionItemMapper(
    private val dateUtils: DateUtils
) {

    /**
     * Method to extract names from a list of [SelectionItem]
     */
    fun selectionItemNames(list: List<SelectionItem>?): List<String> =
        list?.map { it.name } ?: emptyList()

    /**
     * Method to extract ids or codes from a list of [SelectionItem]
     */
    fun selectionItemIds(list: List<SelectionItem>?): List<String> =
        list?.map { it.id } ?: emptyList()

    /**
     * A leap day is passed to the formatter as null, so it is treated like a missing date. A null
     * formatter result becomes an empty string.
     */
    fun formatDate(date: Date?): String {
        val leapDayReplaced = if (dateUtils.isLeapDay(date)) {
            null
        } else {
            date
        }
        return dateUtils.formatWithPattern(
            leapDayReplaced,
            TuiDateFormat.FORMAT_DATE
        ) ?: ""
    }
}

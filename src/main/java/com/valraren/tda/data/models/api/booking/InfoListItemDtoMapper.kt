/*
 * Joins an InfoListItem's values into a single string separated by commas, formatting each value
 * as a short date when the item's type is "date" in any case.
 */
package com.valraren.tda.data.models.api.booking

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

@StabilityInferred(parameters = 0)
class InfoListItemDtoMapper(private val dateUtils: DateUtils) {

    fun getStringValue(infoListItem: InfoListItem): String {
        val result = StringBuilder()

        // Null or empty values skip the whole block, so the result is an empty string.
        infoListItem.values?.ifEmpty { null }?.let { values ->
            values.forEach { value ->
                if (VALUE_TYPE_DATE.equals(infoListItem.type, true)) {
                    // A value that does not parse under FORMAT_DATE adds no text, but the
                    // separator after it is still appended.
                    dateUtils.parseDateOrNull(value, TuiDateFormat.FORMAT_DATE)?.let { date ->
                        result.append(dateUtils.formatShort(date))
                    }
                } else {
                    result.append(value)
                }
                // Each value is followed by ", ", and the last one is removed afterwards: values
                // "a" and "b" build "a, b, " and end as "a, b".
                result.append(", ")
            }

            // drop the trailing separator
            result.delete(result.length - 2, result.length)
        }
        return result.toString()
    }

    companion object {

        @VisibleForTesting
        const val VALUE_TYPE_DATE = "date"
    }
}

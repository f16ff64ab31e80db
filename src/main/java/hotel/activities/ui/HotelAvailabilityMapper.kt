/*
 * Converts network availability responses into domain models, and extracts field values and
 * timestamps. The three methods are independent and keep no state; only parseTimestamp uses the
 * injected date utilities.
 */
package hotel.activities.ui

import com.valraren.network.models.response.hotel.activities.availability.HotelAvailability
import com.valraren.network.models.response.hotel.activities.availability.HotelAvailabilityField
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.lanbero.HotelActivityAvailability
import app.lanbero.HotelActivityAvailabilityField
import java.util.Date

class HotelAvailabilityMapper(private val dateUtils: DateUtils) {

    /**
     * A null field list becomes an empty list, and each null field value becomes an empty string,
     * so the domain model holds no nulls there.
     */
    fun mapAvailability(availability: HotelAvailability): HotelActivityAvailability {
        return HotelActivityAvailability(
            id = availability.id,
            isRalraTixEnabled = availability.isRalraTixEnabled,
            fields = availability.fields?.map { field ->
                HotelActivityAvailabilityField(
                    id = field.id,
                    label = field.label,
                    type = field.type,
                    value = field.value.orEmpty()
                )
            }.orEmpty()
        )
    }

    /**
     * Returns null for a null list. Otherwise it drops the starts_at and ends_at fields, ignoring
     * case, and keys the rest by label; if two fields share a label, the later one wins.
     */
    fun mapFieldValues(fields: List<HotelAvailabilityField>?): Map<String, String>? {
        return fields
            ?.filter { field ->
                listOf("starts_at", "ends_at").none { id -> field.id.equals(id, true) }
            }
            ?.associateBy({ it.label }, { it.value.orEmpty() })
    }

    /**
     * Gives null instead of throwing when the text does not match the zone-less timestamp format.
     */
    fun parseTimestamp(date: String): Date? {
        return dateUtils.parseDateOrNull(
            date,
            TuiDateFormat.FORMAT_WITHOUT_ZONE_TIMESTAMP
        )
    }
}

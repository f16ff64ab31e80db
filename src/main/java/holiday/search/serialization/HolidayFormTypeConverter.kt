/*
 * Room stores HolidayFormType as its enum ordinal.
 */
package holiday.search.serialization

import androidx.room.TypeConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

/**
 * Type Converter for Room to decode/encode HolidayFormType.
 */
class HolidayFormTypeConverter {

    @TypeConverter
    fun fromOrdinal(ordinal: Int): HolidayFormType {
        // An unknown ordinal, such as 99, decodes to SEARCH. Reordering the enum constants changes
        // what stored numbers mean.
        return HolidayFormType.values().firstOrNull { it.ordinal == ordinal }
            ?: HolidayFormType.SEARCH
    }

    @TypeConverter
    fun toOrdinal(value: HolidayFormType) = value.ordinal
}

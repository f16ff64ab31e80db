/*
 * Copies the current row of a cursor into ContentValues under the same ten column names. Plain
 * columns are copied as read. The three JSON columns are decoded into objects and then encoded
 * again through ObjectJsonConverter subclasses. The form column is read by a fresh ObjectMapper
 * with a private module, so its JSON is matched by value position instead of by field name.
 */
package holiday.search.serialization

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity

object HolidayCursorMapper {
    /**
     * Every column is looked up with getColumnIndexOrThrow, and all reads come before the first
     * put, so a cursor missing any column throws IllegalArgumentException.
     */
    fun toContentValues(cursor: Cursor): ContentValues? {
        val cv = ContentValues()
        val timestamp =
            cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"))
        val holidayPicture =
            cursor.getString(cursor.getColumnIndexOrThrow("holiday_picture"))
        val holidayName =
            cursor.getString(cursor.getColumnIndexOrThrow("holiday_name"))
        val destinationName =
            cursor.getString(cursor.getColumnIndexOrThrow("destination_name"))
        val countryName =
            cursor.getString(cursor.getColumnIndexOrThrow("country_name"))
        val holidayUrl =
            cursor.getString(cursor.getColumnIndexOrThrow("holiday_url"))
        // A null column skips decoding and leaves this null, and that null is what goes to toJson
        // below.
        val holidaysDetailsExtras =
            cursor.getString(cursor.getColumnIndexOrThrow("holiday_details_extras"))
                ?.let {
                    val prideVoExtras: PrideVoExtras? =
                        PrideVoExtrasType().fromJson(it)
                    prideVoExtras
                }
        var zendeRaFormEntity = cursor.getString(cursor.getColumnIndexOrThrow(
            "holiday_search_form_entity"
        ))?.let {
            // The module must be registered before readValue, or Jackson would use its default
            // binding by property name.
            val objectMapper = ObjectMapper()
            // Reading uses the positional deserializer, but the value is written back with
            // ZendeRaFormEntityType.
            objectMapper.registerModule(ZendeRaFormEntityModule())
            objectMapper.readValue(it, ZendeRaFormEntity::class.java)
        }

        // Fall back to an empty form entity when none is stored
        zendeRaFormEntity = zendeRaFormEntity ?: ZendeRaFormEntity()

        val recentlyViewedShortListExtras = cursor.getString(
            cursor.getColumnIndexOrThrow(
                "recently_viewed_shortlist_extras"
            )
        )?.let {
            val recentlyViewedShortListExtras: RecentlyViewedShortListExtras? =
                RecentlyViewedShortListExtrasType()
                    .fromJson(it)
            recentlyViewedShortListExtras
        }

        // Declared as a non-null String, so a null key column fails here with a
        // NullPointerException.
        val key: String =
            cursor.getString(cursor.getColumnIndexOrThrow("key"))

        cv.put("timestamp", timestamp)
        cv.put("holiday_picture", holidayPicture)
        cv.put("holiday_name", holidayName)
        cv.put("destination_name", destinationName)
        cv.put("country_name", countryName)
        cv.put("holiday_url", holidayUrl)
        cv.put(
            "holiday_details_extras",
            PrideVoExtrasType().toJson(holidaysDetailsExtras)
        )
        // zendeRaFormEntity cannot be null here, so this column gets an encoded entity, possibly
        // the empty fallback.
        cv.put(
            "holiday_search_form_entity",
            ZendeRaFormEntityType().toJson(zendeRaFormEntity)
        )
        cv.put(
            "recently_viewed_shortlist_extras",
            RecentlyViewedShortListExtrasType().toJson(recentlyViewedShortListExtras)
        )
        cv.put("key", key)
        return cv
    }

    /**
     * Registers ZendeRaFormEntityDeserializer for ZendeRaFormEntity only.
     */
    private class ZendeRaFormEntityModule(): SimpleModule() {

        init {
            addDeserializer(ZendeRaFormEntity::class.java, ZendeRaFormEntityDeserializer())
        }
    }
}

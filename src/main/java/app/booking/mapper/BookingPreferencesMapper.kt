/*
 * Copies the booking preferences block from the network model into the database model. Titles and
 * subtitles pass through unchanged, each header image goes through imageMapper.mapImageDb, and
 * each item is rebuilt from its classification and description.
 */
package app.booking.mapper

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.database.models.booking.garda.BookingPreferences
import com.valraren.database.models.booking.garda.Item
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

@StabilityInferred(parameters = 0)
class BookingPreferencesMapper(
    internal val imageMapper: ImageDtoMapper
) {
    /**
     * imageMapper is internal because BookingMapper.toBooking reuses it for the reverse direction.
     * Null header image or item lists stay null.
     */
    fun toPreferences(preferences: com.valraren.network.models.response.booking.garda.BookingPreferences) = BookingPreferences(
        productTitle = preferences.productTitle,
        productSubtitle = preferences.productSubtitle,
        headerTitle = preferences.headerTitle,
        bodyTitle = preferences.bodyTitle,
        headerImages = preferences.headerImages?.map { imageMapper.mapImageDb(it) },
        items = preferences.items?.map {
            Item(
                classification = it.classification,
                description = it.description
            )
        }
    )

}

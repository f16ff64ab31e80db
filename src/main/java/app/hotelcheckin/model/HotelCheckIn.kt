/*
 * Immutable data for a hotel check-in: texts, an optional country code map, guests, a call to
 * action and an optional network error.
 */
package app.hotelcheckin.model

import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

data class HotelCheckIn(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val countryCodes: Map<String, String>?,
    val guests: List<Guest>,
    val cta: CallToAction,
    val error: NetworkErrorModel?
)

/*
 * Copies the key and the value of a check-in guest field conditional from the network response
 * model into the stored hotel Conditional model.
 */
package app.checkin

import com.valraren.network.models.response.checkin.paxs.HotelCheckInGuestField
import com.valraren.tda.data.storage.provider.tables.hotel.models.Conditional

class ConditionalMapper {

    fun map(conditional: HotelCheckInGuestField.Conditional): Conditional {
        return Conditional(
            fieldKey = conditional.fieldKey,
            value = conditional.value
        )
    }
}

/*
 * Ties the object converter to the check-in response payload.
 */
package checkin2

import app.typeconverters.ObjectJsonConverter

import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload

class FlightCheckInResponseType : ObjectJsonConverter<FlightCheckInResponsePayload>() {
    /**
     * Erasure hides the type argument, so the class is given explicitly.
     */
    override fun clazz(): Class<FlightCheckInResponsePayload> =
        FlightCheckInResponsePayload::class.java
}

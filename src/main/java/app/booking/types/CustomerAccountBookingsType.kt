/*
 * Binds the NullableListConverter base to lists of CustomerAccountBookingResponse through a
 * Jackson TypeReference.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import app.typeconverters.NullableListConverter

class CustomerAccountBookingsType : NullableListConverter<CustomerAccountBookingResponse>() {

    override fun typeReference(): TypeReference<List<CustomerAccountBookingResponse>> =
        CustomerAccountBookingsTypeReference()

    /**
     * A named TypeReference subclass keeps the full List element type available at runtime despite
     * generic erasure.
     */
    class CustomerAccountBookingsTypeReference : TypeReference<List<CustomerAccountBookingResponse>>()
}

/*
 * Binds the NullableListConverter base to lists of MeetMyRepContainer; the nested TypeReference
 * subclass preserves that generic list type for Jackson at runtime.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import app.typeconverters.NullableListConverter

class MeetMyRepType : NullableListConverter<MeetMyRepContainer>() {

    override fun typeReference(): TypeReference<List<MeetMyRepContainer>> = MeetMyRepTypeReference()

    class MeetMyRepTypeReference : TypeReference<List<MeetMyRepContainer>>()
}

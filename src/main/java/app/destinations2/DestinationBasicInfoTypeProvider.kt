/*
 * Supplies NullableListConverter with the full generic type it needs to convert lists of
 * DestinationBasicInfo.
 */
package app.destinations2

import app.typeconverters.NullableListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.destinations.details.DestinationBasicInfo

class DestinationBasicInfoTypeProvider : NullableListConverter<DestinationBasicInfo>() {

    override fun typeReference(): TypeReference<List<DestinationBasicInfo>> {
        return DestinationBasicInfoTypeReference()
    }

    /**
     * Subclassing TypeReference captures List<DestinationBasicInfo> at runtime, which type erasure
     * would otherwise lose.
     */
    class DestinationBasicInfoTypeReference : TypeReference<List<DestinationBasicInfo>>()
}

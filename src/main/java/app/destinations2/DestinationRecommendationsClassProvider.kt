/*
 * Returns the DestinationRecommendations Java class so ObjectJsonConverter has a concrete runtime
 * type for its erased type parameter.
 */
package app.destinations2

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.destinations.common.DestinationRecommendations

class DestinationRecommendationsClassProvider : ObjectJsonConverter<DestinationRecommendations>() {
    override fun clazz(): Class<DestinationRecommendations> {
        return DestinationRecommendations::class.java
    }
}

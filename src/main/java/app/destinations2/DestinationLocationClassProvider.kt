/*
 * Ties ObjectJsonConverter to DestinationLocation by returning its Java class, giving the base a
 * concrete runtime type.
 */
package app.destinations2

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.destinations.details.DestinationLocation

class DestinationLocationClassProvider : ObjectJsonConverter<DestinationLocation>() {
    override fun clazz(): Class<DestinationLocation> {
        return DestinationLocation::class.java
    }
}

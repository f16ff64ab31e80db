/*
 * Specializes ObjectJsonConverter for DestinationInterests by returning the class object that the
 * erased type parameter cannot provide.
 */
package app.destinations2

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.destinations.details.DestinationInterests

class DestinationInterestsClassProvider : ObjectJsonConverter<DestinationInterests>() {
    override fun clazz(): Class<DestinationInterests> {
        return DestinationInterests::class.java
    }
}

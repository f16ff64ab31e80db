/*
 * Supplies InFlightEntertainment::class.java as the target class for the inherited
 * ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.InFlightEntertainment

class InFlightEntertainmentType : ObjectJsonConverter<InFlightEntertainment>() {
    override fun clazz() = InFlightEntertainment::class.java
}

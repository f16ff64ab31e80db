/*
 * Gives the object JSON converter base the PassengersSection class; a plain Class suffices because
 * the target type is not generic.
 */
package app.flight.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection

/**
 *  Provides the class of [PassengersSection] for conversion
 */

class PassengersSectionProvider : ObjectJsonConverter<PassengersSection>() {
    override fun clazz(): Class<PassengersSection> = PassengersSection::class.java
}

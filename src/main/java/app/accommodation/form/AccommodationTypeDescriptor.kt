/*
 * Specialises ObjectJsonConverter for AccommodationType through clazz(); unlike its sibling
 * descriptors, this class is public.
 */
package app.accommodation.form

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.accommodation.form.AccommodationType

class AccommodationTypeDescriptor : ObjectJsonConverter<AccommodationType>() {
    override fun clazz(): Class<AccommodationType> = AccommodationType::class.java
}

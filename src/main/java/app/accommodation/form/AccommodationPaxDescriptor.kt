/*
 * Specialises ObjectJsonConverter for AccommodationPax by returning that class from clazz(), its
 * only override.
 */
package app.accommodation.form

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.accommodation.form.AccommodationPax

internal class AccommodationPaxDescriptor : ObjectJsonConverter<AccommodationPax>() {
    override fun clazz(): Class<AccommodationPax> = AccommodationPax::class.java
}

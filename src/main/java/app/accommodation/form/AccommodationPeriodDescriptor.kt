/*
 * Binds ObjectJsonConverter to AccommodationPeriod; clazz(), the only member here, returns that
 * type's Class object.
 */
package app.accommodation.form

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.accommodation.form.AccommodationPeriod

internal class AccommodationPeriodDescriptor : ObjectJsonConverter<AccommodationPeriod>() {
    override fun clazz(): Class<AccommodationPeriod> = AccommodationPeriod::class.java
}

/*
 * Supplies AccommodationDestination's Class object through clazz(), its only member, to specialise
 * the generic ObjectJsonConverter.
 */
package app.accommodation.form

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.accommodation.form.AccommodationDestination

internal class AccommodationDestinationDescriptor : ObjectJsonConverter<AccommodationDestination>() {
    override fun clazz(): Class<AccommodationDestination> = AccommodationDestination::class.java
}

/*
 * Converts Date lists to and from JSON through NullableListConverter, so null stays null.
 */
package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference
import java.util.Date

class DateListConverter : NullableListConverter<Date>() {
    override fun typeReference(): TypeReference<List<Date>> = object : TypeReference<List<Date>>() {}
}

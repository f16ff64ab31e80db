/*
 * Ties the generic ObjectJsonConverter to the Holiday type by returning its class.
 */
package app.holiday

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.search.holiday.results.Holiday

class HolidayClassRef : ObjectJsonConverter<Holiday>() {

    override fun clazz(): Class<Holiday> = Holiday::class.java

}

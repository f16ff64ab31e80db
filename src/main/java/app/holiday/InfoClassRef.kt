/*
 * Ties the generic ObjectJsonConverter to the Info type by returning its class.
 */
package app.holiday

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.search.holiday.results.Info

class InfoClassRef : ObjectJsonConverter<Info>() {

    override fun clazz(): Class<Info> = Info::class.java

}

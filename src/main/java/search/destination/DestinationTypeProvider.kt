/*
 * Binds ObjectJsonConverter to DestinationType by returning that type's Class object from clazz().
 */
package search.destination

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.components.search.excursion.uimodels.DestinationType

class DestinationTypeProvider : ObjectJsonConverter<DestinationType>() {
    override fun clazz(): Class<DestinationType> {
        return DestinationType::class.java
    }
}

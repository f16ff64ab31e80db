/*
 * Binds the generic ObjectJsonConverter to ExcursionDateInterfaceElements by returning that class
 * from clazz. It adds nothing else.
 */
package excursion.config

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.ExcursionDateInterfaceElements

class ExcursionDateInterfaceElementsClassHolder :
    ObjectJsonConverter<ExcursionDateInterfaceElements>() {
    override fun clazz(): Class<ExcursionDateInterfaceElements> =
        ExcursionDateInterfaceElements::class.java
}

/*
 * Binds the generic ObjectJsonConverter to ExcursionConfigurationInterfaceElements by returning
 * that class from clazz. It adds no other behaviour.
 */
package excursion.config

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.ExcursionConfigurationInterfaceElements

class ExcursionConfigurationInterfaceElementsClassHolder :
    ObjectJsonConverter<ExcursionConfigurationInterfaceElements>() {
    override fun clazz(): Class<ExcursionConfigurationInterfaceElements> =
        ExcursionConfigurationInterfaceElements::class.java
}

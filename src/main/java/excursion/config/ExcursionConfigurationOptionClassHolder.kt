/*
 * Binds the generic ObjectJsonConverter to ExcursionConfigurationOption by returning that class
 * from clazz. It adds nothing else.
 */
package excursion.config

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.ExcursionConfigurationOption

class ExcursionConfigurationOptionClassHolder :
    ObjectJsonConverter<ExcursionConfigurationOption>() {
    override fun clazz(): Class<ExcursionConfigurationOption> =
        ExcursionConfigurationOption::class.java
}

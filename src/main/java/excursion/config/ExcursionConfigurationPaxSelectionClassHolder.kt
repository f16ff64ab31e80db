/*
 * Binds the generic ObjectJsonConverter to ExcursionConfigurationPaxSelection by returning that
 * class from clazz. It adds nothing else.
 */
package excursion.config

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.ExcursionConfigurationPaxSelection

class ExcursionConfigurationPaxSelectionClassHolder :
    ObjectJsonConverter<ExcursionConfigurationPaxSelection>() {
    override fun clazz(): Class<ExcursionConfigurationPaxSelection> =
        ExcursionConfigurationPaxSelection::class.java
}

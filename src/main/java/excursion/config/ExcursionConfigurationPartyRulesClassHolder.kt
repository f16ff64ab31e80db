/*
 * Binds the generic ObjectJsonConverter to ExcursionConfigurationPartyCompositionRules by
 * returning that class from clazz. It adds no other behaviour.
 */
package excursion.config

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.ExcursionConfigurationPartyCompositionRules

class ExcursionConfigurationPartyRulesClassHolder :
    ObjectJsonConverter<ExcursionConfigurationPartyCompositionRules>() {
    override fun clazz(): Class<ExcursionConfigurationPartyCompositionRules> =
        ExcursionConfigurationPartyCompositionRules::class.java
}

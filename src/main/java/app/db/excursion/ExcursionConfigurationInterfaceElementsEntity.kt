/*
 * Room entity storing interface elements and party composition rules for an excursion, one row per
 * excursionId. Both are String columns with two converter classes registered.
 */
package app.db.excursion

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import excursion.config.ExcursionConfigurationInterfaceElementsClassHolder
import excursion.config.ExcursionConfigurationPartyRulesClassHolder

@Entity(tableName = "excursion_configuration_interface_elements")
@TypeConverters(
    ExcursionConfigurationInterfaceElementsClassHolder::class,
    ExcursionConfigurationPartyRulesClassHolder::class
)
data class ExcursionConfigurationInterfaceElementsEntity(
    @PrimaryKey
    val excursionId: String,
    val interfaceElements: String,
    val partyCompositionRules: String
)

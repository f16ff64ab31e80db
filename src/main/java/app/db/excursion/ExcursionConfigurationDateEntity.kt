/*
 * Room entity for a selectable excursion date keyed by iso_date. The option and current-selection
 * tables use it as their foreign-key parent.
 */
package app.db.excursion

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import excursion.config.ExcursionDateInterfaceElementsClassHolder

@Entity(tableName = "excursion_configuration_date")
@TypeConverters(ExcursionDateInterfaceElementsClassHolder::class)
data class ExcursionConfigurationDateEntity(
    @PrimaryKey
    @ColumnInfo(name = "iso_date")
    val isoDate: String,
    val date: String,
    val excursionId: String,
    val interfaceElements: String
)

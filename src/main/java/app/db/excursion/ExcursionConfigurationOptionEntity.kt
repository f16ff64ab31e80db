/*
 * Room entity for an excursion's configuration option, one row per excursionId. The
 * configurationOptionKey property is stored in the date column. That column references
 * excursion_configuration_date.iso_date with SET_NULL on delete and is indexed so foreign-key
 * checks avoid full scans.
 */
package app.db.excursion

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import excursion.config.ExcursionConfigurationOptionClassHolder

@Entity(
    tableName = "excursion_configuration_option",
    foreignKeys = [
        ForeignKey(
            entity = ExcursionConfigurationDateEntity::class,
            parentColumns = ["iso_date"],
            childColumns = ["date"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index(value = ["date"])]
)
@TypeConverters(ExcursionConfigurationOptionClassHolder::class)
data class ExcursionConfigurationOptionEntity(
    @PrimaryKey
    val excursionId: String,
    @ColumnInfo(name = "date")
    val configurationOptionKey: String,
    val configurationOption: String
)

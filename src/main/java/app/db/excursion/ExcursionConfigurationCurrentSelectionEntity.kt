/*
 * Room entity holding the current configuration choices for one excursion, one row per
 * excursionId. Its selected date references the iso_date key of excursion_configuration_date
 * through a foreign key declared with SET_NULL on delete. The pax selection is kept as a String
 * with a converter class registered.
 */
package app.db.excursion

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import excursion.config.ExcursionConfigurationPaxSelectionClassHolder

/**
 * The index on selected_iso_date backs the foreign key, so changes to parent rows don't scan this
 * table.
 */
@Entity(
    tableName = "excursion_configuration_current_selection",
    foreignKeys = [
        ForeignKey(
            entity = ExcursionConfigurationDateEntity::class,
            parentColumns = ["iso_date"],
            childColumns = ["selected_iso_date"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index(value = ["selected_iso_date"])]
)
@TypeConverters(ExcursionConfigurationPaxSelectionClassHolder::class)
data class ExcursionConfigurationCurrentSelectionEntity(
    @PrimaryKey
    val excursionId: String,
    @ColumnInfo(name = "selected_iso_date")
    val isoDate: String,
    val configurationOption: String,
    val paxSelection: String,
    val languageCode: String,
    val totalPrice: Double?
)

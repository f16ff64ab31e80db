package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import meltemex.typeref.MeltemexTicketsPerProductSelectionListType

/**
 * Database entity holding the current selection of a Meltemex configuration
 */
@Entity(tableName = "meltemex_configuration_current_selection",
        foreignKeys = [ForeignKey(entity = MeltemexConfigurationGroupEntity::class,
                                  parentColumns = ["code"],
                                  childColumns = [MeltemexConfigurationCurrentSelectionEntity.MELTEMEX_SELECTION_GROUP_COLUMN],
                                  onDelete = ForeignKey.SET_NULL)])
/**
 * Deleting a group row sets selected_group_code to null here rather than deleting the selection.
 * The ticket list is stored in one column through MeltemexTicketsPerProductSelectionListType.
 */
@TypeConverters(MeltemexTicketsPerProductSelectionListType::class)
data class MeltemexConfigurationCurrentSelectionEntity(
    @ColumnInfo(name = "meltemex_id")
    @PrimaryKey
    val meltemexId: String,
    @ColumnInfo(name = MELTEMEX_SELECTION_GROUP_COLUMN, index = true)
    val selectedGroupCode: String?,
    @ColumnInfo(name = MELTEMEX_SELECTION_SLOT_COLUMN)
    val selectedSlotCode: String?,
    @ColumnInfo(name = MELTEMEX_SELECTION_ISO_DATE_COLUMN)
    val selectedIsoDate: String?,
    @ColumnInfo(name = MELTEMEX_SELECTION_LANGUAGE_COLUMN)
    val selectedLanguageCode: String?,
    @ColumnInfo(name = MELTEMEX_SELECTION_TICKETS_PER_PRODUCT_SELECTION_COLUMN)
    val ticketsPerProductSelection: List<MeltemexTicketsPerProductSelection>?
) {
    /**
     * MeltemexConfigurationDao spells these column names out as literals in its SQL, so a changed
     * value must also be changed there.
     */
    companion object {
        const val MELTEMEX_SELECTION_GROUP_COLUMN = "selected_group_code"
        const val MELTEMEX_SELECTION_SLOT_COLUMN = "selected_slot_code"
        const val MELTEMEX_SELECTION_ISO_DATE_COLUMN = "selected_iso_date"
        const val MELTEMEX_SELECTION_LANGUAGE_COLUMN = "selected_language_code"
        const val MELTEMEX_SELECTION_TICKETS_PER_PRODUCT_SELECTION_COLUMN = "tickets_per_products_selection"
    }
}

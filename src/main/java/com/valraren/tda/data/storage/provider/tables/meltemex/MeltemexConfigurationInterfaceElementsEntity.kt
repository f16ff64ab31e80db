package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import meltemex.typeref.MeltemexScreenSectionListType

/**
 * Database entity holding the interface elements of a Meltemex screen
 */
@Entity(tableName = MeltemexConfigurationInterfaceElementsEntity.MELTEMEX_CONFIG_INTERFACE_ELEMENTS_TABLE_TABLE_NAME)
@TypeConverters(MeltemexScreenSectionListType::class)
data class MeltemexConfigurationInterfaceElementsEntity(
    @ColumnInfo(name = "key")
    @PrimaryKey
    val key: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_INTERFACE_ELEMENTS_TITLE_COLUMN)
    val title: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_INTERFACE_ELEMENTS_DESCRIPTION_COLUMN)
    val description: String?,
    @ColumnInfo(name = MELTEMEX_CONFIG_INTERFACE_ELEMENTS_CTA_COLUMN)
    val cta: String?,
    @ColumnInfo(name = MELTEMEX_CONFIG_INTERFACE_ELEMENTS_SECTIONS_COLUMN)
    val sections: List<MeltemexScreenSection>?
) {
    /**
     * getInterfaceElement looks rows up by the "key" primary key using a screen identifier.
     * insertInterfaceElements aborts on a repeated key. The table name must match
     * MeltemexConfigurationDao's literal SQL.
     */
    companion object {
        const val MELTEMEX_CONFIG_INTERFACE_ELEMENTS_TABLE_TABLE_NAME = "meltemex_configuration_interface_elements"
        const val MELTEMEX_CONFIG_INTERFACE_ELEMENTS_TITLE_COLUMN = "title"
        const val MELTEMEX_CONFIG_INTERFACE_ELEMENTS_DESCRIPTION_COLUMN = "description"
        const val MELTEMEX_CONFIG_INTERFACE_ELEMENTS_CTA_COLUMN = "cta"
        const val MELTEMEX_CONFIG_INTERFACE_ELEMENTS_SECTIONS_COLUMN = "sections"
    }
}

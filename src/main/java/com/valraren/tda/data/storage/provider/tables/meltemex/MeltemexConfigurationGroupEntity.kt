package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import meltemex.typeref.MeltemexGroupLanguageListType
import meltemex.typeref.MeltemexGroupSlotListType
import meltemex.typeref.MeltemexPriceDetailsClass

/**
 * Database entity holding a group of a Meltemex configuration
 */
@Entity(tableName = MeltemexConfigurationGroupEntity.MELTEMEX_CONFIG_GROUP_TABLE_TABLE_NAME)
@TypeConverters(MeltemexGroupLanguageListType::class, MeltemexGroupSlotListType::class, MeltemexPriceDetailsClass::class)
data class MeltemexConfigurationGroupEntity(
    @ColumnInfo(name = "code")
    @PrimaryKey
    val groupCode: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_GROUP_NAME_COLUMN)
    val groupName: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_GROUP_SLOTS_COLUMN)
    val groupSlots: List<MeltemexGroupSlot>,
    @ColumnInfo(name = MELTEMEX_CONFIG_GROUP_LANGUAGES_COLUMN)
    val groupLanguages: List<MeltemexGroupLanguage>?,
    @ColumnInfo(name = MELTEMEX_CONFIG_GROUP_PRICES_COLUMN)
    val fromPriceDetails: MeltemexPriceDetails
) {
    /**
     * Current selections reference the "code" primary key, and deleting a group nulls their
     * selected_group_code. Renaming that column means changing the foreign key too. The table name
     * must match MeltemexConfigurationDao's literal SQL.
     */
    companion object {
        const val MELTEMEX_CONFIG_GROUP_TABLE_TABLE_NAME = "meltemex_configuration_group"
        const val MELTEMEX_CONFIG_GROUP_NAME_COLUMN = "name"
        const val MELTEMEX_CONFIG_GROUP_SLOTS_COLUMN = "slots"
        const val MELTEMEX_CONFIG_GROUP_LANGUAGES_COLUMN = "languages"
        const val MELTEMEX_CONFIG_GROUP_PRICES_COLUMN = "prices"
    }
}

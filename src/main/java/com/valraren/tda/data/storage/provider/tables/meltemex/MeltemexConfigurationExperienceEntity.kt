/*
 * Maps one row per meltemex_id holding an experience's text, image URL, available dates and
 * currency. The converters on the class write the dates list and the currency into one column
 * each. The DAO fills the table through insertExperience after replaceAll clears it, and reads
 * rows back with getExperience.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.excursion.db.CurrencyType
import com.valraren.database.models.Currency
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import meltemex.typeref.MeltemexAvailableDateListType

/**
 * Database entity holding the experience of a Meltemex configuration
 */
@Entity(tableName = MeltemexConfigurationExperienceEntity.MELTEMEX_CONFIG_EXPERIENCE_TABLE_TABLE_NAME)
@TypeConverters(MeltemexAvailableDateListType::class, CurrencyType::class)
data class MeltemexConfigurationExperienceEntity(
    @ColumnInfo(name = "meltemex_id")
    @PrimaryKey
    val meltemexId: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_EXPERIENCE_COLUMN)
    val experience: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_EXPERIENCE_IMAGE_URL_COLUMN)
    val imageUrl: String,
    @ColumnInfo(name = MELTEMEX_CONFIG_EXPERIENCE_AVAILABLE_DATES_COLUMN)
    val availableDates: List<MeltemexAvailableDate>,
    @ColumnInfo(name = MELTEMEX_CONFIG_EXPERIENCE_CURRENCY_COLUMN)
    val currency: Currency
) {
    /**
     * The table name must match the literal used in MeltemexConfigurationDao queries.
     * getExperienceCurrency reads the currency column with the same CurrencyType listed above.
     */
    companion object {
        const val MELTEMEX_CONFIG_EXPERIENCE_TABLE_TABLE_NAME = "meltemex_configuration_experience"
        /**
         * These strings are the stored column names, and SELECT * results map back through them.
         * Changing one changes the schema Room validates, so existing databases then need a
         * migration.
         */
        const val MELTEMEX_CONFIG_EXPERIENCE_COLUMN = "experience"
        const val MELTEMEX_CONFIG_EXPERIENCE_IMAGE_URL_COLUMN = "image_url"
        const val MELTEMEX_CONFIG_EXPERIENCE_AVAILABLE_DATES_COLUMN = "available_dates"
        const val MELTEMEX_CONFIG_EXPERIENCE_CURRENCY_COLUMN = "currency"
    }
}

/*
 * Stores one holiday search form configuration as a Room row in the holiday_search_form_config
 * table. Every column is nullable or defaulted, and each column name comes from a companion
 * constant so queries can use the same strings.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.search.holiday.config.Defaults
import com.valraren.network.models.response.search.holiday.config.Party
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import holiday.search.serialization.FlexibleOptionTypeProvider
import holiday.search.serialization.ZendeRaDefaultsType
import holiday.search.serialization.PartyType

@Entity(
    tableName = "holiday_search_form_config",
    indices = [Index(value = [ZendeRaFormConfigEntity.ID])]
)
/**
 * These converters let Room store the Party, Defaults and FlexibleOption values, which it cannot
 * map to SQLite columns by itself.
 */
@TypeConverters(
    PartyType::class,
    ZendeRaDefaultsType::class,
    FlexibleOptionTypeProvider::class
)
/**
 * Every property has a default, so a bare constructor call gives a row with timeStamp 0, both
 * group-id flags false and all other columns null.
 */
data class ZendeRaFormConfigEntity(

    @ColumnInfo(name = COUNTRY_CODE)
    val countryCode: String? = null,

    @ColumnInfo(name = TIME_STAMP)
    val timeStamp: Long = 0L,

    @ColumnInfo(name = DISPLAYED_FIELDS)
    val displayedFields: List<String>? = null,

    @ColumnInfo(name = FIELDS_REQUIRED_TO_PERFORM_SEARCH)
    val fieldsRequiredToPerformSearch: List<String>? = null,

    @ColumnInfo(name = DEFAULT_FLEXIBILITY_OPTIONS)
    val defaultFlexibilityOptions: List<FlexibleOption>? = null,

    @ColumnInfo(name = DEFAULT_DURATION_OPTIONS)
    val defaultDurationOptions: List<DurationOption>? = null,

    @ColumnInfo(name = PARTY)
    val party: Party? = null,

    @ColumnInfo(name = DEFAULTS)
    val defaults: Defaults? = null,

    @ColumnInfo(name = DEFAULT_SORTING_OPTION_ID)
    val defaultSortingOptionId: String? = null,

    @ColumnInfo(name = IS_FROM_GROUP_ID_SUPPORTED)
    val isFromGroupIdSupported: Boolean = false,

    @ColumnInfo(name = IS_TO_GROUP_ID_SUPPORTED)
    val isToGroupIdSupported: Boolean = false
) {
    /**
     * Declared in the body, so the data class equals, hashCode, toString and copy ignore it. A
     * copy starts at 0, which autoGenerate treats as unset, so inserting it adds a new row with a
     * fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    /**
     * Changing any of these values renames the matching column in the Room schema.
     */
    companion object {
        const val PARTY = "party"
        const val ID = "_id"
        const val COUNTRY_CODE = "country_code"
        const val DEFAULTS = "defaults"
        const val DISPLAYED_FIELDS = "displayed_fields"
        const val FIELDS_REQUIRED_TO_PERFORM_SEARCH = "fields_required_to_perform_search"
        const val DEFAULT_FLEXIBILITY_OPTIONS = "default_flexibility_options"
        const val DEFAULT_SORTING_OPTION_ID = "default_sorting_option_id"
        const val DEFAULT_DURATION_OPTIONS = "default_duration_options"
        const val TIME_STAMP = "time_stamp"
        const val IS_FROM_GROUP_ID_SUPPORTED = "is_from_group_id_supported"
        const val IS_TO_GROUP_ID_SUPPORTED = "is_to_group_id_supported"
        const val CONFIG_FORM_TYPE = "configuration_formType"
    }
}

/*
 * Room entity that stores one holiday search form, with the same fields also serialized by Jackson
 * and Gson under identical JSON keys. Column names come from the companion constants. The listed
 * converters let Room store the list-typed and enum-typed fields. A unique index on the form type
 * allows at most one stored row per form type.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

import com.google.gson.annotations.SerializedName

import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider
import holiday.search.serialization.HolidayFormTypeConverter
import holiday.search.serialization.SelectionItemTypeProvider

import java.util.Date

/**
 * Because the index on FORM_TYPE is unique, inserting a second row with a formType already in the
 * table is a constraint conflict, handled by whatever strategy the inserting call uses.
 */
@Entity(
    tableName = "holiday_search_latest_form",
    indices = [Index(value = [ZendeRaFormEntity.FORM_TYPE], unique = true)]
)
/**
 * Converters declared on the entity class apply to all of its fields, so the list and form-type
 * properties below can be read and written without per-field annotations.
 */
@TypeConverters(
    SelectionItemTypeProvider::class,
    FlexibleOptionTypeProvider::class,
    HolidayFormTypeConverter::class,
    DurationOptionTypeProvider::class
)
/**
 * Column names differ from property names in places, for example passengers is stored in the
 * passenger_map column and whereTo in where_to.
 */
data class ZendeRaFormEntity(
    @JsonProperty("departureAirports")
    @field:SerializedName("departureAirports")
    @ColumnInfo(name = DEPARTURES)
    var departureAirports: List<SelectionItem>? = null,
    @JsonProperty("departureAirportsLeafs")
    @field:SerializedName("departureAirportsLeafs")
    @ColumnInfo(name = DEPARTURES_AIRPORTS_LEAFS)
    var departureAirportsLeafs: List<SelectionItem>? = null,
    @JsonProperty("whereTo")
    @field:SerializedName("whereTo")
    @ColumnInfo(name = DESTINATIONS)
    var whereTo: List<SelectionItem>? = null,
    @JsonProperty("departureDate")
    @field:SerializedName("departureDate")
    @ColumnInfo(name = DEPARTURE_DATE)
    var departureDate: Date? = null,
    @JsonProperty("duration")
    @field:SerializedName("duration")
    @ColumnInfo(name = DURATION)
    var duration: List<DurationOption>? = null,
    @JsonProperty("flexibility")
    @field:SerializedName("flexibility")
    @ColumnInfo(name = FLEXIBILITY)
    var flexibility: List<FlexibleOption>? = null,
    @JsonProperty("passengers")
    @field:SerializedName("passengers")
    @ColumnInfo(name = PASSENGER)
    var passengers: List<PaxPassengerModel>? = null,
    @JsonProperty("formType")
    @field:SerializedName("formType")
    @ColumnInfo(name = FORM_TYPE)
    val formType: HolidayFormType = HolidayFormType.SEARCH
) {
    // Declared in the body, so id is left out of the data class's equals, hashCode, copy and
    // toString. With autoGenerate, the default 0 lets Room assign a new key on insert.
    @PrimaryKey(autoGenerate = true)
    @JsonProperty("id")
    @field:SerializedName("id")
    @ColumnInfo(name = ID)
    var id: Int = 0

    companion object {
        const val ID = "_id"
        const val CURRENT_FORM_ID = -1
        const val DEPARTURES = "departure_airports"
        const val DEPARTURES_AIRPORTS_LEAFS = "departure_airports_leafs"
        const val DESTINATIONS = "where_to"
        const val DEPARTURE_DATE = "departure_date"
        const val DURATION = "duration"
        const val FLEXIBILITY = "flexibility"
        const val PASSENGER = "passenger_map"
        const val CONFIG_ID = "config_id"
        const val HASH_ID = "hash_id"
        const val FORM_TYPE = "formType"
    }
}

/*
 * Room entity for a settings table in which each column holds one settings section from the
 * network response, every one of them nullable; the listed TypeConverters turn each section into a
 * stored value and back.
 */
package com.valraren.tda.data.storage.provider.tables.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.settings.models.AbTestsSettingsType
import app.settings.models.AnalyticsWhiteListType
import app.settings.models.FlightCarrierListType
import app.settings.models.FlightCheckInSettingsType
import app.settings.models.GeolocationType
import app.settings.models.InFlightEntertainmentType
import app.settings.models.ReviewType
import app.settings.models.ShortListingType
import app.settings.models.WeblinksType
import com.valraren.network.models.response.settings.AbTests
import com.valraren.network.models.response.settings.AnalyticsWhiteList
import com.valraren.network.models.response.settings.FlightCarrier
import com.valraren.network.models.response.settings.FlightCheckInSettings
import com.valraren.network.models.response.settings.Geolocation
import com.valraren.network.models.response.settings.InFlightEntertainment
import com.valraren.network.models.response.settings.Review
import com.valraren.network.models.response.settings.ShortListing
import com.valraren.network.models.response.settings.Weblinks

/**
 * Converters declared on the entity apply to all of its fields.
 */
@Entity(tableName = "settings")
@TypeConverters(
    AnalyticsWhiteListType::class,
    FlightCheckInSettingsType::class,
    ReviewType::class,
    WeblinksType::class,
    AbTestsSettingsType::class,
    FlightCarrierListType::class,
    ShortListingType::class,
    GeolocationType::class,
    InFlightEntertainmentType::class
)
data class SettingsEntity(

    @ColumnInfo(name = "flight_check_in")
    val flightCheckInSettings: FlightCheckInSettings?,

    @ColumnInfo(name = "weblinks")
    val webLinks: Weblinks?,

    @ColumnInfo(name = "analytics")
    val analytics: AnalyticsWhiteList?,

    @ColumnInfo(name = "native_review")
    val review: Review?,

    @ColumnInfo(name = "ab_tests")
    val abTests: AbTests?,

    @ColumnInfo(name = "carriers")
    val carriers: List<FlightCarrier>?,

    @ColumnInfo(name = "shortlisting")
    val shortListing: ShortListing?,

    @ColumnInfo(name = "inFlightEntertainment")
    val inFlightEntertainment: InFlightEntertainment?,

    @ColumnInfo(name = "geolocation")
    val geolocation: Geolocation?
) {
    /**
     * rowId is a var outside the constructor, so each new entity starts at 0 unless the caller
     * sets it; all entities left at 0 share one primary key, and autoGenerate = false keeps Room
     * from assigning a different one.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = ROW_ID)
    var rowId: Int = 0

    companion object {
        /**
         * Column name of the primary key, kept as a constant so other code in the module can refer
         * to the column by it.
         */
        internal const val ROW_ID = "_id"
    }
}

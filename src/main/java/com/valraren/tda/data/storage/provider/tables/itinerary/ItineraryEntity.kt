/*
 * Row of the itinerary table, keyed by reservation code, holding the whole itinerary response in
 * one column; the converters declared on the class let Room turn these objects into column values
 * and back.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.itinerary.ItineraryResponse
import app.itinerary.types.ItineraryBookingType
import app.itinerary.types.ItineraryPassengersType
import app.itinerary.types.ItineraryResponseType
import app.itinerary.types.ItinerarySectionListType
import app.itinerary.types.ItineraryType

@Entity(tableName = "itinerary")
@TypeConverters(
    ItinerarySectionListType::class,
    ItineraryType::class,
    ItineraryPassengersType::class,
    ItineraryBookingType::class,
    ItineraryResponseType::class
)
/**
 * The caller supplies the primary key, since nothing generates it, so inserting a second itinerary
 * with the same reservation code overwrites the first through the DAO's replace strategy.
 */
data class ItineraryEntity(
    @ColumnInfo(name = "reservation_code")
    @PrimaryKey
    @JvmField
    var reservationCode: String,
    @ColumnInfo(name = "itinerary")
    @JvmField
    var itinerary: ItineraryResponse
) {
    /**
     * Room ignores this constructor; it yields an empty code and a default-built response.
     */
    @Ignore
    constructor() : this("", ItineraryResponse())
}

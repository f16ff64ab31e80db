/*
 * Room table row holding one flight service's details within a booking. Nested objects and lists
 * such as legs, call-to-action items, passengers, check-in entries and in-flight information are
 * held in single columns through the type converters listed on the class.
 */
package com.valraren.tda.data.storage.provider.tables.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.flight.types.CheckInTypeProvider
import app.flight.types.CtaListProvider
import app.flight.types.DuringYourFlightProvider
import app.flight.types.FlightLegProvider
import app.flight.types.PassengersSectionProvider
import app.flight.types.StringListProvider
import com.valraren.tda.components.flight.model.inner.DuringYourFlight
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection

/**
 * Rows are keyed by bookingId together with serviceIdHash rather than by serviceId. Because
 * bookingId uses NOCASE collation, "AB12" and "ab12" count as the same booking in this key.
 */
@Entity(tableName = "flight_details", primaryKeys = ["bookingId", "serviceIdHash"])
@TypeConverters(
    CtaListProvider::class,
    PassengersSectionProvider::class,
    FlightLegProvider::class,
    StringListProvider::class,
    CheckInTypeProvider::class,
    DuringYourFlightProvider::class
)
/**
 * checkInStatus and checkInState are the only var fields, so check-in data can be changed on a
 * loaded row before it is written back; every other column is fixed once the row is built.
 */
data class FlightDetailsEntity(
    @ColumnInfo(name = "bookingId", collate = ColumnInfo.NOCASE)
    val bookingId: String,

    @ColumnInfo(name = "serviceId")
    val serviceId: String,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "headerDisclaimer")
    val headerDisclaimer: String?,

    @ColumnInfo(name = "flightLegs")
    val flightLegs: List<FlightLeg>,

    @ColumnInfo(name = "checkInStatus")
    var checkInStatus: List<CheckInEntity>?,

    @ColumnInfo(name = "checkInState")
    var checkInState: String?,

    @ColumnInfo(name = "passengersSection")
    val passengersSection: PassengersSection?,

    @ColumnInfo(name = "ctas")
    val ctas: List<Cta>?,

    @ColumnInfo(name = "disclaimers")
    val disclaimers: List<String>?,


    @ColumnInfo(name = "serviceIdHash")
    val serviceIdHash : Int,

    @ColumnInfo("during_your_flight")
    val duringYourFlight: List<DuringYourFlight>?
)

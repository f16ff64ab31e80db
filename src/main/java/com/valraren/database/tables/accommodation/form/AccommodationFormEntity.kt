/*
 * Room entity for the accommodation search form; destination, period and pax objects are stored
 * through the listed converters, and the key stays fixed so the table keeps one row.
 */
package com.valraren.database.tables.accommodation.form

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.accommodation.form.AccommodationDestinationDescriptor
import app.accommodation.form.AccommodationPaxDescriptor
import app.accommodation.form.AccommodationPeriodDescriptor
import app.accommodation.form.AccommodationTypeDescriptor
import com.valraren.database.models.accommodation.form.AccommodationDestination
import com.valraren.database.models.accommodation.form.AccommodationPax
import com.valraren.database.models.accommodation.form.AccommodationPeriod

@Entity(tableName = "accommodation_form")
@TypeConverters(
    AccommodationPeriodDescriptor::class,
    AccommodationDestinationDescriptor::class,
    AccommodationPaxDescriptor::class,
    AccommodationTypeDescriptor::class
)
data class AccommodationFormEntity(
    @ColumnInfo(name = "destination")
    val destination: AccommodationDestination,
    @ColumnInfo(name = "period")
    val period: AccommodationPeriod,
    @ColumnInfo(name = "pax")
    val pax: AccommodationPax
) {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var rowId = 0

    companion object
}

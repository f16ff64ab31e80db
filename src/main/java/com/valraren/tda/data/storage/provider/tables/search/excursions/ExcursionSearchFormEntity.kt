package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import search.destination.DestinationTypeProvider

import java.util.Date

/**
 * Every constructor parameter has a default, so ExcursionSearchFormEntity() builds an empty form
 * whose title is "" and whose other columns are null.
 */
@Entity(tableName = "excursion_search_form")
@TypeConverters(DestinationTypeProvider::class)
data class ExcursionSearchFormEntity(
    @ColumnInfo(name = "placeId")
    val placeId: String? = null,

    @ColumnInfo(name = "title")
    val title: String = "",

    @ColumnInfo(name = "hint")
    val hint: String? = null,

    @ColumnInfo(name = "type")
    val type: DestinationType? = null,

    @ColumnInfo(name = "dateFrom")
    val dateFrom: Date? = null,

    @ColumnInfo(name = "dateTo")
    val dateTo: Date? = null,

    @ColumnInfo(name = "bookingReservationCode")
    val bookingReservationCode: String? = null,
) {

    /**
     * Not auto-generated: every form shares the same id unless it is set, so a replacing insert
     * overwrites the stored form.
     * */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var rowId: Int = 0

    /**
     * rowId is declared outside the constructor, so it is not printed here and equals and hashCode
     * ignore it as well.
     */
    override fun toString(): String {
        return "ExcursionsSearchFormEntity(placeId=$placeId, title=$title, hint=$hint, type=$type, " +
                "dateFrom=$dateFrom, dateTo=$dateTo, reservationCode=$bookingReservationCode)"
    }

    /**
     * Empty nested class with no members or state.
     */
    class ExcursionSearchFormHolder
}

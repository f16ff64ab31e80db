/*
 * Room relation result that loads one garda row together with every booking row whose
 * garda_booking_ref equals the garda's booking_ref.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.Embedded
import androidx.room.Relation
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

@Suppress("UNUSED")
data class GardaData(

    @Embedded
    var garda: GardaEntity,

    @Relation(
        entity = BookingEntity::class,
        parentColumn = "booking_ref",
        entityColumn = "garda_booking_ref"
    )
    var bookingList: List<BookingEntity>
) {
    /**
     * Builds an empty garda with an empty booking list.
     */
    constructor() : this(GardaEntity(), arrayListOf())
}

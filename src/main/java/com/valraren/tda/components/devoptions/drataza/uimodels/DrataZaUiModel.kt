/*
 * Top-level record tagged with the main type code, holding field names, a filter map, a
 * HolidayStage and nested detail models, all parcelled by hand. writeToParcel writes the fields,
 * then the filter count and its key/value pairs, then the stage name, then the detail count and
 * each detail. The Parcel constructor must read them in exactly that order.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DrataZaUiModel(
    val fields: List<String>,
    val filters: Map<String, String>,
    val holidayStage: HolidayStage,
    val details: List<DrataZaDetailUiModel>
) : BaseDrataZaUiModel(BaseDrataZaUiModel.BOOKING_TOOL_MODEL), Parcelable {

    constructor(incomingParcel: Parcel): this(
        fields = incomingParcel.createStringArrayList()!!,
        filters = incomingParcel.readInt().let { size ->
            val map = LinkedHashMap<String, String>(size)
            // In each pair the key is read before the value, matching writeToParcel; LinkedHashMap
            // keeps the written order, and a size of 0 leaves the map empty.
            repeat(size) { map[incomingParcel.readString()!!] = incomingParcel.readString()!! }
            map
        },
        holidayStage = enumValueOf(incomingParcel.readString()!!),
        details = incomingParcel.readInt().let { size ->
            val list = ArrayList<DrataZaDetailUiModel>(size)
            // Each detail is decoded by DrataZaDetailUiModel's own creator, so this class depends
            // on that class's read order.
            repeat(size) { list.add(DrataZaDetailUiModel.CREATOR.createFromParcel(incomingParcel)) }
            list
        }
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) {
        outgoingParcel.writeStringList(fields)
        outgoingParcel.writeInt(filters.size)
        filters.forEach { (key, value) -> outgoingParcel.run { writeString(key); writeString(value) } }
        // The stage is stored by its constant name, so renaming a HolidayStage constant makes
        // enumValueOf throw on parcels that hold the old name.
        outgoingParcel.writeString(holidayStage.name)
        outgoingParcel.writeInt(details.size)
        details.forEach { it.writeToParcel(outgoingParcel, flags) }
    }

    override fun describeContents() = 0

    enum class HolidayStage {
        PRE_HOLIDAY,
        POST_HOLIDAY,
        ON_HOLIDAY,
        UNDEFINED
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaUiModel> =
            object : Parcelable.Creator<DrataZaUiModel> {
                override fun createFromParcel(parcel: Parcel) = DrataZaUiModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaUiModel>(size)
            }
    }
}

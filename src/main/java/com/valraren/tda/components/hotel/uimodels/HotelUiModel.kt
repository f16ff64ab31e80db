/*
 * Flattens a map from tabs to optional tab content into a Parcel and rebuilds it with CREATOR. The
 * writer emits the entry count, then for each entry the key as a self-describing Parcelable,
 * followed by a 0/1 flag and then the value's own fields. The reader repeats that count-driven
 * loop in the same order.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData

@ClassMarker
data class HotelUiModel(
    val dataMap: Map<TabUiModel, TabContentMappedData?>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // For two entries where the second value is null, the stream is 2, key1, 1, value1
            // fields, key2, 0.
            writeInt(dataMap.size)
            dataMap.entries.forEach {
                out.writeParcelable(it.key, flags)
                if (it.value == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.value!!.writeToParcel(out, flags)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelUiModel> = object : Parcelable.Creator<HotelUiModel> {

            override fun createFromParcel(parcel: Parcel): HotelUiModel {
                with(parcel) {
                    val size = readInt()
                    // LinkedHashMap keeps entries in read order, which is the iteration order used
                    // on the write side.
                    val map = LinkedHashMap<TabUiModel?, TabContentMappedData?>(size)
                    (1..size).forEach { _ ->
                        val key = readParcelable<TabUiModel>(HotelUiModel::class.java.classLoader)
                        val value = if (readInt() == 0) {
                            null
                        } else {
                            // The value was written without a class header, so its CREATOR is
                            // called directly at the current position.
                            TabContentMappedData.CREATOR.createFromParcel(parcel)
                        }
                        map[key] = value
                    }
                    // Keys are stored as read, without a null check
                    @Suppress("UNCHECKED_CAST")
                    return HotelUiModel(map as Map<TabUiModel, TabContentMappedData?>)
                }
            }

            override fun newArray(size: Int): Array<HotelUiModel?> = arrayOfNulls(size)
        }
    }
}

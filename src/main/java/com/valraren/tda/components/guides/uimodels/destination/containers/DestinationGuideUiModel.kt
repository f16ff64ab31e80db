/*
 * Moves a map from tabs to optional tab content through a Parcel in a fixed layout. The layout is
 * the entry count, then for each entry the key as a Parcelable and a 0/1 flag, followed by the
 * value's fields when the flag is 1. writeToParcel and CREATOR.createFromParcel must stay in step,
 * so any change to one has to be mirrored in the other.
 */
package com.valraren.tda.components.guides.uimodels.destination.containers

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

@ClassMarker
data class DestinationGuideUiModel(
    val dataMap: Map<TabUiModel, TabContentMappedData?>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataMap.size)
        for ((key, value) in dataMap) {
            parcel.writeParcelable(key, flags)
            // A 0 flag marks a null value so the reader skips it. For example, two entries with
            // only the second value null write 2, key, 1, value fields, key, 0.
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The value's fields are written inline with no class name, so the reader rebuilds
                // them by calling TabContentMappedData.CREATOR directly.
                value.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationGuideUiModel> = object :
            Parcelable.Creator<DestinationGuideUiModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DestinationGuideUiModel {
                val dataMapSize = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written.
                val dataMap = LinkedHashMap<TabUiModel?, TabContentMappedData?>(dataMapSize)
                repeat(dataMapSize) {
                    val key = parcel.readParcelable<TabUiModel>(
                        DestinationGuideUiModel::class.java.classLoader
                    )
                    val valueExist = parcel.readInt()
                    val value = if (valueExist == 0) {
                        null
                    } else {
                        TabContentMappedData.CREATOR.createFromParcel(parcel)
                    }
                    dataMap[key] = value
                }
                return DestinationGuideUiModel(dataMap as Map<TabUiModel, TabContentMappedData?>)
            }

            override fun newArray(size: Int): Array<DestinationGuideUiModel?> = arrayOfNulls(size)
        }
    }
}

/*
 * Parcels a card text entry: the string list is written first with writeStringList and the type
 * second, and the creator reads them back in that order, getting the list from
 * createStringArrayList.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

data class HomeCardText(
    val text: List<String>,
    val type: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(text)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCardText> = object : Parcelable.Creator<HomeCardText> {
            override fun createFromParcel(parcel: Parcel): HomeCardText {
                return HomeCardText(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<HomeCardText?> {
                return arrayOfNulls(size)
            }
        }
    }
}

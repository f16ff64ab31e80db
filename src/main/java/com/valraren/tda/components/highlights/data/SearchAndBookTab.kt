/*
 * Parcels one tab of a search-and-book card: an optional Action, an optional badge count, then the
 * label, icon URL and code strings, which CREATOR reads back in the written order.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

class SearchAndBookTab(
    val action: Action? = null,
    val badgeCount: Int? = 0,
    val label: String? = null,
    val iconUrl: String? = null,
    val code: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        // The int badge needs its own 0/1 flag because writeInt cannot express null. A badge of 0
        // is written as 1, 0, while a null badge is written as the single int 0.
        if (badgeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badgeCount)
        }
        parcel.writeString(label)
        parcel.writeString(iconUrl)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAndBookTab> = object : Parcelable.Creator<SearchAndBookTab> {
            override fun createFromParcel(parcel: Parcel): SearchAndBookTab {
                return SearchAndBookTab(
                    if (parcel.readInt() != 0) Action.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SearchAndBookTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}

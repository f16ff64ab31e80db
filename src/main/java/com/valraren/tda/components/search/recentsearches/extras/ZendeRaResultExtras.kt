/*
 * Carries a search's result count and parameters between Android components as a Parcelable. The
 * secondary constructor rebuilds an instance by reading fields in exactly the order writeToParcel
 * writes them. The CREATOR companion sends unparcelling through that constructor, so adding,
 * removing or reordering a field means changing both in step. Nullable strings and string lists
 * come back as null, while childrenAges carries its own presence flag.
 */
package com.valraren.tda.components.search.recentsearches.extras

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ZendeRaResultExtras(val numOfResults: Int = 0,
                                     val from: List<String>? = null,
                                     val to: List<String>? = null,
                                     val toNames: List<String> = emptyList(),
                                     val departureDate: String? = null,
                                     val flexible: String? = null,
                                     val duration: String? = null,
                                     val numberOfAdults: Int = 0,
                                     val numberOfChildren: Int = 0,
                                     val childrenAges: List<Int>? = null, var sortId: String? = null,
                                     var filters: List<String>? = null, var search: String? = null) : Parcelable {
    /**
     * Reads fields in the same sequence as writeToParcel, because a mismatch shifts every later
     * read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.createStringArrayList(),
    parcel.createStringArrayList(),
    parcel.createStringArrayList(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    if (parcel.readInt() == 0) null else mutableListOf<Int>().apply {
        // A non-zero flag is followed by the element count and then one int per age.
        repeat(parcel.readInt()) {
            add(parcel.readInt())
        }
    },
    parcel.readString(),
    parcel.createStringArrayList(),
    parcel.readString()) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numOfResults)
        out.writeStringList(from)
        out.writeStringList(to)
        out.writeStringList(toNames)
        out.writeString(departureDate)
        out.writeString(flexible)
        out.writeString(duration)
        out.writeInt(numberOfAdults)
        out.writeInt(numberOfChildren)
        // Encodes childrenAges as flag, size, values. For example, listOf(4, 7) writes 1, 2, 4, 7,
        // and null writes only 0. An empty list writes 1, 0, so it comes back as an empty list
        // rather than null.
        childrenAges?.let {
            out.writeInt(1)
            out.writeInt(childrenAges.size)
            childrenAges.forEach {
                out.writeInt(it)
            }
        } ?: kotlin.run { out.writeInt(0) }

        out.writeString(sortId)
        out.writeStringList(filters)
        out.writeString(search)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ZendeRaResultExtras> {
        override fun createFromParcel(parcel: Parcel): ZendeRaResultExtras {
            return ZendeRaResultExtras(parcel)
        }

        override fun newArray(size: Int): Array<ZendeRaResultExtras?> {
            return arrayOfNulls(size)
        }
    }
}

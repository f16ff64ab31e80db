/*
 * Parcels the params shown on a card: a title, an optional list of HomeCardText, then subtitle,
 * price and the two colour strings, which CREATOR reads back in the same order. Each HomeCardText
 * is written bare after a presence flag and a count. The reader rebuilds each one by calling
 * HomeCardText.CREATOR once per element.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

open class Params(
    val title: String? = null,
    val texts: List<HomeCardText>? = null,
    val subtitle: String? = null,
    val price: String? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // presence flag, then size and the items themselves
        if (texts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(texts.size)
            for (text in texts) {
                text.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(subtitle)
        parcel.writeString(price)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
    }

    /**
     * Marked final so that subclasses of this open class cannot change the reported contents
     * flags.
     */
    final override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Params> = object : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                // CREATOR always constructs Params itself, so whatever subclass instance was
                // written comes back from the parcel as a plain Params.
                return Params(
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<HomeCardText>(size)
                        // An empty list is written as 1, 0 and is read back as an empty list, not
                        // null.
                        repeat(size) { list.add(HomeCardText.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }
}

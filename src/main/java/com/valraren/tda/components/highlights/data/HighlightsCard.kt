/*
 * Flattens a highlights card into an Android Parcel and rebuilds it from one, so the card can be
 * passed in a Bundle or Intent. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Nested Layout, Action and
 * SearchAndBookTab objects are handed to their own writers and creators. Each nullable nested
 * value is preceded by an int flag: 0 when absent, 1 when present.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

data class HighlightsCard(
    val identifier: String? = null,
    val template: String? = null,
    val priority: Int = 0,
    val serviceId: String? = null,
    val analytics: String? = null,
    val layout: Layout? = null,
    val action: Action? = null,
    val imageUrl: String = "",
    val url: String? = null,
    val items: List<SearchAndBookTab>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(template)
        parcel.writeInt(priority)
        parcel.writeString(serviceId)
        parcel.writeString(analytics)
        // Layout's bytes follow the flag directly with no class name, so the reader has to call
        // Layout.CREATOR itself instead of readParcelable.
        if (layout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            layout.writeToParcel(parcel, flags)
        }
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        parcel.writeString(url)
        // presence flag, then size and the items themselves
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two tabs are written as 1, 2 and then two tab payloads; the reader sees
            // 1, reads size 2 and calls the tab creator twice.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightsCard> = object : Parcelable.Creator<HighlightsCard> {
            override fun createFromParcel(parcel: Parcel): HighlightsCard {
                // The arguments are positional and evaluated top to bottom, so their order is the
                // read order and must match writeToParcel exactly; swapping two lines shifts every
                // later field.
                return HighlightsCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Layout.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<SearchAndBookTab>(size)
                        repeat(size) { list.add(SearchAndBookTab.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                )
            }

            override fun newArray(size: Int): Array<HighlightsCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}

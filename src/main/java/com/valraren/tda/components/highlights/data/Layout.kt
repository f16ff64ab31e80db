/*
 * Parcels a card layout: seven strings, an optional AdditionalInfo list, Params, two image strings
 * and an optional CarouselCard, which CREATOR reads back in the order written. Two nesting styles
 * are mixed. AdditionalInfo and Params go through writeParcelable, which records the class so
 * readParcelable can find its creator through the class loader. CarouselCard is written bare
 * behind a 0/1 flag and rebuilt by calling its CREATOR directly.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.data.models.generic.AdditionalInfo

data class Layout(
    val title: String? = null,
    val subtitle: String? = null,
    val copy: String? = null,
    val theme: String? = null,
    val icon: String? = null,
    val template: String? = null,
    val secondaryTemplate: String? = null,
    val additionalInfo: List<AdditionalInfo>? = null,
    val params: Params? = null,
    val imagePort: String? = null,
    val imageLand: String? = null,
    val carousel: CarouselCard? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(copy)
        parcel.writeString(theme)
        parcel.writeString(icon)
        parcel.writeString(template)
        parcel.writeString(secondaryTemplate)
        // presence flag, then size and the items themselves
        if (additionalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(additionalInfo.size)
            for (info in additionalInfo) {
                // Each element carries its own class name, so the reader calls readParcelable for
                // each element instead of using a known creator.
                parcel.writeParcelable(info, flags)
            }
        }
        // There is no flag here because writeParcelable records a null params itself, and
        // readParcelable returns null for it.
        parcel.writeParcelable(params, flags)
        parcel.writeString(imagePort)
        parcel.writeString(imageLand)
        if (carousel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carousel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Layout> = object : Parcelable.Creator<Layout> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Layout {
                return Layout(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is declared nullable because readParcelable returns a nullable
                        // element; the cast below, whose warning is suppressed on this method,
                        // presents it as a non-null list.
                        val list = ArrayList<AdditionalInfo?>(size)
                        repeat(size) {
                            // Layout's class loader is passed so that the AdditionalInfo class can
                            // be resolved while unmarshalling.
                            list.add(parcel.readParcelable<AdditionalInfo>(Layout::class.java.classLoader))
                        }
                        list as List<AdditionalInfo>
                    },
                    parcel.readParcelable<Params>(Layout::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) CarouselCard.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<Layout?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a carousel title and an optional list of CallToAction items, and makes them Parcelable
 * through CarouselCardCreator. The list is written as a presence flag, a count, and then each item
 * with its class name. The creator reads these back in that same order, keeping a null list
 * distinct from an empty one.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.data.models.generic.CallToAction

data class CarouselCard(
        val actionTitle: String? = "",
        val carouselItems: List<CallToAction>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselCard> = CarouselCardCreator()

        /**
         * Builds a new card that keeps the given card's actionTitle but uses items as its list,
         * leaving the original card unchanged.
         */
        @JvmStatic
        fun withCarouselItems(
                carouseCard: CarouselCard,
                items: List<CallToAction>?
        ): CarouselCard {
            return CarouselCard(
                    actionTitle = carouseCard.actionTitle,
                    carouselItems = items
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionTitle)
        // Presence flag, then item count and items
        if (carouselItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(carouselItems.size)
            for (item in carouselItems) {
                // writeParcelable stores each item's class name, so the reader must use
                // readParcelable with a class loader that can load CallToAction.
                dest.writeParcelable(item, flags)
            }
        }
    }

    class CarouselCardCreator : Parcelable.Creator<CarouselCard> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CarouselCard {
            val actionTitle: String? = parcel.readString()
            val carouselItemsNotNull = parcel.readInt()
            val carouselItems: MutableList<CallToAction>? =
                    if (carouselItemsNotNull == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val carouselItemsList: MutableList<CallToAction?> = ArrayList(size)
                        var i = 0
                        // A count of 0 produces an empty list, not null; only a flag of 0 yields
                        // null.
                        while (i != size) {
                            carouselItemsList.add(parcel.readParcelable(CarouselCard::class.java.classLoader))
                            i++
                        }
                        // Items are stored as read, without null checks
                        carouselItemsList as MutableList<CallToAction>
                    }
            return CarouselCard(
                    actionTitle = actionTitle,
                    carouselItems = carouselItems
            )
        }

        override fun newArray(size: Int): Array<CarouselCard?> {
            return arrayOfNulls(size)
        }
    }
}

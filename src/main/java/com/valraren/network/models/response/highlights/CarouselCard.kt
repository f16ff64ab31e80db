/*
 * Models a carousel card that Jackson reads from JSON and that Android passes between components
 * as a Parcelable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them: the title string first, then the typed list of RichCallToAction items.
 */
package com.valraren.network.models.response.highlights

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Model class for a carousel card.
 *
 * @property actionTitle title.
 * @property carouselItems the calls to action shown in the carousel.
 */
data class CarouselCard(
    @JsonProperty("actionTitle") val actionTitle: String? = "",
    @JsonProperty("items") val carouselItems: List<RichCallToAction>? = null,

    ) : Parcelable {
    /**
     * The reads must stay in the same order as writeToParcel; a null item list written there comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(RichCallToAction.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionTitle)
        parcel.writeTypedList(carouselItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarouselCard> {
        override fun createFromParcel(parcel: Parcel): CarouselCard {
            return CarouselCard(parcel)
        }

        override fun newArray(size: Int): Array<CarouselCard?> {
            return arrayOfNulls(size)
        }
    }
}

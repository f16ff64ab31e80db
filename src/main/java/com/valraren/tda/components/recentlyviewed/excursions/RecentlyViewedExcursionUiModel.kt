/*
 * Wraps one recently viewed excursion for display as a parcelable view model tagged with
 * MY_RECENTLY_VIEWED_EXCURSION. One constructor takes the five strings, and the other restores
 * them from a parcel that writeToParcel produced.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class RecentlyViewedExcursionUiModel : BaseViewModel {
    val excursionId: String
    val title: String
    val imageUrl: String
    val date: String
    val location: String

    @Suppress("LongParameterList")
    constructor(
        excursionId: String,
        title: String,
        imageUrl: String,
        date: String,
        location: String
    ) : super(MY_RECENTLY_VIEWED_EXCURSION) {
        this.excursionId = excursionId
        this.title = title
        this.imageUrl = imageUrl
        this.date = date
        this.location = location
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base part is written first because the parcel constructor reads it through super
        // before the five strings, which must follow in exactly this order.
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.excursionId)
        parcel.writeString(this.title)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.date)
        parcel.writeString(this.location)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes empty, which keeps the non-null properties
        // valid.
        excursionId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        imageUrl = parcel.readString() ?: ""
        date = parcel.readString() ?: ""
        location = parcel.readString() ?: ""
    }

    /**
     * Named CREATOR so that Android can find the creator when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<RecentlyViewedExcursionUiModel> {
        const val MY_RECENTLY_VIEWED_EXCURSION = 777778

        override fun createFromParcel(parcel: Parcel): RecentlyViewedExcursionUiModel {
            return RecentlyViewedExcursionUiModel(parcel)
        }

        override fun newArray(size: Int): Array<RecentlyViewedExcursionUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

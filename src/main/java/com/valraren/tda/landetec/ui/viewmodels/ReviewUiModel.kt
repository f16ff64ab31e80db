/*
 * Holds review details (board basis, two image references, text, an optional rating and an
 * optional provider code) under view type 10043. It parcels them as five strings and one float.
 * The companion object acts as the Parcelable creator and goes through the Parcel constructor.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

@StabilityInferred(parameters = 0)
data class ReviewUiModel(
    val boardBasis: String,
    val ratingImage: String,
    val reviewImage: String,
    val reviewText: String,
    val reviewValue: Float?,
    val reviewProviderCode: String?,
) : PrideVoBaseUIModel(type = VIEW_TYPE) {

    /**
     * Fills in empty strings and a null rating and provider code, for callers that have no review
     * data.
     */
    constructor() : this("", "", "", "", null, null)

    /**
     * A null read for any of the four text fields becomes an empty string. The rating always comes
     * back as a non-null Float.
     */
    constructor(parcel: Parcel) : this(
        boardBasis = parcel.readString().orEmpty(),
        ratingImage = parcel.readString().orEmpty(),
        reviewImage = parcel.readString().orEmpty(),
        reviewText = parcel.readString().orEmpty(),
        reviewValue = parcel.readFloat(),
        reviewProviderCode = parcel.readString()
    )

    /**
     * Naming the companion CREATOR makes it the creator the platform looks up, and it also holds
     * VIEW_TYPE.
     */
    companion object CREATOR : Parcelable.Creator<ReviewUiModel> {
        private const val VIEW_TYPE = 10043

        override fun createFromParcel(parcel: Parcel): ReviewUiModel {
            return ReviewUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(boardBasis)
        parcel.writeString(ratingImage)
        parcel.writeString(reviewImage)
        parcel.writeString(reviewText)
        // A null rating is written as 0f, so after a round trip it reads back as 0f rather than
        // null.
        parcel.writeFloat(reviewValue ?: 0f)
        parcel.writeString(reviewProviderCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Carries a rating filter's settings between Android components through a Parcel. writeToParcel
 * writes the fields in one fixed order and Creator.createFromParcel reads them back in that same
 * order, so any added, removed or reordered field must change both sides together. The nullable
 * restricted and isFromUser values are written after an int flag, 0 for null and 1 for present.
 * ratingSelectedValue and isFromUser are mutable, so the parcel holds their values at the moment
 * it is written.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.database.models.search.filters.Restricted

@ClassMarker
data class RatingModel(
    override val itemId: String?,
    override val title: String?,
    val ratingMinValue: Float,
    val ratingMaxValue: Float,
    val restricted: Restricted?,
    val iconSelected: String?,
    val iconUnselected: String?,
    val logo: String?,
    override val order: Int,
    var ratingSelectedValue: Float,
    val steps: Float,
    var isFromUser: Boolean?,
    override val modelType: Int = 3,
    ) : BaseFilterModel() {

    class Creator : Parcelable.Creator<RatingModel> {

        override fun createFromParcel(source: Parcel): RatingModel = RatingModel(
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readFloat(),
            if (source.readInt() == 0) null else Restricted.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readFloat(),
            source.readFloat(),
            if (source.readInt() != 0) (source.readInt() != 0) else null,
            source.readInt(),
        )

        override fun newArray(size: Int): Array<RatingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingModel> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(title)
        out.writeFloat(ratingMinValue)
        out.writeFloat(ratingMaxValue)
        if (restricted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(restricted.name)
        }
        out.writeString(iconSelected)
        out.writeString(iconUnselected)
        out.writeString(logo)
        out.writeInt(order)
        out.writeFloat(ratingSelectedValue)
        out.writeFloat(steps)
        // The local copy lets the compiler smart-cast the mutable property to a non-null Boolean
        // inside the else branch.
        val isFromUser = this.isFromUser
        if (isFromUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFromUser) 1 else 0)
        }
        out.writeInt(modelType)
    }
}

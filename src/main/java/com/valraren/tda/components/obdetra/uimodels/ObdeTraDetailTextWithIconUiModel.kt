/*
 * Carries an icon id and a line of text for a detail row, parcelled together with modelType, which
 * the two-argument constructor sets to 0.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ClassMarker

@ClassMarker
internal data class ObdeTraDetailTextWithIconUiModel(
    override val modelType: Int,
    val iconId: Int,
    val text: String
) : ObdeTraBaseUiModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraDetailTextWithIconUiModel> =
            ObdeTraDetailTextWithIconUiModelCreator()
    }

    /**
     * Named arguments are used here, so reordering the primary constructor's parameters would not
     * silently swap values in this call.
     */
    constructor(
        iconId: Int,
        text: String
    ) : this(modelType = 0, iconId = iconId, text = text)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * iconId is written as a bare Int with no resource check. The order is modelType, iconId,
     * text, which matches createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeInt(iconId)
        parcel.writeString(text)
    }

    internal class ObdeTraDetailTextWithIconUiModelCreator :
        Parcelable.Creator<ObdeTraDetailTextWithIconUiModel> {
        override fun createFromParcel(parcel: Parcel): ObdeTraDetailTextWithIconUiModel {
            // The first two reads are both Int, so only their order distinguishes modelType from
            // iconId.
            return ObdeTraDetailTextWithIconUiModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraDetailTextWithIconUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Header row of the cancel screen, a title and a description, that can be passed through a Parcel.
 */
package com.valraren.tda.components.obdetra.cancel.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.cancel.uimodels.base.ExcursionCancelBaseUiModel

data class ObdeTraCancelHeaderUiModel constructor(
    override val modelType: Int,
    val title: String,
    val description: String,
) : ExcursionCancelBaseUiModel(), Parcelable {

    /**
     * Builds a header with view type 0.
     */
    constructor(title: String, description: String) : this(0, title, description)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // CREATOR reads the fields back in this exact order (int, string, string), so any change
        // here must be made there as well.
        out.writeInt(modelType)
        out.writeString(title)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObdeTraCancelHeaderUiModel> {
            override fun createFromParcel(parcel: Parcel): ObdeTraCancelHeaderUiModel? {
                return parcel.run {
                    ObdeTraCancelHeaderUiModel(
                        modelType = readInt(),
                        title = readString()!!,
                        description = readString()!!,
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<ObdeTraCancelHeaderUiModel>(size)
        }
    }
}

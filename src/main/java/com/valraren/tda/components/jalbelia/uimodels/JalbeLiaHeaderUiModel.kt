/*
 * Holds the title of a header row as a view model with model type 10, and carries it across
 * Android Parcels by writing the base data first and then the title.
 */
package com.valraren.tda.components.jalbelia.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class JalbeLiaHeaderUiModel(
    val title: String
) : BaseViewModel(
    modelType = 10
), Parcelable {

    /**
     * A null title read from the Parcel becomes an empty string, so title is never null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaHeaderUiModel) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "JalbeLiaHeaderUiModel(title=${title})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalbeLiaHeaderUiModel> =
            object : Parcelable.Creator<JalbeLiaHeaderUiModel> {
                override fun createFromParcel(parcel: Parcel): JalbeLiaHeaderUiModel {
                    return JalbeLiaHeaderUiModel(parcel)
                }

                override fun newArray(size: Int): Array<JalbeLiaHeaderUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

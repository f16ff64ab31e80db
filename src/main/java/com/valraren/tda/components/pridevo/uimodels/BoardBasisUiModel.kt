/*
 * Carries a title and a list of option strings as a parcelable UI model built on
 * PrideVoBaseUIModel. A parcel has no field names, so the Parcel constructor and writeToParcel
 * must use the same order: the title, then the string list. CREATOR hands each parcel to that
 * constructor so the platform can rebuild the model.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class BoardBasisUiModel(
    val title: String,
    val boardOptions: List<String>
) : PrideVoBaseUIModel(8) {

    /**
     * The no-argument form gives an empty title and an empty option list.
     */
    constructor() : this("", emptyList())

    // Missing values fall back to the defaults
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.createStringArrayList() ?: emptyList()
    )

    /**
     * Two models are equal when the titles match and the option lists match element by element in
     * order. Any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if(other is BoardBasisUiModel) {
            val o = other as BoardBasisUiModel?
            return if (this.title != o?.title || this.boardOptions != o.boardOptions) {
                false
            } else {
                true
            }
        }
        return false
    }

    /**
     * Combines the title and list hashes with the 31 multiplier, so models that are equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + boardOptions.hashCode()
        return result
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoardBasisUiModel> = object :
            Parcelable.Creator<BoardBasisUiModel> {
            override fun createFromParcel(source: Parcel): BoardBasisUiModel? {
                return BoardBasisUiModel(source)
            }

            override fun newArray(size: Int): Array<BoardBasisUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the title first and the options second, which is the order the Parcel constructor
     * reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(boardOptions)
    }

    override fun toString(): String {
        return "BoardBasisUiModel(title=$title, boardOptions=$boardOptions)"
    }
}

/*
 * Groups a section title with a list of ExcursionCardUiModel cards for parcelling. It does not use
 * a generic list write. Instead it stores the card count and then each card's fields inline.
 * ExcursionCreator reads the count back and rebuilds exactly that many cards.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

class ExcursionUiModel(
    val sectionTitle: String,
    val cardUiModels: List<ExcursionCardUiModel>
) : PrideVoBaseUIModel(25) {
    constructor() : this("", emptyList())

    override fun describeContents(): Int {
        return 0
    }

    // Writes the card count followed by each card
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionTitle)
        out.writeInt(cardUiModels.size)
        for (card in cardUiModels) {
            // Cards are written without class names, so the reader must call
            // ExcursionCardUiModel.CREATOR directly.
            card.writeToParcel(out, flags)
        }
    }

    class ExcursionCreator : Parcelable.Creator<ExcursionUiModel> {
        override fun createFromParcel(parcel: Parcel): ExcursionUiModel {
            val sectionTitle = parcel.readString()!!
            // The count is read before any card. For example, a count of 3 leads to three card
            // reads in a row, and 0 gives an empty list.
            val size = parcel.readInt()
            val cards = ArrayList<ExcursionCardUiModel>(size)
            repeat(size) {
                cards.add(ExcursionCardUiModel.CREATOR.createFromParcel(parcel))
            }
            return ExcursionUiModel(sectionTitle, cards)
        }

        override fun newArray(size: Int): Array<ExcursionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionUiModel> = ExcursionCreator()
    }
}

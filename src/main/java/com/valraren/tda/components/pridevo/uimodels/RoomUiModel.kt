/*
 * Holds a titled section of RoomCard items with view type 6, passed up through PrideVoBaseUIModel.
 * The Parcel constructor reads the title, the add-on text and the cards in the order writeToParcel
 * writes them, and CREATOR just delegates to it. writeTypedList and createTypedArrayList with
 * RoomCard.CREATOR form a matched pair for the card list.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

class RoomUiModel(
    val sectionTitle: String,
    val addOnText: String,
    val cards: List<RoomCard>
) : PrideVoBaseUIModel(6) {
    /**
     * Builds an empty section with blank strings and no cards.
     */
    constructor() : this("", "", emptyList())
    constructor(parcel: Parcel) : this(
        sectionTitle = parcel.readString().orEmpty(),
        addOnText = parcel.readString().orEmpty(),
        cards = parcel.createTypedArrayList(RoomCard.CREATOR).orEmpty()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUiModel) return false
        // The base-class check runs before the field checks, so two models with equal fields still
        // differ when the base equality fails.
        if (!super.equals(other)) return false

        if (sectionTitle != other.sectionTitle) return false
        if (addOnText != other.addOnText) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash so the result stays consistent with the super.equals check in
        // equals.
        var result = super.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + addOnText.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<RoomUiModel> {
            override fun createFromParcel(parcel: Parcel): RoomUiModel {
                return RoomUiModel(parcel)
            }

            override fun newArray(size: Int): Array<RoomUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(addOnText)
        parcel.writeTypedList(cards)
    }

    override fun describeContents(): Int {
        return 0
    }
}

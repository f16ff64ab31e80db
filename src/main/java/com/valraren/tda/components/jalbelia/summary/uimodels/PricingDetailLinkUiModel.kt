/*
 * A parcelable UI model for a pricing detail link, holding its text and whether it adds or
 * removes, built on the base model with type 19.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class PricingDetailLinkUiModel(
    val text: String?,
    val actionType: ActionType,
) : PrideVoBaseUIModel(19) {

    enum class ActionType {
        ADD,
        REMOVE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        // The action type travels as its ordinal and is looked up by index on read, so ADD is 0
        // and REMOVE is 1.
        parcel.writeInt(actionType.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<PricingDetailLinkUiModel> {
        override fun createFromParcel(parcel: Parcel) = PricingDetailLinkUiModel(
            parcel.readString(),
            ActionType.values()[parcel.readInt()]
        )

        override fun newArray(size: Int): Array<PricingDetailLinkUiModel?> = arrayOfNulls(size)
    }
}

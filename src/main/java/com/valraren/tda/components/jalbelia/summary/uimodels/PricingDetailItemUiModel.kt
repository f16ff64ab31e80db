/*
 * A parcelable UI model for one pricing detail row: label text, value with currency, a style
 * resource and a price type, built on the base model with type 18.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class PricingDetailItemUiModel(
    val text: kotlin.String?,
    val valueWithCurrency: kotlin.String?,
    @StyleRes val style: kotlin.Int,
    val priceType: PriceType,
) : PrideVoBaseUIModel(18) {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        PriceType.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(valueWithCurrency)
        parcel.writeInt(style)
        // Stored as an ordinal, so the constructor's PriceType.values() lookup only restores the
        // right value while the enum's constant order stays the same between write and read.
        parcel.writeInt(priceType.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<PricingDetailItemUiModel> {
        override fun createFromParcel(parcel: Parcel) = PricingDetailItemUiModel(parcel)

        override fun newArray(size: Int): Array<PricingDetailItemUiModel?> = arrayOfNulls(size)
    }
}

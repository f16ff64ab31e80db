/*
 * Carries the price footer text fields and an optional RichCallToAction as a parcelable UI model.
 * Three text fields may be null and three may not. The nested PriceFooterCreator mirrors this: it
 * reads the nullable fields as they are and the non-null ones with !!. writeToParcel and
 * createFromParcel share one field order, with the call to action last. That field is written
 * through writeParcelable so its class can be found on read.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class PriceFooterUIModel(
    val priceCanChange: String? = null,
    val price: String = "",
    val totalPriceText: String? = null,
    val priceBreakdownLabel: String = "",
    val personaliseHolidayLabel: String = "",
    val ctaData: RichCallToAction? = null
) : PrideVoBaseUIModel(-1) {
    /**
     * Always returns 0.
     */
    override fun describeContents(): Int = 0

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, which fits equals treating two nulls as equal.
        var result = priceCanChange?.hashCode() ?: 0
        result = 31 * result + price.hashCode()
        result = 31 * result + (totalPriceText?.hashCode() ?: 0)
        result = 31 * result + priceBreakdownLabel.hashCode()
        result = 31 * result + personaliseHolidayLabel.hashCode()
        result = 31 * result + (ctaData?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceFooterUIModel) return false

        if (priceCanChange != other.priceCanChange) return false
        if (price != other.price) return false
        if (totalPriceText != other.totalPriceText) return false
        if (priceBreakdownLabel != other.priceBreakdownLabel) return false
        if (personaliseHolidayLabel != other.personaliseHolidayLabel) return false
        if (ctaData != other.ctaData) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(priceCanChange)
        out.writeString(price)
        out.writeString(totalPriceText)
        out.writeString(priceBreakdownLabel)
        out.writeString(personaliseHolidayLabel)
        // Passes the incoming flags on to the nested write. A null ctaData is written as a null
        // marker, which readParcelable returns as null.
        out.writeParcelable(ctaData, flags)
    }

    override fun toString(): String {
        return "PriceFooterUIModel(priceCanChange=$priceCanChange, price=$price, totalPriceText=$totalPriceText, priceBreakdownLabel=$priceBreakdownLabel, " +
            "personaliseHolidayLabel=$personaliseHolidayLabel, ctaData=$ctaData)"
    }

    class PriceFooterCreator : Parcelable.Creator<PriceFooterUIModel> {
        /**
         * The field order here must match writeToParcel. A null in price, priceBreakdownLabel or
         * personaliseHolidayLabel throws because of !!.
         */
        override fun createFromParcel(parcel: Parcel): PriceFooterUIModel {
            return PriceFooterUIModel(
                priceCanChange = parcel.readString(),
                price = parcel.readString()!!,
                totalPriceText = parcel.readString(),
                priceBreakdownLabel = parcel.readString()!!,
                personaliseHolidayLabel = parcel.readString()!!,
                ctaData = parcel.readParcelable(PriceFooterUIModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PriceFooterUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PriceFooterCreator()
    }
}

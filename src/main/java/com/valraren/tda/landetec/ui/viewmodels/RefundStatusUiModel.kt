/*
 * Carries a refund title and description for the ObdeTraBaseUiModel family, tagged with model type
 * 8, and parcels them as two strings. As a data class, its equals, hashCode and copy are derived
 * from those two properties. The creator reads the strings back in the order writeToParcel writes
 * them.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ParcelModel

@ParcelModel
@StabilityInferred(parameters = 0)
data class RefundStatusUiModel(
    val title: String,
    val description: String
) : ObdeTraBaseUiModel() {
    /**
     * Type tag 8 marks this model among the ObdeTraBaseUiModel subclasses.
     */
    override val modelType: Int = 8

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundStatusUiModel> = RefundStatusCreator()
    }

    class RefundStatusCreator : Parcelable.Creator<RefundStatusUiModel> {
        /**
         * Both reads use !!, which holds for parcels written by writeToParcel because both
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): RefundStatusUiModel {
            return RefundStatusUiModel(
                title = parcel.readString()!!,
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RefundStatusUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

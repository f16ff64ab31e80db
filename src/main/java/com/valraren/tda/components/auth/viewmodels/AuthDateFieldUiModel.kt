/*
 * Holds one date input field of the auth screens and flattens it to and from a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same order: modelType, the four
 * strings, then the Date.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.utils.date.DateServiceLocator
import java.util.Date

data class AuthDateFieldUiModel(
    override val modelType: Int,
    val label: String?,
    val hint: String?,
    val tip: String?,
    val fieldName: String?,
    var value: Date?
) : AuthBaseUiModel() {

    /**
     * Resolved from DateServiceLocator only on first access, and never written to the Parcel.
     */
    internal val todayProvider by lazy { DateServiceLocator.getDateService() }

    override fun describeContents(): Int = 0

    /**
     * id is not written, so a rebuilt model gets the base default of -1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        out.writeString(label)
        out.writeString(hint)
        out.writeString(tip)
        out.writeString(fieldName)
        // Date is Serializable, so both null and set values pass through here and are cast back on
        // read.
        out.writeSerializable(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthDateFieldUiModel> = object : Parcelable.Creator<AuthDateFieldUiModel> {

            override fun createFromParcel(parcel: Parcel): AuthDateFieldUiModel =
                AuthDateFieldUiModel(
                    modelType = parcel.readInt(),
                    label = parcel.readString(),
                    hint = parcel.readString(),
                    tip = parcel.readString(),
                    fieldName = parcel.readString(),
                    value = parcel.readSerializable() as Date?
                )

            override fun newArray(size: Int): Array<AuthDateFieldUiModel?> = arrayOfNulls(size)
        }
    }
}

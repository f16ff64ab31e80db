/*
 * Parcelable model for a dropdown form field, holding its field name, the selected value, the
 * options and a model type code. writeToParcel and CREATOR.createFromParcel must agree on field
 * order, and equals and hashCode compare the options array by content.
 */
package com.valraren.tda.components.authuser.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.auth.viewmodels.AuthBaseUiModel

@ClassMarker
data class AuthDropdownUiModel(
    val fieldName: String?,
    var value: String?,
    val choices: Array<String>,
    override val modelType: Int
) : AuthBaseUiModel() {

    /**
     * Fields are written as fieldName, value, choices, modelType, and createFromParcel reads them
     * in that same order, so changing one side alone misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fieldName)
        out.writeString(value)
        out.writeStringArray(choices)
        out.writeInt(modelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Arrays compare by identity, so choices is checked with contentEquals; two models with
     * separate arrays holding equal strings count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthDropdownUiModel) return false
        if (!super.equals(other)) return false

        if (fieldName != other.fieldName) return false
        if (value != other.value) return false
        if (!choices.contentEquals(other.choices)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (fieldName?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        // contentHashCode pairs with the contentEquals check in equals, so equal models hash
        // alike; a null fieldName or value adds 0.
        result = 31 * result + choices.contentHashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<AuthDropdownUiModel> {
        override fun createFromParcel(parcel: Parcel): AuthDropdownUiModel {
            return AuthDropdownUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArray()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AuthDropdownUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

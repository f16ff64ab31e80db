/*
 * Describes one text input of an auth form, with its value, validation state and display options,
 * and makes it Parcelable. writeToParcel puts every field out in a fixed order and
 * createFromParcel reads them back in that same order, so moving a field on one side only shifts
 * every later read. AuthFieldLookup picks entries of this type out of a list by id or fieldName
 * and throws when the match has a null value.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.core.validation.Validator

data class AuthEditTextUiModel(
    override val id: Int,
    override val modelType: Int,
    val label: String? = null,
    val tip: String? = null,
    val hint: String? = null,
    val fieldName: String? = null,
    val inputType: Int,
    val validator: Validator? = null,
    val value: String? = null,
    val isInputValid: Boolean = true,
    val isLastField: Boolean = false,
    val maxLength: Int = -1,
    val validationErrorMessage: String? = null,
    val isClearable: Boolean = false,
) : AuthBaseUiModel() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(modelType)
        out.writeString(label)
        out.writeString(tip)
        out.writeString(hint)
        out.writeString(fieldName)
        out.writeInt(inputType)
        // The validator travels as a nested Parcelable, and a null validator is allowed. It is
        // read back with this class's class loader.
        out.writeParcelable(validator, flags)
        out.writeString(value)
        // Booleans go out as 1 or 0, and on read any nonzero int counts as true.
        out.writeInt(if (isInputValid) 1 else 0)
        out.writeInt(if (isLastField) 1 else 0)
        out.writeInt(maxLength)
        out.writeString(validationErrorMessage)
        out.writeInt(if (isClearable) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthEditTextUiModel> = object : Parcelable.Creator<AuthEditTextUiModel> {

            // Each read must match the type and position of its write above. For example,
            // inputType is the seventh value, after id, modelType and four strings.
            override fun createFromParcel(parcel: Parcel): AuthEditTextUiModel =
                AuthEditTextUiModel(
                    id = parcel.readInt(),
                    modelType = parcel.readInt(),
                    label = parcel.readString(),
                    tip = parcel.readString(),
                    hint = parcel.readString(),
                    fieldName = parcel.readString(),
                    inputType = parcel.readInt(),
                    validator = parcel.readParcelable(AuthEditTextUiModel::class.java.classLoader),
                    value = parcel.readString(),
                    isInputValid = parcel.readInt() != 0,
                    isLastField = parcel.readInt() != 0,
                    maxLength = parcel.readInt(),
                    validationErrorMessage = parcel.readString(),
                    isClearable = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<AuthEditTextUiModel?> = arrayOfNulls(size)
        }
    }
}

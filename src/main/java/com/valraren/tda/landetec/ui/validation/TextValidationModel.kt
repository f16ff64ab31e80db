/*
 * Holds the rules for one text input and checks text against them in isValid. It adds length
 * limits, an optional Validator and a tag to the message and required flag of ValidationModel. It
 * can be written to and rebuilt from a Parcel, so writeToParcel and the Parcel constructor must
 * keep the same field order. equals and hashCode cover every field.
 */
package com.valraren.tda.landetec.ui.validation

import android.os.Parcel
import android.os.Parcelable
import com.valraren.core.validation.Validator
import convert.nullIfEmpty

class TextValidationModel constructor(
    errorMessage: String = "",
    @JvmField val minLength: Int = INPUT_LENGTH_NOT_SET,
    @JvmField val maxLength: Int = INPUT_LENGTH_NOT_SET,
    @JvmField val validator: Validator? = null,
    required: Boolean = false,
    @JvmField val tag: String? = null
) : ValidationModel(errorMessage, required),
    Parcelable {

    /**
     * Blank text passes only when the field is not required. Otherwise a set minLength must be
     * met, and then the validator decides; with no validator the text is valid. Example: with
     * minLength 3 and required set, "ab" fails, and "abc" with no validator passes.
     */
    fun isValid(text: String): Boolean {
        return if (text.isBlank()) {
            !required
        } else if (minLength != INPUT_LENGTH_NOT_SET && text.length < minLength) {
            false
        } else {
            validator?.validate(text) ?: true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValidationModel) return false
        if (errorMessage != other.errorMessage) return false
        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (validator != other.validator) return false
        if (required != other.required) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage.hashCode()
        result = 31 * result + minLength
        result = 31 * result + maxLength
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + required.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error message $errorMessage; Min $minLength; Max $maxLength; Validator $validator"
    }

    /**
     * Reads fields in the order writeToParcel writes them: message, min, max, validator, required
     * byte, tag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Validator::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readString()?.nullIfEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
        parcel.writeInt(minLength)
        parcel.writeInt(maxLength)
        parcel.writeParcelable(validator, flags)
        parcel.writeByte(if (required) 1 else 0)
        parcel.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<TextValidationModel> {
        const val INPUT_LENGTH_NOT_SET: Int = -1

        /**
         * Has no message, no length limits and no validator, and is not required, so isValid
         * accepts any text.
         */
        @JvmField
        val DEFAULT = TextValidationModel()

        override fun createFromParcel(parcel: Parcel): TextValidationModel {
            return TextValidationModel(parcel)
        }

        override fun newArray(size: Int): Array<TextValidationModel?> {
            return arrayOfNulls(size)
        }
    }
}

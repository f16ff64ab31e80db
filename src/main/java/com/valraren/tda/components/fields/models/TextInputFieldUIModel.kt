/*
 * Holds the state of one text input field, such as its title, value, validation, cursor and
 * display flags, and can be sent through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order, so the two must change together.
 * Nullable fields are written after a 0/1 presence flag. clone copies the model with a new
 * modifiedAt.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import java.io.Serializable

@ClassMarker
data class TextInputFieldUIModel constructor(
    override val title: String,
    override val key: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val validationModel: TextValidationModel = TextValidationModel.DEFAULT,
    override val type: Int = 2,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    val inputType: InputType = InputType.TEXT,
    val cursorSelection: Pair<Int, Int> = Pair(0, 0),
    val isLastInputField: Boolean = false,
    val shouldNotifyTextChanged: Boolean = false,
    var value: String? = null,
    var placeHolderText: String? = null,
    val maxLines: Int = 1,
    // Set on copies that must be shown read-only, such as another pax's address fields.
    val isDisabled: Boolean = false,
) : BaseInputFieldUiModel(
    key,
    itemPadding,
    type,
    section,
    title,
) {

    /**
     * from() looks up entries by position, so reordering or inserting entries changes what stored
     * integers mean.
     */
    enum class InputType {
        TEXT,
        EMAIL,
        NUMBER,
        INTEGER;

        companion object {
            fun from(value: Int): InputType {
                // An integer with no matching entry falls back to TEXT; for example 3 gives
                // INTEGER and 7 gives TEXT.
                return values().firstOrNull { value == it.ordinal } ?: TEXT
            }
        }
    }

    /**
     * All other fields, including the current var values value, placeHolderText and isInputValid,
     * carry over unchanged.
     */
    override fun clone(modifiedAt: Long?): TextInputFieldUIModel {
        return this.copy(
            modifiedAt = modifiedAt,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<TextInputFieldUIModel> {
            override fun createFromParcel(parcel: Parcel): TextInputFieldUIModel {
                return TextInputFieldUIModel(
                    title = parcel.readString()!!,
                    key = parcel.readString()!!,
                    itemPadding = parcel.readParcelable(TextInputFieldUIModel::class.java.classLoader),
                    modifiedAt = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    validationModel = parcel.readParcelable<TextValidationModel>(TextInputFieldUIModel::class.java.classLoader)!!,
                    type = parcel.readInt(),
                    groupId = parcel.readInt(),
                    section = parcel.takeIf { parcel.readInt() != 0 }?.let { FieldsSectionModel.CREATOR.createFromParcel(parcel) },
                    isInputValid = parcel.readInt() != 0,
                    inputType = InputType.valueOf(parcel.readString()!!),
                    cursorSelection = parcel.readSerializable() as Pair<Int, Int>,
                    isLastInputField = parcel.readInt() != 0,
                    shouldNotifyTextChanged = parcel.readInt() != 0,
                    value = parcel.readString(),
                    placeHolderText = parcel.readString(),
                    maxLines = parcel.readInt(),
                    isDisabled = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<TextInputFieldUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every write here has a matching read in createFromParcel, in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(key)
        writeParcelable(itemPadding, flags)
        if (modifiedAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(modifiedAt)
        }
        writeParcelable(validationModel, flags)
        writeInt(type)
        writeInt(groupId)
        if (section == null) {
            writeInt(0)
        } else {
            writeInt(1)
            section.writeToParcel(this, flags)
        }
        writeInt(if (isInputValid) 1 else 0)
        // The enum is stored by name here, unlike from(), which maps by ordinal.
        writeString(inputType.name)
        writeSerializable(cursorSelection as Serializable)
        writeInt(if (isLastInputField) 1 else 0)
        writeInt(if (shouldNotifyTextChanged) 1 else 0)
        writeString(value)
        writeString(placeHolderText)
        writeInt(maxLines)
        writeInt(if (isDisabled) 1 else 0)
        // This makes the with block, and so the function, return Unit.
        return@with
    }
}

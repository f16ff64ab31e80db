/*
 * Holds a form field that pairs an on/off toggle (isChecked) with a free-text comment (value) and
 * its placeholder, and can travel in a Parcel. It passes the constant 14 to BaseInputFieldUiModel
 * along with the shared field properties. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order: strings first, then the padding, then a 0/1 flag ahead of each
 * nullable field (modifiedAt, section), then the validation model, placeholder, comment and
 * toggle.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

@StabilityInferred(parameters = 0)
@ClassMarker
data class ToggleWithCommentFieldUIModel(
    override val key: String = "",
    override val title: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val section: FieldsSectionModel? = null,
    override val validationModel: TextValidationModel = TextValidationModel.DEFAULT,
    val placeholder: String = "",
    var value: String = "",
    var isChecked: Boolean = false,
) : BaseInputFieldUiModel(key, itemPadding, 14, section, title, modifiedAt) {
    /**
     * The data-class copy keeps every other property, including the current value and isChecked,
     * and swaps only the timestamp.
     */
    override fun clone(modifiedAt: Long?): ToggleWithCommentFieldUIModel = copy(modifiedAt = modifiedAt)

    override fun describeContents(): Int = 0

    /**
     * Any field added here must go to the same position in createFromParcel, or every read after
     * it is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(key)
        writeString(title)
        writeParcelable(itemPadding, flags)
        // The flag keeps a null timestamp from taking a long slot: null writes only 0, while 1700
        // writes 1 and then 1700.
        if (modifiedAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(modifiedAt)
        }
        if (section == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The section is written in place through its own writeToParcel, so the reader
            // rebuilds it with FieldsSectionModel.CREATOR rather than readParcelable.
            section.writeToParcel(out, flags)
        }
        writeParcelable(validationModel, flags)
        writeString(placeholder)
        writeString(value)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ToggleWithCommentFieldUIModel> {
        override fun createFromParcel(parcel: Parcel): ToggleWithCommentFieldUIModel =
            ToggleWithCommentFieldUIModel(
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                itemPadding = parcel.readParcelable(ToggleWithCommentFieldUIModel::class.java.classLoader),
                modifiedAt = parcel.readInt().let { flag ->
                    if (flag == 0) null else parcel.readLong()
                },
                section = parcel.readInt().let { flag ->
                    if (flag == 0) null else FieldsSectionModel.CREATOR.createFromParcel(parcel)
                },
                validationModel = parcel.readParcelable<TextValidationModel>(
                    ToggleWithCommentFieldUIModel::class.java.classLoader
                )!!,
                placeholder = parcel.readString()!!,
                value = parcel.readString()!!,
                isChecked = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ToggleWithCommentFieldUIModel?> = arrayOfNulls(size)
    }
}

/*
 * Holds the state of a toggle input field, meaning its checked flag, an optional link title and an
 * optional hyperlink, and passes type 12 to the base class. writeToParcel writes the fields in a
 * fixed order and createFromParcel reads them back in that same order, so adding or reordering a
 * field means changing both. Nullable modifiedAt and section are each preceded by an int marker: 0
 * when absent, 1 when present.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

@ClassMarker
data class ToggleFieldUIModel(
    override val key: String = "",
    override val title: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val section: FieldsSectionModel? = null,
    override val validationModel: TextValidationModel = TextValidationModel.DEFAULT,
    val linkTitle: String? = null,
    val hyperLink: String? = null,
    var isChecked: Boolean = false
) : BaseInputFieldUiModel(
    key = key,
    title = title,
    itemPadding = itemPadding,
    type = 12,
    modifiedAt = modifiedAt,
    section = section
) {

    /**
     * copy keeps every other value, including the current isChecked, and replaces only modifiedAt.
     */
    override fun clone(modifiedAt: Long?): ToggleFieldUIModel = copy(modifiedAt = modifiedAt)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeParcelable(itemPadding, flags)
        // The marker tells the reader whether a long follows; null writes just 0, while 5L writes
        // 1 and then 5.
        if (modifiedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(modifiedAt)
        }
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // section is written inline rather than through writeParcelable, so it is read back
            // with FieldsSectionModel.CREATOR and needs no class loader.
            section.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(validationModel, flags)
        parcel.writeString(linkTitle)
        parcel.writeString(hyperLink)
        // createFromParcel treats any nonzero int as checked.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ToggleFieldUIModel> {
        override fun createFromParcel(parcel: Parcel): ToggleFieldUIModel {
            // key, title and validationModel are read with !!, so a parcel holding null in any of
            // them throws here.
            return ToggleFieldUIModel(
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                itemPadding = parcel.readParcelable(ToggleFieldUIModel::class.java.classLoader),
                modifiedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                section = if (parcel.readInt() == 0) {
                    null
                } else {
                    FieldsSectionModel.CREATOR.createFromParcel(parcel)
                },
                validationModel = parcel.readParcelable(ToggleFieldUIModel::class.java.classLoader)!!,
                linkTitle = parcel.readString(),
                hyperLink = parcel.readString(),
                isChecked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ToggleFieldUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

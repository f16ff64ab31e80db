/*
 * Models a multi-select form field whose data can be written into an Android Parcel and rebuilt
 * from one. Field metadata and the list of selectable items live in the data class, and
 * selectedItems derives the current selection from that list each time it is read. writeToParcel
 * and CREATOR.createFromParcel must read and write the same values in the same order. A presence
 * int comes before the nullable modifiedAt and section, and an item count comes before the items.
 * clone returns a copy that differs only in modifiedAt.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.validation.ValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

data class MultiSelectFieldUIModel(
    override val key: String,
    override val title: String,
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val validationModel: ValidationModel? = null,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    val items : List<MultiSelectFieldItemUIModel>,
    val confirmCtaText: String,
    val cancelCtaText: String,
    var value: String? = null,
) : BaseInputFieldUiModel(
    key, itemPadding, 13, section, title, modifiedAt
) {

    /**
     * Recomputed by filtering items on every access and keeps their original order, so three items
     * with the second and third selected yield those two; nothing selected yields an empty list.
     */
    val selectedItems: List<MultiSelectFieldItemUIModel>
        get() = items.filter { it.isSelected }

    /**
     * The data-class copy keeps every other property, including the current values of the var
     * fields, and shares the same items list instead of copying its elements.
     */
    override fun clone(modifiedAt: Long?): MultiSelectFieldUIModel =
        copy(modifiedAt = modifiedAt)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSelectFieldUIModel> =
            object : Parcelable.Creator<MultiSelectFieldUIModel> {
                override fun createFromParcel(parcel: Parcel): MultiSelectFieldUIModel {
                    val key = parcel.readString()!!
                    val title = parcel.readString()!!
                    val paddingViewModel = parcel.readParcelable<TitleViewModel.Padding?>(MultiSelectFieldUIModel::class.java.classLoader)
                    // A 0 flag means modifiedAt was null and no long follows; any other value
                    // means a long follows, matching the branch in writeToParcel.
                    val modifiedAt = if (parcel.readInt() != 0) parcel.readLong() else null
                    val validationModel = parcel.readParcelable<ValidationModel?>(MultiSelectFieldUIModel::class.java.classLoader)
                    val groupId = parcel.readInt()
                    // The section's own CREATOR reads its values inline from the same parcel, so
                    // it must consume exactly what section.writeToParcel wrote.
                    val section = if (parcel.readInt() != 0) {
                        FieldsSectionModel.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    val isInputValid = parcel.readInt() != 0
                    // The count written first sizes the list and bounds the loop; each item reads
                    // its own values from the parcel in sequence.
                    val itemCount = parcel.readInt()
                    val items = ArrayList<MultiSelectFieldItemUIModel>(itemCount).apply {
                        repeat(itemCount) {
                            add(
                                MultiSelectFieldItemUIModel.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                    // The non-null assertions throw if the parcel holds a null string here; value
                    // is the only string read as nullable.
                    val confirmCtaText = parcel.readString()!!
                    val cancelCtaText = parcel.readString()!!
                    val value = parcel.readString()

                    return MultiSelectFieldUIModel(
                        key = key,
                        title = title,
                        itemPadding = paddingViewModel,
                        modifiedAt = modifiedAt,
                        validationModel = validationModel,
                        groupId = groupId,
                        section = section,
                        isInputValid = isInputValid,
                        items = items,
                        confirmCtaText = confirmCtaText,
                        cancelCtaText = cancelCtaText,
                        value = value
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MultiSelectFieldUIModel>(size)
            }
    }

    /**
     * Each value is written at the position where createFromParcel reads it, so a new property
     * must be added at the same place in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeParcelable(itemPadding, flags)
        if (modifiedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(modifiedAt)
        }
        out.writeParcelable(validationModel, flags)
        out.writeInt(groupId)
        if (section == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            section.writeToParcel(out, flags)
        }
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isInputValid) 1 else 0)
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(confirmCtaText)
        out.writeString(cancelCtaText)
        out.writeString(value)
    }

    /**
     * Returning 0 reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Describes one dropdown input field: its key, title, selectable items and the index of the chosen
 * item, plus validation, section and layout data. The model can be packed into an Android Parcel
 * and rebuilt from one. writeToParcel and CREATOR.createFromParcel must read and write the same
 * fields in the same order. Each nullable primitive or nested model is preceded by an int flag, 0
 * for absent and 1 for present.
 */
package com.valraren.tda.components.fields.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.validation.ValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

data class DropDownFieldUIModel(
    override val key: String,
    override val title: String,
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val validationModel: ValidationModel? = null,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    val items: List<DropDownFieldItemUIModel>,
    var selectedItem: Int = NO_ITEM_SELECTED
) : BaseInputFieldUiModel(
    key,
    itemPadding,
    4,
    section,
    title,
    modifiedAt
) {

    /**
     * Rebuilt on every access by mapping items in order, so it always has the same length and
     * index order as items and can be indexed by selectedItem.
     */
    val itemValues: List<String>
        get() = items.map { it.value }

    /**
     * Data-class copy keeps every other property as it is, including the current var values of
     * isInputValid and selectedItem, and the same items list instance.
     */
    override fun clone(modifiedAt: Long?): DropDownFieldUIModel {
        return copy(modifiedAt = modifiedAt)
    }

    override fun describeContents() = 0

    /**
     * The write order here is the read order in createFromParcel. For example, a null modifiedAt
     * writes only 0, while 1700 writes 1 and then the long 1700.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeString(title)
            writeParcelable(itemPadding, flags)
            if (modifiedAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(modifiedAt)
            }
            writeParcelable(validationModel, flags)
            writeInt(groupId)
            if (section == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The section is written inline without a class header, so the reader must call
                // FieldsSectionModel.CREATOR itself instead of readParcelable.
                section.writeToParcel(dest, flags)
            }
            writeInt(if (isInputValid) 1 else 0)
            // The count comes before the items so the reader knows how many to rebuild. An empty
            // list writes just 0.
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
            // Written as is, so NO_ITEM_SELECTED (-1) survives the round trip. Nothing checks it
            // against items.size.
            writeInt(selectedItem)
        }
    }

    companion object {
        /**
         * Sentinel below every valid list index, used when no item is chosen.
         */
        const val NO_ITEM_SELECTED = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<DropDownFieldUIModel> {
            override fun createFromParcel(parcel: Parcel): DropDownFieldUIModel {
                // Non-null assertion: a parcel with a null string here throws instead of building
                // a model.
                val key = parcel.readString()!!
                val title = parcel.readString()!!
                val itemPadding =
                    parcel.readParcelable<TitleViewModel.Padding>(DropDownFieldUIModel::class.java.classLoader)
                val modifiedAt =
                    if (parcel.readInt() == 0) null
                    else parcel.readLong()
                val validationModel =
                    parcel.readParcelable<ValidationModel>(DropDownFieldUIModel::class.java.classLoader)
                val groupId = parcel.readInt()
                val section =
                    if (parcel.readInt() == 0) null
                    else FieldsSectionModel.CREATOR.createFromParcel(parcel)
                // Any nonzero int reads as true, which matches the 1 or 0 written.
                val isInputValid = parcel.readInt() != 0
                // List(n) runs the lambda n times in order, so items come back in their written
                // order. A count of 0 gives an empty list.
                val items = List(parcel.readInt()) {
                    // Uses the creator kotlinx.parcelize provides for the item type. It must
                    // consume exactly the bytes each item's writeToParcel produced, or every later
                    // field is misread.
                    parcelableCreator<DropDownFieldItemUIModel>().createFromParcel(parcel)
                }
                val selectedItem = parcel.readInt()

                return DropDownFieldUIModel(
                    key = key,
                    title = title,
                    itemPadding = itemPadding,
                    modifiedAt = modifiedAt,
                    validationModel = validationModel,
                    groupId = groupId,
                    section = section,
                    isInputValid = isInputValid,
                    items = items,
                    selectedItem = selectedItem
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DropDownFieldUIModel>(size)
        }
    }
}

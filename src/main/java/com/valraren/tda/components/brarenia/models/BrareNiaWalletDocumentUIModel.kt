/*
 * Holds one wallet document row as an immutable value that can be diffed and parcelled. id
 * identifies the row across lists, and data-class equality decides whether it must be redrawn. A
 * change in manageState alone is reported as a change payload. Parcelling writes and reads the six
 * fields in one fixed order, with enums stored by name.
 */
package com.valraren.tda.components.brarenia.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.views.SelectableState

data class BrareNiaWalletDocumentUIModel(
    val id: Int,
    val type: BrareNiaDocumentType,
    val title: String,
    val description: String,
    val documentUrl: String,
    val manageState: SelectableState = SelectableState.READONLY
) : BrareNiaWalletUIModel<BrareNiaWalletDocumentUIModel>, Parcelable {

    /**
     * Compares all six constructor fields, including manageState.
     */
    override fun areContentsTheSame(otherItem: BrareNiaWalletDocumentUIModel): Boolean = this == otherItem
    override fun areItemsTheSame(otherItem: BrareNiaWalletDocumentUIModel): Boolean = id == otherItem.id
    /**
     * Returns this item's own manageState when the two states differ, otherwise null. A change in
     * any other field gives no payload.
     */
    override fun getChangePayload(otherItem: BrareNiaWalletDocumentUIModel): Any? = if (manageState == otherItem.manageState) null else manageState

    /**
     * This order must match createFromParcel exactly, or the fields are read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(documentUrl)
        parcel.writeString(manageState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrareNiaWalletDocumentUIModel> = object : Parcelable.Creator<BrareNiaWalletDocumentUIModel> {
            override fun createFromParcel(parcel: Parcel): BrareNiaWalletDocumentUIModel {
                // A stored name that matches no enum constant makes valueOf throw
                // IllegalArgumentException, and a null string fails at !!.
                return BrareNiaWalletDocumentUIModel(
                    parcel.readInt(),
                    BrareNiaDocumentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    SelectableState.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BrareNiaWalletDocumentUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * A checkbox filter item that Android can parcel. writeToParcel and CREATOR must agree on field
 * order: two strings, then isChecked as an int, then modelType. modelType defaults to NOT_SET.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class CheckBoxItemModel(
    val itemId: String,
    val name: String,
    var isChecked: Boolean,
    override val modelType: Int = BaseFilterModel.Types.NOT_SET
) : BaseViewModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(name)
        // Written as 1 or 0; on read, any nonzero value counts as checked.
        out.writeInt(if (isChecked) 1 else 0)
        out.writeInt(modelType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckBoxItemModel> = object : Parcelable.Creator<CheckBoxItemModel> {
            override fun createFromParcel(`in`: Parcel): CheckBoxItemModel {
                // Both strings are non-null constructor parameters, so a null read throws
                // NullPointerException.
                return CheckBoxItemModel(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<CheckBoxItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a single title for a secondary title item and parcels it after the base class's data,
 * with the parcel constructor reading fields in the same order writeToParcel writes them.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SecondaryTitleViewModel : BaseViewModel {
    val title: String
    val titleId: Int

    /**
     * Only the title can be supplied here, so titleId is always -1 for objects built this way.
     */
    constructor(title: String) : super(10008) {
        this.title = title
        titleId = -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(title)
            writeInt(titleId)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string from the parcel becomes an empty title, keeping the non-null field valid.
        title = parcel.readString() ?: ""
        titleId = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecondaryTitleViewModel> {
            override fun createFromParcel(parcel: Parcel): SecondaryTitleViewModel {
                return SecondaryTitleViewModel(parcel)
            }

            override fun newArray(size: Int): Array<SecondaryTitleViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a section title with value equality and Parcel support layered on the base class. equals
 * and hashCode both begin with the base class's result and then add the title. writeToParcel
 * writes the base data before the title, so the parcel constructor can read them back in the same
 * order.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Define [SectionTitleUiModel] holding the title of a section
 */

class SectionTitleUiModel : BaseViewModel {
    val title: String

    constructor(title: String) : super(10037) {
        this.title = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleUiModel) return false
        // Equal titles are not enough; the base-class state must match as well.
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionTitleUiModel(title='$title')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(title)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null read from the parcel is replaced by an empty title so the non-null field stays
        // valid.
        title = parcel.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionTitleUiModel> {
            override fun createFromParcel(parcel: Parcel): SectionTitleUiModel {
                return SectionTitleUiModel(parcel)
            }

            override fun newArray(size: Int): Array<SectionTitleUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

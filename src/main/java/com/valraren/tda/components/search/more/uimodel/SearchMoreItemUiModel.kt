/*
 * Holds one entry of the search "more" list: its title, a drawable resource id, an optional
 * description and a target string. Equality and hashing use all four fields, so two entries with
 * the same values compare equal. The parcel constructor reads the title, icon, description and
 * target in the same order writeToParcel writes them, and CREATOR lets the platform rebuild
 * entries from a parcel.
 */
package com.valraren.tda.components.search.more.uimodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class SearchMoreItemUiModel(val title: String,
    @DrawableRes val icon: Int, val description: String?, val target: String) : BaseViewModel(0) {

    override fun toString(): String {
        return "SearchMoreItemUiModel(title=$title, icon=$icon, description=$description, target=$target)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchMoreItemUiModel) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (description != other.description) return false
        if (target != other.target) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The icon id is already an Int, so it is folded in as is.
        result = 31 * result + icon
        // A null description adds 0, so entries that differ only by a null versus a missing
        // description hash alike.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + target.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes its own data into the parcel before the four fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(icon)
        parcel.writeString(description)
        parcel.writeString(target)
    }

    /**
     * A null title or target read from the parcel becomes an empty string, while a null
     * description stays null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString().orEmpty(),
        icon = parcel.readInt(),
        description = parcel.readString(),
        target =  parcel.readString().orEmpty()
    )

    companion object CREATOR : Parcelable.Creator<SearchMoreItemUiModel> {
        override fun createFromParcel(parcel: Parcel): SearchMoreItemUiModel {
            return SearchMoreItemUiModel(parcel)
        }

        // The array starts filled with nulls for the platform to fill in.
        override fun newArray(size: Int): Array<SearchMoreItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

}

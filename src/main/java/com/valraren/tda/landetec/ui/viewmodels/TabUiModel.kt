/*
 * Describes one tab by icon id, title, tab type, an optional title resource id and a tag, with
 * value equality and Parcel support. It is open and implements Parcelable directly rather than
 * extending the base view model. writeToParcel and TabUiModelCreator share one field order, with a
 * presence flag in front of titleId so null and real values can be told apart.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

open class TabUiModel(
    val iconId: Int = -1,
    val title: String = "",
    val tabType: String = "",
    val titleId: Int? = null,
    val tag: Int = -1
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabUiModel) return false

        if (iconId != other.iconId) return false
        if (title != other.title) return false
        if (tabType != other.tabType) return false
        if (titleId != other.titleId) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconId
        result = 31 * result + title.hashCode()
        result = 31 * result + tabType.hashCode()
        // A null titleId hashes the same as titleId 0; equals still tells them apart.
        result = 31 * result + (titleId ?: 0)
        result = 31 * result + tag
        return result
    }

    /**
     * The label printed is TabViewModel rather than the class name.
     */
    override fun toString(): String {
        return "TabViewModel(" +
                "iconId=$iconId, " +
                "title=$title, " +
                "tabType='$tabType', " +
                "titleId=$titleId, " +
                "tag=$tag)"
    }

    final override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconId)
        out.writeString(title)
        out.writeString(tabType)
        // titleId 5 is written as 1 then 5, and null as a lone 0, so the reader knows whether a
        // second int follows.
        if (titleId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(titleId)
        }
        out.writeInt(tag)
    }

    class TabUiModelCreator : Parcelable.Creator<TabUiModel> {

        /**
         * title and tabType are non-null fields, so parcels written by this class hold non-null
         * strings there and the !! assertions hold for them.
         */
        override fun createFromParcel(parcel: Parcel) = TabUiModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0)
                null
            else
                parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TabUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabUiModel> = TabUiModelCreator()
    }

}

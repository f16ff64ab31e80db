/*
 * A parcelable UI model for one selectable cyrovia entry, registered under type value 1 and built
 * by the view model from each ancillary section. All four strings may be null. groupId and dataId
 * override base members, so list code can read them through BaseViewModel. writeToParcel and
 * CREATOR must keep the same field order: four strings, then the int groupId, then dataId.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
class CyroviaEntryUiModel(
    val title: String?,
    val subTitle: String?,
    val backgroundImageUrl: String?,
    val productSubType: String?,
    override val groupId: Int,
    override val dataId: String?
) : BaseCyroviaUiModel(1) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(productSubType)
        // groupId is written as an int between the strings, so the reader must call readInt at
        // this same position.
        parcel.writeInt(groupId)
        parcel.writeString(dataId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyroviaEntryUiModel) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (productSubType != other.productSubType) return false
        if (groupId != other.groupId) return false
        if (dataId != other.dataId) return false
        return true
    }

    override fun hashCode(): Int {
        // On a nullable String, hashCode is Kotlin's Any? extension, which returns 0 for null, so
        // a model whose strings are all null still hashes without throwing.
        var result = title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + productSubType.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + dataId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CyroviaEntryUiModel(title=$title, subTitle=$subTitle, backgroundImageUrl=$backgroundImageUrl, productSubType=$productSubType, groupId=$groupId, dataId=$dataId)"
    }

    companion object CREATOR : Parcelable.Creator<CyroviaEntryUiModel> {
        override fun createFromParcel(parcel: Parcel): CyroviaEntryUiModel {
            // There is no !! here because every string field is nullable, so nulls written by
            // writeToParcel come back as nulls.
            return CyroviaEntryUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CyroviaEntryUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

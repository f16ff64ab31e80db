/*
 * Carries one place search result, tagged PLACE_DETAIL, with an id, an optional destination kind,
 * a name, a title and an optional description and image URL. Its Parcel constructor reads the
 * fields in the same order that writeToParcel writes them, and CREATOR hands Parcels to that
 * constructor. equals and hashCode check the base class first, then every field.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable

class DetailUiModel : BasePlacesUiModel {
    /**
     * Overrides an inherited property; this class supplies the value.
     */
    override val dataId: String
    val destinationType: DestinationType?
    val name: String
    val title: String
    val description: String?
    val imageUrl: String?

    constructor(
        dataId: String,
        destinationType: DestinationType?,
        name: String,
        title: String,
        description: String?,
        imageUrl: String?,
    ) : super(BasePlacesUiModel.PLACE_DETAIL) {
        this.dataId = dataId
        this.destinationType = destinationType
        this.name = name
        this.title = title
        this.description = description
        this.imageUrl = imageUrl
    }

    constructor(source: Parcel) : super(source) {
        dataId = source.readString().orEmpty()
        // The written ordinal is mapped back, and getOrNull turns -1 or any out-of-range value
        // into null: for example, 2 gives EXCURSION and -1 gives null.
        destinationType = source.readInt().let {
            DestinationType.values().getOrNull(it)
        }
        name = source.readString().orEmpty()
        title = source.readString().orEmpty()
        // Optional fields keep null as read, unlike the required strings, which fall back to
        // empty.
        description = source.readString()
        imageUrl = source.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailUiModel) return false
        if (!super.equals(other)) return false
        if (dataId != other.dataId) return false
        if (destinationType != other.destinationType) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + dataId.hashCode()
        // A null field adds 0 to the running hash instead of calling hashCode on null.
        result = 31 * result + (destinationType?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the Parcel constructor exactly, or each field would be read
        // back as a neighbour's value.
        parcel.writeString(dataId)
        // -1 marks a missing type so the reader always finds an int here
        parcel.writeInt(destinationType?.ordinal ?: -1)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailUiModel> =
            object : Parcelable.Creator<DetailUiModel> {
                override fun createFromParcel(parcel: Parcel): DetailUiModel =
                    DetailUiModel(parcel)
                override fun newArray(size: Int): Array<DetailUiModel?> =
                    arrayOfNulls(size)
            }
    }
}

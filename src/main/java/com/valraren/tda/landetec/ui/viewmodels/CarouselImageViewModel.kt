/*
 * Carousel image entry that can carry a drawable resource id, an image type, an image URL and a
 * caption, under model type 6000. The fields are mutable and default to ID_NOT_SET or the EMPTY
 * string. Parceling appends them after the base fields in a fixed order that the Parcel
 * constructor mirrors. equals, hashCode and toString extend the base identity with these four
 * fields.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * This gives the ability to provide url, image resourceId (or both).
 */
public class CarouselImageViewModel : BaseViewModel {

    public var resourceId: Int? = ID_NOT_SET
    public var imageType: String? = EMPTY
    public var imageUrl: String? = EMPTY
    public var caption: String = EMPTY

    public constructor(
        resourceId: Int? = ID_NOT_SET,
        imageType: String? = EMPTY,
        imageUrl: String? = EMPTY,
        caption: String = EMPTY
    ) : super(modelType = 6000) {
        this.resourceId = resourceId
        this.imageType = imageType
        this.imageUrl = imageUrl
        this.caption = caption
    }

    public constructor(parcel: Parcel) : super(parcel) {
        // A null resourceId was written as -1, so it comes back as -1 (ID_NOT_SET), not null.
        resourceId = parcel.readInt()
        imageType = parcel.readString()
        imageUrl = parcel.readString()
        // caption is non-null, so a null string read from the parcel falls back to EMPTY.
        caption = parcel.readString() ?: EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match before checking the base identity of model type, id and
        // group id; dataId is never compared.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CarouselImageViewModel

        if (resourceId != other.resourceId) return false
        if (imageType != other.imageType) return false
        if (imageUrl != other.imageUrl) return false
        if (caption != other.caption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null resourceId contributes 0, the same as an id of 0. With base hash h and resourceId
        // 5, this step gives 31*h + 5.
        result = 31 * result + (resourceId ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + caption.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarouselImageViewModel(resourceId=$resourceId, imageType=$imageType, imageUrl=$imageUrl, " +
            "caption='$caption')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(resourceId ?: -1)
        parcel.writeString(imageType)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CarouselImageViewModel> =
            object : Parcelable.Creator<CarouselImageViewModel> {
                override fun createFromParcel(parcel: Parcel): CarouselImageViewModel {
                    return CarouselImageViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CarouselImageViewModel?> {
                    return arrayOfNulls(size)
                }
            }

        public const val EMPTY = ""
    }
}

/*
 * Models the layout part of a rich call-to-action. Jackson fills it from JSON through the
 * annotated constructor parameters, and it travels between Android components as a Parcelable. The
 * Parcel constructor reads values in exactly the order writeToParcel writes them: seven strings,
 * the AdditionalInfo list, the type string, then three nested parcelables. equals and hashCode
 * cover all twelve fields.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.highlights.CarouselCard

/**
 * Layout of [RichCallToAction]
 */
open class Layout(
    @param:JsonProperty("title")
    val title: String? = null,

    @param:JsonProperty("subtitle")
    val subtitle: String? = null,

    @param:JsonProperty("copy")
    val copy: String? = null,

    @param:JsonProperty("theme")
    val theme: String? = null,

    @param:JsonProperty("icon")
    val icon: String? = null,

    @param:JsonProperty("template")
    val template: String? = null,

    @param:JsonProperty("secondaryTemplate")
    val secondaryTemplate: String? = null,

    @param:JsonProperty("additionalInfo")
    val additionalInfo: List<AdditionalInfo>? = null,

    @param:JsonProperty("type")
    val type: String? = null,

    @param:JsonProperty("params")
    open val params: Params? = null,

    @param:JsonProperty("image")
    val image: LayoutImage? = null,

    @param:JsonProperty("carousel")
    val carousel: CarouselCard? = null,
) : Parcelable {

    /**
     * Reading order must mirror writeToParcel one for one, because Parcel values carry no names;
     * moving or dropping a single read shifts every later field. A null list written by
     * writeTypedList comes back as null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AdditionalInfo.CREATOR),
        parcel.readString(),
        parcel.readParcelable(Params::class.java.classLoader),
        parcel.readParcelable(LayoutImage::class.java.classLoader),
        parcel.readParcelable(CarouselCard::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(copy)
        parcel.writeString(theme)
        parcel.writeString(icon)
        parcel.writeString(template)
        parcel.writeString(secondaryTemplate)
        // A typed list stores no class names, so the reading side has to supply
        // AdditionalInfo.CREATOR itself.
        parcel.writeTypedList(additionalInfo)
        parcel.writeString(type)
        // writeParcelable stores the runtime class name before the data, so readParcelable
        // restores the nested value as that class using the given class loader.
        parcel.writeParcelable(params, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(carousel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Layout> {
            override fun createFromParcel(parcel: Parcel): Layout {
                return Layout(parcel)
            }

            override fun newArray(size: Int): Array<Layout?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain Layout,
        // even if every field matches.
        if (javaClass != other?.javaClass) return false

        other as Layout

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (copy != other.copy) return false
        if (theme != other.theme) return false
        if (icon != other.icon) return false
        if (template != other.template) return false
        if (secondaryTemplate != other.secondaryTemplate) return false
        if (additionalInfo != other.additionalInfo) return false
        if (type != other.type) return false
        // params is open, so this compares whatever an overriding subclass returns, not the
        // constructor value.
        if (params != other.params) return false
        if (image != other.image) return false
        if (carousel != other.carousel) return false

        return true
    }

    /**
     * Matches equals by hashing the same twelve fields, with null counted as 0 and each step
     * multiplied by 31; a Layout with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (copy?.hashCode() ?: 0)
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (secondaryTemplate?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (carousel?.hashCode() ?: 0)
        return result
    }
}

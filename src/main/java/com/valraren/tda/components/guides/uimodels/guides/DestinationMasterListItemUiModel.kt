/*
 * One item of a destination master list, made of display strings plus an optional target, image,
 * headers, layout style and action label, built on GuidesBaseUiModel with a fixed type of 7.
 * equals, hashCode and toString cover all nine of its own properties and nothing from the base
 * class. writeToParcel writes only these properties, not any base data. CREATOR.createFromParcel
 * reads them back in the same sequence, so the writer and reader must change together.
 */
package com.valraren.tda.components.guides.uimodels.guides

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

@ClassMarker
class DestinationMasterListItemUiModel(
    val type: String,
    val title: String,
    val subtitle: String,
    val targetType: String? = null,
    val target: String? = null,
    val imageUrl: String? = null,
    val headers: Map<String, String>? = null,
    val layoutStyle: String? = null,
    val actionLabel: String? = null
) : GuidesBaseUiModel(
    type = 7
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Folds every property in declaration order using the 31 multiplier, and a null property
        // contributes 0. This matches equals, so objects that compare equal get equal hashes.
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (actionLabel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares every own property and nothing from the base class, which is the same set of
        // fields that hashCode uses.
        if (other !is DestinationMasterListItemUiModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (targetType != other.targetType) return false
        if (target != other.target) return false
        if (imageUrl != other.imageUrl) return false
        if (headers != other.headers) return false
        if (layoutStyle != other.layoutStyle) return false
        if (actionLabel != other.actionLabel) return false

        return true
    }

    override fun toString(): String {
        return "DestinationMasterListItemUiModel(" +
            "type=$type, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "targetType=$targetType, " +
            "target=$target, " +
            "imageUrl=$imageUrl, " +
            "headers=$headers, " +
            "layoutStyle=$layoutStyle, " +
            "actionLabel=$actionLabel" +
            ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(subtitle)
        // Nullable strings need no flag because writeString stores null itself.
        out.writeString(targetType)
        out.writeString(target)
        out.writeString(imageUrl)
        // Headers use a presence flag and then a size. For example, {"k": "v"} writes 1, 1, "k",
        // "v", while null writes just 0.
        if (headers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(headers.size)
            // Pairs are written in the map's iteration order, and the reader's LinkedHashMap keeps
            // that order.
            headers.forEach { pair ->
                out.writeString(pair.key)
                out.writeString(pair.value)
            }
        }
        out.writeString(layoutStyle)
        out.writeString(actionLabel)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMasterListItemUiModel> = object :
            Parcelable.Creator<DestinationMasterListItemUiModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DestinationMasterListItemUiModel {
                // The first three strings are written from non-null properties, and !! throws if a
                // null is read here instead.
                return DestinationMasterListItemUiModel(
                    type = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    targetType = parcel.readString(),
                    target = parcel.readString(),
                    imageUrl = parcel.readString(),
                    headers = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            map[key] = value
                        }
                        // The map is built with nullable types. This cast relabels it without
                        // checking any entry, which the suppression on createFromParcel permits.
                        map as Map<String, String>
                    },
                    layoutStyle = parcel.readString(),
                    actionLabel = parcel.readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<DestinationMasterListItemUiModel?>(size)
        }
    }
}

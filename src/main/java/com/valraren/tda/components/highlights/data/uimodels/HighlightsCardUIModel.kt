/*
 * Describes a generic highlights card with a title, subtitle, style, action and call-to-action
 * colours, along with the shared card properties. Every property has a default, so the model can
 * be built with no arguments. toString, equals and hashCode are written out by hand over all
 * fifteen properties in constructor order. The parcel form writes priority first and puts the
 * optional shareModel between analyticsEventName and deepLinkType.
 * HighlightsCardUIModelParcelCreator reads the values back in that same order.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.sharing.ShareModel

@ClassMarker
data class HighlightsCardUIModel constructor(
    override val priority: Int = 0,
    override val modelType: Int = -1,
    override val id: Int? = null,
    override val cardType: String = "",
    override val analyticsEventName: String? = null,
    override val shareModel: ShareModel? = null,
    override val deepLinkType: String? = null,
    override val deepLink: String? = null,
    override val imageUrl: String = "",
    override val title: String = "",
    override val subTitle: String = "",
    override val style: String? = null,
    override val action: String? = null,
    val ctaTextColor: String? = null,
    val ctaBackgroundColor: String? = null
) : BaseCardUIModel() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every property in constructor order. Null values appear as the text null through
     * string concatenation.
     */
    override fun toString(): String {
        return "HighlightsCardUIModel(priority=" + priority + ", modelType=" + modelType + ", id=" + id + ", cardType=" + cardType + ", analyticsEventName=" + analyticsEventName + ", shareModel=" + shareModel + ", deepLinkType=" + deepLinkType + ", deepLink=" + deepLink + ", imageUrl=" + imageUrl + ", title=" + title + ", subTitle=" + subTitle + ", style=" + style + ", action=" + action + ", ctaTextColor=" + ctaTextColor + ", ctaBackgroundColor=" + ctaBackgroundColor + ")"
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, and null
     * counts as 0. For example, priority 1 and modelType 2 give 1*31+2 = 33, then 33*31 plus the
     * id's hash, and so on. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        return (((((((((((((priority * 31 + modelType) * 31 + (if (id == null) 0 else id!!.hashCode())) * 31 + cardType.hashCode()) * 31 + (if (analyticsEventName == null) 0 else analyticsEventName!!.hashCode())) * 31 + (if (shareModel == null) 0 else shareModel!!.hashCode())) * 31 + (if (deepLinkType == null) 0 else deepLinkType!!.hashCode())) * 31 + (if (deepLink == null) 0 else deepLink!!.hashCode())) * 31 + imageUrl.hashCode()) * 31 + title.hashCode()) * 31 + subTitle.hashCode()) * 31 + (if (style == null) 0 else style!!.hashCode())) * 31 + (if (action == null) 0 else action!!.hashCode())) * 31 + (if (ctaTextColor == null) 0 else ctaTextColor!!.hashCode())) * 31 + if (ctaBackgroundColor == null) 0 else ctaBackgroundColor!!.hashCode()
    }

    /**
     * Kotlin's != on these properties is null-safe structural comparison. Any property added here
     * must also be added to hashCode, so that equal objects keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightsCardUIModel) return false
        if (priority != other.priority) return false
        if (modelType != other.modelType) return false
        if (id != other.id) return false
        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (shareModel != other.shareModel) return false
        if (deepLinkType != other.deepLinkType) return false
        if (deepLink != other.deepLink) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (style != other.style) return false
        if (action != other.action) return false
        if (ctaTextColor != other.ctaTextColor) return false
        if (ctaBackgroundColor != other.ctaBackgroundColor) return false
        return true
    }

    /**
     * The write order here is the contract with createFromParcel. Unlike the flight card, priority
     * comes before modelType.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        out.writeInt(modelType)
        // An id is written as a 0 flag alone for null, or as 1 followed by the value.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(cardType)
        out.writeString(analyticsEventName)
        // shareModel writes its own contents after the 1 flag, and the reader restores them
        // through ShareModel.CREATOR.
        if (shareModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shareModel.writeToParcel(out, flags)
        }
        out.writeString(deepLinkType)
        out.writeString(deepLink)
        // imageUrl, title and subTitle are non-null, and the reader asserts each of them with !!.
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(style)
        out.writeString(action)
        out.writeString(ctaTextColor)
        out.writeString(ctaBackgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightsCardUIModel> = HighlightsCardUIModelParcelCreator()
    }

    class HighlightsCardUIModelParcelCreator : Parcelable.Creator<HighlightsCardUIModel> {
        override fun createFromParcel(parcel: Parcel): HighlightsCardUIModel {
            // Every argument is passed by position in write order, so the constructor defaults are
            // never used here.
            return HighlightsCardUIModel(
                parcel.readInt(),
                parcel.readInt(),
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                parcel.readString()!!,
                parcel.readString(),
                (if (parcel.readInt() == 0) null else ShareModel.CREATOR.createFromParcel(
                    parcel
                )),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<HighlightsCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

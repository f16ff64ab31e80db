package com.valraren.tda.components.jalbelia.uimodels

import android.os.Parcel
import android.os.Parcelable
import convert.readBoolean

/**
 * Holds a generic card with call-to-action text, a title, a card type and an optional element id
 * and index, and carries it across Android Parcels. Callers that have no element id or index use
 * the five-argument constructor, which sets both to null. writeToParcel lets BaseViewModel write
 * first and then writes seven fields, which the Parcel constructor reads back in the same order.
 * equals, hashCode and toString use those same seven fields, and the model type is fixed at 6.
 */
class JalbeLiaGenericCardUiModel(
    override val cta: String,
    override val subtitle: String?,
    override val enabled: Boolean,
    val cardType: String,
    val title: String,
    val elementId: String?,
    val index: String?,
) : BaseJalbeLiaCardUiModel(type = 6),
    Parcelable {

    constructor(
        cta: String,
        subtitle: String?,
        enabled: Boolean,
        cardType: String,
        title: String,
    ) : this(
        cta = cta,
        subtitle = subtitle,
        enabled = enabled,
        cardType = cardType,
        title = title,
        elementId = null,
        index = null
    )

    /**
     * A null cta, cardType or title read from the Parcel becomes an empty string, while subtitle,
     * elementId and index stay null.
     */
    constructor(parcel: Parcel) : this(
        cta = parcel.readString() ?: "",
        subtitle = parcel.readString(),
        enabled = parcel.readBoolean(),
        cardType = parcel.readString() ?: "",
        title = parcel.readString() ?: "",
        elementId = parcel.readString(),
        index = parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaGenericCardUiModel) return false

        if (cta != other.cta) return false
        if (subtitle != other.subtitle) return false
        if (enabled != other.enabled) return false
        if (cardType != other.cardType) return false
        if (title != other.title) return false
        if (elementId != other.elementId) return false
        if (index != other.index) return false

        return true
    }

    /**
     * Worked case: when elementId and index are both null, each of the last two steps computes 31
     * times the running value plus 0, since Kotlin's hashCode on a null reference returns 0.
     */
    override fun hashCode(): Int {
        var result = cta.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + cardType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + elementId.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "JalbeLiaGenericCardUiModel(" +
                "cta=$cta, " +
                "subtitle=$subtitle, " +
                "enabled=$enabled, " +
                "cardType=$cardType, " +
                "title=$title, " +
                "elementId=$elementId, " +
                "index=$index)"
    }

    /**
     * This order must stay in step with the Parcel constructor; nullable strings are written as
     * they are and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(cardType)
        parcel.writeString(title)
        parcel.writeString(elementId)
        parcel.writeString(index)
    }

    companion object CREATOR : Parcelable.Creator<JalbeLiaGenericCardUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaGenericCardUiModel {
            return JalbeLiaGenericCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<JalbeLiaGenericCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

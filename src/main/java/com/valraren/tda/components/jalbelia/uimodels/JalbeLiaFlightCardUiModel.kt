/*
 * Holds a card that shows an outbound and an inbound flight, along with call-to-action text, an
 * optional subtitle, a card type and a type title, and carries it across Android Parcels.
 * writeToParcel lets BaseViewModel write first and then writes seven fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads those fields back in that same order. equals,
 * hashCode and toString all cover the same seven fields and never consult the base class; the
 * model type is fixed at 7.
 */
package com.valraren.tda.components.jalbelia.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixFlightItemUiModel
import convert.readBoolean

class JalbeLiaFlightCardUiModel(
    override val cta: String,
    override val subtitle: String?,
    override val enabled: Boolean,
    val cardType: String,
    val flightOutbound: BraneRixFlightItemUiModel,
    val flightInbound: BraneRixFlightItemUiModel,
    val typeTitle: String?,
) : BaseJalbeLiaCardUiModel(
    type = 7,
), Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, so changing one side alone
     * misaligns every later field. A null cta or cardType becomes an empty string, while a null
     * flight item throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        cta = parcel.readString() ?: "",
        subtitle = parcel.readString(),
        enabled = parcel.readBoolean(),
        cardType = parcel.readString() ?: "",
        flightOutbound = parcel.readParcelable(BraneRixFlightItemUiModel::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null."),
        flightInbound = parcel.readParcelable(BraneRixFlightItemUiModel::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null."),
        typeTitle = parcel.readString(),
    )

    /**
     * Two cards are equal only if both are this class and all seven fields match; the flight items
     * are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaFlightCardUiModel) return false

        if (cta != other.cta) return false
        if (subtitle != other.subtitle) return false
        if (enabled != other.enabled) return false
        if (cardType != other.cardType) return false
        if (flightOutbound != other.flightOutbound) return false
        if (flightInbound != other.flightInbound) return false
        if (typeTitle != other.typeTitle) return false

        return true
    }

    /**
     * Combines the field hashes with multiplier 31. A null subtitle or typeTitle contributes 0,
     * because Kotlin's hashCode on a null reference returns 0, and enabled contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = cta.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + cardType.hashCode()
        result = 31 * result + flightOutbound.hashCode()
        result = 31 * result + flightInbound.hashCode()
        result = 31 * result + typeTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "JalbeLiaFlightCardUiModel(" +
                "cta=$cta, " +
                "subtitle=$subtitle, " +
                "enabled=$enabled, " +
                "cardType=$cardType, " +
                "flightOutbound=$flightOutbound, " +
                "flightInbound=$flightInbound, " +
                "typeTitle=$typeTitle)"
    }

    /**
     * The base class writes first. The enabled flag goes out as a single byte, 1 or 0, and both
     * flight items are written as nested parcelables using the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(cardType)
        parcel.writeParcelable(flightOutbound, flags)
        parcel.writeParcelable(flightInbound, flags)
        parcel.writeString(typeTitle)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which is where
     * the Android framework looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<JalbeLiaFlightCardUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaFlightCardUiModel {
            return JalbeLiaFlightCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<JalbeLiaFlightCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

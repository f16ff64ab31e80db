/*
 * Holds one selectable board item with its prices and texts, and makes it copyable, comparable and
 * parcelable. copyModel builds a new instance from the same field values, and equals and hashCode
 * cover all ten constructor fields. writeToParcel and the Parcel constructor must keep the same
 * field order, because Parcel reads values back by position only.
 */
package com.valraren.tda.components.jalbelia.board.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readBoolean

/**
 * Uimodel which contains data required for populate list of items in board.
 */
class JalbeLiaBoardUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val title: String,
    val subTitle: String?,
    val code: String
) : BaseJalbeLiaSectionCardUiModel(
    5,
    selected,
    bottomText,
    elementId,
    false,
    price,
    showBothPrices,
    priceType
) {
    /**
     * Returns a fresh instance, so changing the mutable selected or bottomText on the copy leaves
     * this model unchanged.
     */
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel = JalbeLiaBoardUiModel(
        selected = selected,
        bottomText = bottomText,
        elementId = elementId,
        price = price,
        secondaryPrice = secondaryPrice,
        priceType = priceType,
        showBothPrices = showBothPrices,
        title = title,
        subTitle = subTitle,
        code = code
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Booleans go out as one byte, 1 or 0, and are read back through readBoolean.
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // Stored as the enum ordinal, so reordering the PriceType constants changes how existing
        // parcels read back; the constructor indexes values() with this number.
        parcel.writeInt(priceType.ordinal)
        parcel.writeByte(if (showBothPrices) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(code)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaBoardUiModel) return false

        if (selected != other.selected) return false
        if (bottomText != other.bottomText) return false
        if (elementId != other.elementId) return false
        // compareTo is used instead of == so equality matches Float.hashCode: NaN equals NaN, and
        // 0.0f differs from -0.0f.
        if (price.compareTo(other.price) != 0) return false
        if (secondaryPrice.compareTo(other.secondaryPrice) != 0) return false
        if (priceType != other.priceType) return false
        if (showBothPrices != other.showBothPrices) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, with the usual 31 multiplier, so equal
        // models always hash alike.
        var result = if (selected) 1 else 0
        result = 31 * result + bottomText.hashCode()
        result = 31 * result + elementId.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + secondaryPrice.hashCode()
        result = 31 * result + priceType.hashCode()
        result = 31 * result + (if (showBothPrices) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "JalbeLiaBoardUiModel(" +
            "selected=$selected, " +
            "bottomText=$bottomText, " +
            "elementId=$elementId, " +
            "price=$price, " +
            "secondaryPrice=$secondaryPrice, " +
            "priceType=$priceType, " +
            "showBothPrices=$showBothPrices, " +
            "title=$title, " +
            "subTitle=$subTitle, " +
            "code=$code" +
            ")"
    }

    /**
     * Naming the companion CREATOR makes it the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<JalbeLiaBoardUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaBoardUiModel {
            return JalbeLiaBoardUiModel(parcel)
        }

        /**
         * Sized array for Parcelable bulk creation, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<JalbeLiaBoardUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Null strings become empty
     * through orEmpty, and an ordinal outside PriceType.values() throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        selected = readBoolean(parcel),
        bottomText = parcel.readString().orEmpty(),
        elementId = parcel.readString().orEmpty(),
        price = parcel.readFloat(),
        secondaryPrice = parcel.readFloat(),
        priceType = PriceType.values()[parcel.readInt()],
        showBothPrices = readBoolean(parcel),
        title = parcel.readString().orEmpty(),
        subTitle = parcel.readString().orEmpty(),
        code = parcel.readString().orEmpty()
    )
}

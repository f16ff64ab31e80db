/*
 * A selectable card model for a booking group: it holds a booking reference, a reservation code,
 * content, config, an optional package type and a generic flag, and it can be sent through a
 * Parcel. The superclass gets its selection state from `config` when the object is built.
 * `writeToParcel` writes the superclass data first, then the six fields in a fixed order. `equals`
 * and `hashCode` use the same six fields, so equal cards hash alike.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.selectablecard.SelectableCardUiModel
import com.valraren.tda.data.models.booking.PackageType
import convert.readBoolean

/**
 * `isSelected` and `selectedLabel` are read from `config` only here, once. Later reads of the
 * superclass values do not follow another `config`.
 */
class GroupCardUiModel(
    val bookingReference: String = "",
    val reservationCode: String = "",
    val content: Content = Content(),
    val config: Config = Config(),
    val packageType: PackageType? = null,
    val isGeneric: Boolean = false,
) : SelectableCardUiModel(config.isSelected, config.selectedLabel) {
    companion object CREATOR : Parcelable.Creator<GroupCardUiModel> {
        override fun createFromParcel(parcel: Parcel): GroupCardUiModel {
            return GroupCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupCardUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string becomes "". A missing `Content` or `Config` falls back to a default instance.
     * The `as?` cast gives null for anything that is not a `PackageType`, including a null that
     * was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Content::class.java.classLoader) ?: Content(),
        parcel.readParcelable(Config::class.java.classLoader) ?: Config(),
        parcel.readSerializable() as? PackageType,
        readBoolean(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bookingReference)
        parcel.writeString(reservationCode)
        parcel.writeParcelable(content, flags)
        parcel.writeParcelable(config, flags)
        // A null `packageType` is written as a null serializable. The reading constructor turns it
        // back into null.
        parcel.writeSerializable(packageType)
        // The flag is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(if (isGeneric) 1 else 0)
    }

    /**
     * Only the card's own six fields are compared. Superclass state counts only as far as it lives
     * inside `config`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupCardUiModel) return false

        if (bookingReference != other.bookingReference) return false
        if (reservationCode != other.reservationCode) return false
        if (content != other.content) return false
        if (config != other.config) return false
        if (packageType != other.packageType) return false
        if (isGeneric != other.isGeneric) return false

        return true
    }

    /**
     * This is the usual 31-multiplier fold over the same fields that `equals` uses. A null
     * `packageType` adds 0, and `isGeneric` adds 1 or 0 in the last step.
     */
    override fun hashCode(): Int {
        var result = bookingReference.hashCode()
        result = 31 * result + reservationCode.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (packageType?.hashCode() ?: 0)
        result = 31 * result + (if (isGeneric) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GroupCardUiModel(" +
                "bookingReference=$bookingReference, " +
                "reservationCode=$reservationCode, " +
                "content=$content, " +
                "config=$config, " +
                "packageType=$packageType, " +
                "isGeneric=$isGeneric" +
                ")"
    }
}

/*
 * Bundles optional identifiers and price values for the jalbelia screens into a Parcelable value
 * object, and every field defaults to null. writeToParcel and CREATOR.createFromParcel move the
 * six fields in one fixed order, which both sides must keep. equals and hashCode compare all six
 * fields.
 */
package com.valraren.tda.components.jalbelia.extras

import android.os.Parcel
import android.os.Parcelable

class JalbeLiaExtras(
    val elementId: String? = null,
    val roomIndex :String? = null,
    val discountCaller: String? = null,
    val packageId: String? = null,
    val currentPriceType: String? = null,
    val initialTotalPrice: Float? = null
) : Parcelable{

    override fun toString(): String {
        return "JalbeLiaExtras(" +
            "elementId=$elementId, " +
            "roomIndex=$roomIndex, " +
            "discountCaller=$discountCaller, " +
            "packageId=$packageId, " +
            "currentPriceType=$currentPriceType, " +
            "initialTotalPrice=$initialTotalPrice" +
            ")"
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(elementId)
            writeString(roomIndex)
            writeString(discountCaller)
            writeString(packageId)
            writeString(currentPriceType)
            // writeValue stores a type tag before the value, so a null initialTotalPrice survives
            // the round trip; writeFloat only takes a non-null primitive.
            writeValue(initialTotalPrice)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaExtras) return false

        if (elementId != other.elementId) return false
        if (roomIndex != other.roomIndex) return false
        if (discountCaller != other.discountCaller) return false
        if (packageId != other.packageId) return false
        if (currentPriceType != other.currentPriceType) return false
        // The Float? comparison uses boxed equals, so two null prices count as equal.
        if (initialTotalPrice != other.initialTotalPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the 31-multiplier step; for example, extras with
        // all fields null hash to 0.
        var result = elementId?.hashCode() ?: 0
        result = 31 * result + (roomIndex?.hashCode() ?: 0)
        result = 31 * result + (discountCaller?.hashCode() ?: 0)
        result = 31 * result + (packageId?.hashCode() ?: 0)
        result = 31 * result + (currentPriceType?.hashCode() ?: 0)
        result = 31 * result + (initialTotalPrice?.hashCode() ?: 0)

        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalbeLiaExtras> =
            object : Parcelable.Creator<JalbeLiaExtras> {
                override fun createFromParcel(source: Parcel): JalbeLiaExtras {
                    with(source) {
                        val elementId = readString()
                        val roomIndex = readString()
                        val discountCaller = readString()
                        val packageId = readString()
                        val currentPriceType = readString()
                        // readValue returns the stored Float or null, and the safe cast also
                        // yields null if the parcel held another type at this position.
                        val initialTotalPrice = readValue(Float::class.java.classLoader) as? Float

                        return JalbeLiaExtras(
                            elementId,
                            roomIndex,
                            discountCaller,
                            packageId,
                            currentPriceType,
                            initialTotalPrice
                        )
                    }
                }

                override fun newArray(size: Int): Array<JalbeLiaExtras?> = arrayOfNulls(size)
            }
    }
}

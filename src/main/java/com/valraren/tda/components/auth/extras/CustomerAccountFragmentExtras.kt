/*
 * Carries five optional strings between screens as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, because parcel reads are positional.
 */
package com.valraren.tda.components.auth.extras

import android.os.Parcel
import android.os.Parcelable

data class CustomerAccountFragmentExtras(
    val email: String? = null,
    val registrationToken: String? = null,
    val uid: String? = null,
    val uidSignature: String? = null,
    val uidTimestamp: String? = null
) : Parcelable {

    /**
     * Writes in the order email, registrationToken, uid, uidSignature, uidTimestamp. Reordering
     * these lines without matching createFromParcel would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.email)
        dest.writeString(this.registrationToken)
        dest.writeString(this.uid)
        dest.writeString(this.uidSignature)
        dest.writeString(this.uidTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerAccountFragmentExtras> {
        override fun createFromParcel(dest: Parcel): CustomerAccountFragmentExtras {
            // Kotlin evaluates arguments left to right, so each readString fills the next
            // constructor parameter in written order.
            return CustomerAccountFragmentExtras(dest.readString(), dest.readString(), dest.readString(), dest.readString(), dest.readString())
        }

        override fun newArray(dest: Int): Array<CustomerAccountFragmentExtras?> {
            return arrayOfNulls(dest)
        }
    }
}

/*
 * Holds an error code and an optional message, made Parcelable by hand. writeToParcel writes the
 * code and then the message, and the Parcel constructor reads them back in that same order, so
 * both must change together. value starts as the message but gives fixed text when message is
 * null.
 */
package com.valraren.tda.components.search.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Ignore

@StabilityInferred(parameters = 0)
data class NetworkModelError(

    val code: Int,
    val message: String?
) : Parcelable {

    var value: String? = message
        get() {
            // This checks message, not the field, so with a null message even a value set later is
            // hidden behind the fallback text.
            return if (message == null) "Error message was null"
            else field
        }
        set(value) {
            field = value
        }

    companion object CREATOR : Parcelable.Creator<NetworkModelError> {
        override fun createFromParcel(parcel: Parcel): NetworkModelError {
            return NetworkModelError(parcel)
        }

        override fun newArray(size: Int): Array<NetworkModelError?> {
            return arrayOfNulls(size)
        }
    }

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
}

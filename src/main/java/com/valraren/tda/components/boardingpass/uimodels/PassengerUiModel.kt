/*
 * Holds one passenger's name, optional seat, sequence number, flight and list-item ids, and writes
 * them to and reads them from a Parcel by hand. A Parcel stores no field names, so writeToParcel
 * and PassengerParcelCreator.createFromParcel must handle the fields in the same order. The nested
 * flight is written inline with no type tag and is read back through its own creator.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PassengerUiModel(
    val name: String,
    val seat: String?,
    val seqNo: Int,
    val flight: FlightCheckInFlightUiModel,
    override val modelType: Int,
    override val dataId: String?,
    override val groupId: Int?
) : BaseBoardingPassUiModel() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(seat)
        out.writeInt(seqNo)
        flight.writeToParcel(out, flags)
        out.writeInt(modelType)
        out.writeString(dataId)
        // Nullable groupId gets a presence flag: 7 is written as 1 then 7, and null as a single 0.
        // The reader reads the flag first and reads a second int only when the flag is non-zero.
        out.writeInt(groupId?.let { num ->
            out.writeInt(1)
            num
        } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerUiModel> = PassengerParcelCreator()
    }

    class PassengerParcelCreator : Parcelable.Creator<PassengerUiModel> {
        override fun createFromParcel(parcel: Parcel) = PassengerUiModel(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            kotlinx.parcelize.parcelableCreator<FlightCheckInFlightUiModel>().createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * The platform calls this to size typed arrays while reading, and every slot starts as
         * null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PassengerUiModel?>(size)

    }
}

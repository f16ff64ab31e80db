/*
 * Models one booking entry of an itinerary as a Parcelable value with four required text fields
 * and two optional ones. writeToParcel flattens the fields in declaration order, and
 * BookingParcelCreator rebuilds the object by reading them back in that same order, so the two
 * must be changed together. Each optional field is written behind an int presence flag that the
 * creator checks before it reads a TextProperty. equals and hashCode cover all six fields, so two
 * instances rebuilt from the same parcel compare equal when their TextProperty values do.
 */
package com.valraren.tda.components.solrotor.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.solrotor.uimodels.base.ItineraryBaseUiModel
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty

@ClassMarker
class ItineraryBookingUiModel(
    val bookingTitle: TextProperty,
    val bookingRef: TextProperty,
    val passengersTitle: TextProperty,
    val passengersName: TextProperty,
    val pnrNumber: TextProperty?,
    val hotelBookingRef: TextProperty?,
): ItineraryBaseUiModel(0) {
    override fun describeContents(): Int = 0

    /**
     * The order here is the parcel format: four TextProperty blocks, then a flag and value for
     * pnrNumber, then for hotelBookingRef. Adding a field anywhere requires the same position in
     * createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        bookingTitle.writeToParcel(out, flags)
        bookingRef.writeToParcel(out, flags)
        passengersTitle.writeToParcel(out, flags)
        passengersName.writeToParcel(out, flags)
        // Optional values are preceded by a flag: 0 when absent, 1 when present
        if (pnrNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pnrNumber.writeToParcel(out, flags)
        }
        if (hotelBookingRef == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hotelBookingRef.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryBookingUiModel) return false
        if (bookingTitle != other.bookingTitle) return false
        if (bookingRef != other.bookingRef) return false
        if (passengersTitle != other.passengersTitle) return false
        if (passengersName != other.passengersName) return false
        if (pnrNumber != other.pnrNumber) return false
        if (hotelBookingRef != other.hotelBookingRef) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bookingTitle.hashCode()
        result = 31 * result + bookingRef.hashCode()
        result = 31 * result + passengersTitle.hashCode()
        result = 31 * result + passengersName.hashCode()
        // A null optional field adds 0, so with pnrNumber absent this step reduces to 31 times the
        // running result.
        result = 31 * result + (pnrNumber?.hashCode() ?: 0)
        result = 31 * result + (hotelBookingRef?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItineraryBookingUiModel(bookingTitle=$bookingTitle, bookingRef=$bookingRef, " +
            "passengersTitle=$passengersTitle, passengersName=$passengersName, pnrNumber=$pnrNumber, " +
            "hotelBookingRef=$hotelBookingRef)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItineraryBookingUiModel> = BookingParcelCreator()
    }

    class BookingParcelCreator : Parcelable.Creator<ItineraryBookingUiModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryBookingUiModel {
            return ItineraryBookingUiModel(
                TextProperty.CREATOR.createFromParcel(parcel),
                TextProperty.CREATOR.createFromParcel(parcel),
                TextProperty.CREATOR.createFromParcel(parcel),
                TextProperty.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextProperty.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextProperty.CREATOR.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<ItineraryBookingUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models a day header of an itinerary, carrying a priority, a background colour, a day label and
 * an optional date, as a Parcelable value. writeToParcel emits the priority first, then the colour
 * and day, then a presence flag and the date if it is present. HeaderParcelCreator reads them back
 * in exactly that order. equals and hashCode take all four fields into account.
 */
package com.valraren.tda.components.solrotor.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.solrotor.uimodels.base.ColorProperty
import com.valraren.tda.components.solrotor.uimodels.base.ItineraryBaseUiModel
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty

@ClassMarker
class ItineraryHeaderUiModel(
    val priority: Int,
    val backgroundColor: ColorProperty,
    val day: TextProperty,
    val date: TextProperty?,
): ItineraryBaseUiModel(1) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        backgroundColor.writeToParcel(out, flags)
        day.writeToParcel(out, flags)
        // The optional date is preceded by a flag: 0 when absent, 1 when present
        if (date == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            date.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryHeaderUiModel) return false
        if (priority != other.priority) return false
        if (backgroundColor != other.backgroundColor) return false
        if (day != other.day) return false
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is seeded with the priority itself. For example, priority 3 gives 3, and
        // folding in the colour then gives 93 plus the colour hash.
        var result = priority
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItineraryHeaderUiModel(priority=$priority, backgroundColor=$backgroundColor, day=$day, date=$date)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItineraryHeaderUiModel> = HeaderParcelCreator()
    }

    class HeaderParcelCreator : Parcelable.Creator<ItineraryHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryHeaderUiModel {
            return ItineraryHeaderUiModel(
                parcel.readInt(),
                ColorProperty.CREATOR.createFromParcel(parcel),
                TextProperty.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextProperty.CREATOR.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<ItineraryHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }
}

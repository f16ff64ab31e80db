/*
 * Holds the details of one flight for a highlights card and lets Android save and restore it
 * through a Parcel. writeToParcel writes every property in one fixed order, and
 * FlightCardUIModelParcelCreator reads them back in that same order, passing them by position to
 * the constructor. The nullable id, labels and scheduledSection are each written as a 0 or 1
 * presence flag, followed by the value only when the flag is 1. A property added, removed or moved
 * must change in the same place in both writeToParcel and createFromParcel, or every later read is
 * shifted.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.flight.uimodels.inner.ScheduledSectionUiModel

@ClassMarker
data class FlightCardUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val deepLinkType: String?,
    override val deepLink: String?,
    override val imageUrl: String,
    override val priority: Int,
    val arrivalAirportCode: String?,
    val arrivalAirportName: String?,
    val departureAirportName: String?,
    val departureAirportCode: String?,
    val flightNumber: String?,
    val carrierName: String?,
    val isAirlinesLogo: Boolean,
    val departureDate: String?,
    val departureTime: String?,
    val arrivalTime: String?,
    val checkInText: String?,
    val mbpText: String?,
    val mbpIcon: String?,
    val multiLeg: String?,
    val actualDepartureTime: String?,
    val actualArrivalTime: String?,
    val labels: List<CardLabelUIModel>?,
    val scheduledSection: ScheduledSectionUiModel?
) : com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel() {
    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        // A 0 flag alone means null. A 1 flag is followed by the value, so an id of 7 is written
        // as 1 then 7.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // cardType and imageUrl are non-null, and the reader asserts this with !! when it reads
        // them back.
        out.writeString(cardType)
        out.writeString(analyticsEventName)
        out.writeString(deepLinkType)
        out.writeString(deepLink)
        out.writeString(imageUrl)
        out.writeInt(priority)
        out.writeString(arrivalAirportCode)
        out.writeString(arrivalAirportName)
        out.writeString(departureAirportName)
        out.writeString(departureAirportCode)
        out.writeString(flightNumber)
        out.writeString(carrierName)
        // The Boolean is written as an int. The reader treats any nonzero value as true.
        out.writeInt(if (isAirlinesLogo) 1 else 0)
        out.writeString(departureDate)
        out.writeString(departureTime)
        out.writeString(arrivalTime)
        out.writeString(checkInText)
        out.writeString(mbpText)
        out.writeString(mbpIcon)
        out.writeString(multiLeg)
        out.writeString(actualDepartureTime)
        out.writeString(actualArrivalTime)
        // For two labels the parcel holds 1, 2, then each label's own written form in list order.
        // An empty list writes 1, 0 and is read back as an empty list, not as null.
        if (labels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(labels.size)
            for (label in labels) {
                label.writeToParcel(out, flags)
            }
        }
        // Only the section's own contents follow the flag, with no type name, so the reader must
        // know to use ScheduledSectionUiModel's creator.
        if (scheduledSection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            scheduledSection.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightCardUIModel> = FlightCardUIModelParcelCreator()
    }

    class FlightCardUIModelParcelCreator :
        Parcelable.Creator<com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in exactly the order
         * writeToParcel wrote the values.
         */
        override fun createFromParcel(parcel: Parcel): com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel {
            return com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel(
                parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()!!, parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), if (parcel.readInt() == 0) null else {
                    // The size written before the labels sets how many label records are read, one
                    // creator call per label.
                    val size = parcel.readInt()
                    val labels = ArrayList<CardLabelUIModel>(size)
                    var index = 0
                    while (index != size) {
                        labels.add(kotlinx.parcelize.parcelableCreator<CardLabelUIModel>().createFromParcel(parcel))
                        index++
                    }
                    labels
                },
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<ScheduledSectionUiModel>().createFromParcel(
                    parcel
                )
            )
        }

        /**
         * The framework fills the array of the given size after it is created.
         */
        override fun newArray(size: Int): Array<com.valraren.tda.components.highlights.data.uimodels.FlightCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

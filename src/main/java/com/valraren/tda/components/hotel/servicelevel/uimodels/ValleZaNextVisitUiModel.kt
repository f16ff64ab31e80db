package com.valraren.tda.components.hotel.servicelevel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

/**
 * Data class representing the uimodel for rep details next visit
 *
 * @property - title the title of the next visit section.
 * @property - visitInformation visit information details
 * @property - nextVisitSchedule - next visit schedule details
 * @property - fullScheduleCtaTitle - CTA title for full schedule
 */
@ClassMarker
@Suppress("MaxLineLength")
data class ValleZaNextVisitUiModel(
    val title: String,
    val visitInformation: VisitInformation,
    val nextVisitSchedule: NextVisitSchedule?,
    val fullScheduleCtaTitle: String,
) : BaseHotelServiceLevelUiModel(
    modelType = REP_DETAILS_NEXT_VISIT,
) {

    /**
     * Data class representing visit information.
     *
     * @param visitInformation information about the visit.
     * @param supportInformation support information for the visit.
     */
    @ClassMarker
    data class VisitInformation(
        val visitInformation: String,
        val supportInformation: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Written in the same order that createFromParcel reads them back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(visitInformation)
            parcel.writeString(supportInformation)
        }

        companion object CREATOR : Parcelable.Creator<VisitInformation> {
            override fun createFromParcel(parcel: Parcel): VisitInformation {
                return VisitInformation(
                    visitInformation = parcel.readString()!!,
                    supportInformation = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<VisitInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class representing the schedule for the next visit.
     *
     * @param visitingSchedule the schedule of the next visit.
     * @param visitingLocation the location of the next visit.
     */
    @ClassMarker
    data class NextVisitSchedule(
        val visitingSchedule: String,
        val visitingLocation: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Written in the same order that createFromParcel reads them back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(visitingSchedule)
            parcel.writeString(visitingLocation)
        }

        companion object CREATOR : Parcelable.Creator<NextVisitSchedule> {
            override fun createFromParcel(parcel: Parcel): NextVisitSchedule {
                return NextVisitSchedule(
                    visitingSchedule = parcel.readString()!!,
                    visitingLocation = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NextVisitSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ValleZaNextVisitUiModel> {
        override fun createFromParcel(parcel: Parcel): ValleZaNextVisitUiModel {
            // Each readString()!! throws if it reads a null string. The title fields are non-null,
            // so a parcel from writeToParcel never hits this.
            return ValleZaNextVisitUiModel(
                title = parcel.readString()!!,
                visitInformation = VisitInformation.CREATOR.createFromParcel(parcel),
                nextVisitSchedule = if (parcel.readInt() == 0) {
                    // A flag of 0 means no schedule strings follow, so the CTA title is read next.
                    null
                } else NextVisitSchedule.CREATOR.createFromParcel(parcel),
                fullScheduleCtaTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ValleZaNextVisitUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is title, visit information, schedule flag with optional schedule, then CTA
     * title. createFromParcel reads in exactly this order, so change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        visitInformation.writeToParcel(parcel, flags)
        // The nullable schedule needs a presence flag. Write 0 alone for null, or 1 followed by
        // the schedule's two strings.
        if (nextVisitSchedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextVisitSchedule.writeToParcel(parcel, flags)
        }
        parcel.writeString(fullScheduleCtaTitle)
    }
}

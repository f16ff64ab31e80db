package com.valraren.tda.components.jalbelia.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Holds an overview of an accommodation as a view model with model type 12: its name, location,
 * date, duration, adult and child passenger text, and image URL. Every field is a non-null string,
 * because both the no-argument constructor and the Parcel constructor fall back to empty strings.
 * writeToParcel lets BaseViewModel write first and then writes the seven fields, which the Parcel
 * constructor reads back in the same order. equals, hashCode and toString use all seven fields.
 */
class JalbeLiaOverviewUiModel(
    val accommodationName: String,
    val location: String,
    val date: String,
    val duration: String,
    val adultsPassengers: String,
    val childPassengers: String,
    val imageUrl: String
) : BaseViewModel(
    modelType = 12
), Parcelable {

    /**
     * Yields an instance with all seven fields empty; it is equal to any other such instance,
     * since equals looks only at the fields.
     */
    constructor() : this(
        accommodationName = "",
        location = "",
        date = "",
        duration = "",
        adultsPassengers = "",
        childPassengers = "",
        imageUrl = ""
    )

    /**
     * The field order here must match writeToParcel exactly, and any null that is read becomes an
     * empty string instead of failing.
     */
    constructor(parcel: Parcel) : this(
        accommodationName = parcel.readString() ?: "",
        location = parcel.readString() ?: "",
        date = parcel.readString() ?: "",
        duration = parcel.readString() ?: "",
        adultsPassengers = parcel.readString() ?: "",
        childPassengers = parcel.readString() ?: "",
        imageUrl = parcel.readString() ?: ""
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalbeLiaOverviewUiModel) return false

        if (accommodationName != other.accommodationName) return false
        if (location != other.location) return false
        if (date != other.date) return false
        if (duration != other.duration) return false
        if (adultsPassengers != other.adultsPassengers) return false
        if (childPassengers != other.childPassengers) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * No null checks are needed because every field is non-null. Each step multiplies the running
     * value by 31 before adding the next field's hash, so swapping the location and date values
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = accommodationName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + adultsPassengers.hashCode()
        result = 31 * result + childPassengers.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "JalbeLiaOverviewUiModel(accommodationName=$accommodationName, location=$location, " +
            "date=$date, duration=$duration, adultsPassengers=$adultsPassengers, " +
            "childPassengers=$childPassengers, imageUrl=$imageUrl)"
    }

    /**
     * Writes in the order the Parcel constructor reads, so a new field must be added at the same
     * position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(accommodationName)
        parcel.writeString(location)
        parcel.writeString(date)
        parcel.writeString(duration)
        parcel.writeString(adultsPassengers)
        parcel.writeString(childPassengers)
        parcel.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalbeLiaOverviewUiModel> =
            object : Parcelable.Creator<JalbeLiaOverviewUiModel> {
                override fun createFromParcel(parcel: Parcel): JalbeLiaOverviewUiModel {
                    return JalbeLiaOverviewUiModel(parcel)
                }

                override fun newArray(size: Int): Array<JalbeLiaOverviewUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

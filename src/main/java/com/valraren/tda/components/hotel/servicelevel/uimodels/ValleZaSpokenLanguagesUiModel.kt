/*
 * Holds spoken-languages text as a UI model tagged REP_DETAILS_SPOKEN_LANGUAGES, and writes it to
 * and rebuilds it from a Parcel as one string.
 */
package com.valraren.tda.components.hotel.servicelevel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

/**
 * Data class representing the spoken languages of a rep.
 *
 * @property - text the text of the spoken languages.
 */
@ClassMarker
data class ValleZaSpokenLanguagesUiModel(
    val text: String
) : BaseHotelServiceLevelUiModel(
    modelType = REP_DETAILS_SPOKEN_LANGUAGES,
) {

    companion object CREATOR : Parcelable.Creator<ValleZaSpokenLanguagesUiModel> {
        /**
         * Reads back the single string that writeToParcel wrote; the !! throws
         * NullPointerException if that slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): ValleZaSpokenLanguagesUiModel {
            return ValleZaSpokenLanguagesUiModel(
                text = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ValleZaSpokenLanguagesUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only text is written, not modelType; createFromParcel restores the tag through the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

}

/*
 * Describes one holiday recent-search row under a fixed model type, holding passenger text, a date
 * with a flag and two callbacks that fill a pair of TextViews with destination and departure text.
 * Only the passenger text and the date pair are parcelled, after the superclass data, in the same
 * order on write and read.
 */
package com.valraren.tda.components.search.recentsearches.models

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
// imported under another name so that Parcel's own readBoolean() does not shadow it
import convert.readBoolean as readBooleanCompat

class HolidayRecentSearchUiModel : BaseViewModel {

    /**
     * These callbacks are not written to the parcel, so an instance built from a Parcel leaves
     * both unset, and reading either before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fitDestinationsText: (fromTextView: TextView?, toTextView: TextView) -> Unit
    lateinit var fitDeparturesText: (fromTextView: TextView?, toTextView: TextView) -> Unit
    val passengers: String
    val dateAndValidation: Pair<String, Boolean>

    constructor(id: Int, dataId: String, fitDestinationsText:(fromTextView: TextView?, toTextView: TextView) -> Unit, fitDeparturesText: (fromTextView: TextView?, toTextView: TextView) -> Unit, passengers: String, dateAndValidation: Pair<String, Boolean>) : super(
        modelType = Types.MY_RECENT_SEARCH,
        id = id,
        dataId = dataId
    ){
        this.fitDestinationsText = fitDestinationsText
        this.fitDeparturesText = fitDeparturesText
        this.passengers = passengers
        this.dateAndValidation = dateAndValidation
    }

    /**
     * Base fields are read by super(parcel) first, and a missing passenger or date string becomes
     * empty.
     */
    constructor(parcel: Parcel) : super(parcel) {
        passengers = parcel.readString() ?: ""
        val date = parcel.readString() ?: ""
        dateAndValidation = Pair(date, parcel.readBooleanCompat())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(passengers)
        parcel.writeString(dateAndValidation.first)
        // Written as one byte, 1 or 0, matching the flag read last in the parcel constructor.
        parcel.writeByte((if (dateAndValidation.second) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<HolidayRecentSearchUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayRecentSearchUiModel {
            return HolidayRecentSearchUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayRecentSearchUiModel?> {
            return arrayOfNulls(size)
        }

        class Types {
            companion object {
                const val MY_RECENT_SEARCH = 666666
            }
        }
    }

}

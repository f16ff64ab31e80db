/*
 * Keeps a rating bar's float rating next to the view state from View.BaseSavedState so it survives
 * a save and restore through a Parcel. The parcel constructor and writeToParcel must keep the same
 * order: superclass state first, then the rating.
 */
package com.valraren.tda.components.search.filters.utils.customratingbar

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class SavedState : View.BaseSavedState {

    var rating: Float = 0f

    constructor(superState: Parcelable) : super(superState)

    constructor(parcel: Parcel) : super(parcel) {
        rating = parcel.readFloat()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(rating)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

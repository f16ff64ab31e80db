/*
 * Marks a navigation tab that can be passed in a Parcel and stores nothing beyond what
 * BaseNavigationTab writes. The companion object holds fixed integer tab ids and the CREATOR that
 * rebuilds a tab from a Parcel.
 */
package com.valraren.tda.components.guides.routes

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import annotations.Exported
import com.valraren.tda.core.routes.tabs.BaseNavigationTab

@StabilityInferred(parameters = 0)
class GuidesTab(parcel: Parcel) : BaseNavigationTab(parcel) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the base class state is written, so createFromParcel can hand the same Parcel
        // straight to the constructor.
        super.writeToParcel(parcel, flags)
    }

    companion object{
        const val PLACEHOLDER = 0
        const val REGION_DETAILS = 1
        const val HOTEL_OVERVIEW = 2
        const val DESTINATION_OVERVIEW = 3
        const val ACTIVITIES = 4
        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<GuidesTab> {
            override fun createFromParcel(source: Parcel): GuidesTab {
                return GuidesTab(source)
            }

            override fun newArray(size: Int): Array<GuidesTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}

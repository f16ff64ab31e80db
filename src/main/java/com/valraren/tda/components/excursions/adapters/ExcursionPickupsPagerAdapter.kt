/*
 * Turns each pickup tab page into a PickupDetailFragment for a pager. Every entry in pages must be
 * an ExcursionPickupTabDataWithIcon, or the cast in createFragment throws.
 */
package com.valraren.tda.components.excursions.adapters

import androidx.fragment.app.Fragment
import app.pager.PageFragmentAdapter
import com.valraren.tda.components.excursions.adapters.pickups.PickupTabModelType
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupTabDataWithIcon
import com.valraren.tda.components.excursions.fragments.pickup.PickupDetailFragment
import com.valraren.tda.components.excursions.repository.data.Type

class ExcursionPickupsPagerAdapter(fragment: Fragment) : PageFragmentAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val item = pages[position] as ExcursionPickupTabDataWithIcon
         // The when has no else, so the hotel and pickup tabs cover every PickupTabModelType. Both
         // pass the same excursion id and date range and differ only in the Type ordinal.
         return when (item.tabModelType) {
            is PickupTabModelType.HotelTab -> {
                // The ordinal is a position in Type, so reordering its constants changes the
                // number the fragment receives.
                PickupDetailFragment.newInstance(
                    Type.HOTEL.ordinal,
                    item.tabModelType.excursionId,
                    item.tabModelType.fromDate,
                    item.tabModelType.toDate
                )
            }
            is PickupTabModelType.PickupTab -> {
                PickupDetailFragment.newInstance(
                    Type.PICKUP.ordinal,
                    item.tabModelType.excursionId,
                    item.tabModelType.fromDate,
                    item.tabModelType.toDate
                )
            }
        }
    }
}

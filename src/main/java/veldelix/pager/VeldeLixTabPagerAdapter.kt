/*
 * Builds a new fragment for each pager tab, choosing its class from the tab type stored at that
 * position in the inherited pages list. Constructor values reach only the tabs that use them:
 * searchId goes to the ZendeRaFormFragment tab and promoCode to the excursion tab. Browser tabs
 * also receive their disclaimer, deep link, icon and position as arguments.
 */
package veldelix.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pager.PageFragmentAdapter
import com.valraren.tda.components.accommodation.form.fragments.AccommodationFormFragment
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabDataWithIcon
import com.valraren.tda.components.veldelix.fragments.WebSearchFragment
import com.valraren.tda.components.excursions.models.VeldeLixModelTabType
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.more.fragment.SearchMoreFragment

class VeldeLixTabPagerAdapter(
    fragment: Fragment,
    private val searchId: Int,
    private val promoCode: String?
) : PageFragmentAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Every entry in pages must be a VeldeLixTabDataWithIcon; any other type throws
        // ClassCastException here.
        val tabModel = (pages[position] as VeldeLixTabDataWithIcon).veldeLixModelTabType
        // Used as the return value with no else branch, this when compiles only because its
        // branches cover every subtype of VeldeLixModelTabType, so a new subtype needs a branch
        // here.
        return when (tabModel) {
            is VeldeLixModelTabType.VeldeLixFlightTab-> FlightSearchFormFragment()
            is VeldeLixModelTabType.VeldeLixTab -> ZendeRaFormFragment().apply {
                arguments = Bundle().apply {
                    putInt("search_id", searchId)
                }
            }

            is VeldeLixModelTabType.BookAccommodationTab -> AccommodationFormFragment()
            is VeldeLixModelTabType.BookExcursionTab -> ExcursionSearchFragment().apply {
                arguments = Bundle().apply {
                    // The labelled this points at the adapter, since a bare this inside
                    // Bundle().apply is the Bundle.
                    putString("PROMO_CODE", this@VeldeLixTabPagerAdapter.promoCode)
                }
            }

            is VeldeLixModelTabType.BookMoreTab -> SearchMoreFragment()

            is VeldeLixModelTabType.VeldeLixBrowserTab -> WebSearchFragment().apply {
                arguments = Bundle().apply {
                    // tabModel is smart-cast to VeldeLixBrowserTab, which makes disclaimer,
                    // deepLink and icon available.
                    putString("descriptionText", tabModel.disclaimer)
                    putString("buttonAction", tabModel.deepLink)
                    putInt("tabIconId", tabModel.icon)
                    // The tab's own pager position, the same index used to read pages.
                    putInt("tabIndex", position)
                }
            }
        }
    }
}

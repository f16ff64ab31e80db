/*
 * Creates one FlightDetailsFragment per pager page and passes that tab's flight id and booking
 * reference as arguments under "id" and "bookingRef".
 */
package com.valraren.tda.components.flight.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pager.PageFragmentAdapter
import com.valraren.tda.components.flight.fragments.FlightDetailsFragment

class FlightTabsPagerAdapter(fragment: Fragment) : PageFragmentAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Every page must be a FlightTabDataWithIcon, or this cast throws ClassCastException.
        val data = pages[position] as FlightTabDataWithIcon
        val tab = data.tabModel
        val fragment: Fragment = FlightDetailsFragment()
        val bundle = Bundle()
        bundle.putString("id", tab.flightId)
        bundle.putString("bookingRef", tab.bookingRef)
        fragment.arguments = bundle
        return fragment
    }
}

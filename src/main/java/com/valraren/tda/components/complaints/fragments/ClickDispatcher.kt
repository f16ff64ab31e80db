/*
 * Routes a view click to one action on a complaints fragment, chosen by an integer mode fixed at
 * construction. Each mode casts the stored target to the fragment type that mode expects and calls
 * a method on it, so the caller must pair each mode with a matching fragment.
 */
package com.valraren.tda.components.complaints.fragments

import android.view.View
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment2
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmitFragment
import com.valraren.tda.components.complaints.fragments.SubmittedComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSummaryFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsUploadsFragment

/**
 * The target's real type must match the mode, or the cast throws ClassCastException on the first
 * click rather than at construction.
 */
class ClickDispatcher(
    val target: BaseFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any mode outside 0 to 4, for example 7, falls to the uploads fragment branch.
        when (mode) {

            0 -> {
                (target as ComplaintsFragment).closeNavigationDrawer()
            }

            1 -> {
                (target as ComplaintsFragment2).onBackPressed()
            }

            2 -> {
                (target as ComplaintsSubmitFragment).closeNavigationDrawer()
            }

            3 -> {
                (target as SubmittedComplaintsFragment).closeNavigationDrawer()
            }

            4 -> {
                (target as ComplaintsSummaryFragment).closeNavigationDrawer()
            }

            else -> {
                (target as ComplaintsUploadsFragment).closeNavigationDrawer()
            }
        }
    }
}

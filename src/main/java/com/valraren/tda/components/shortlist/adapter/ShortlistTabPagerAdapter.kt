/*
 * Builds one ShortlistFragment per pager position. It passes that tab's shortlist type name and
 * the shared toolbar title through the fragment's arguments.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pager.PageFragmentAdapter
import com.valraren.tda.components.shortlist.fragments.ShortlistFragment

internal class ShortlistTabPagerAdapter(
    fragment: Fragment,
    private val toolbarTitle: String
) : PageFragmentAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Assumes every page is a ShortlistTabDataWithIcon; any other PageItem here throws
        // ClassCastException.
        val shortlistType = (pages[position] as ShortlistTabDataWithIcon)
            .shortlistTabModel.shortlistType
        val fragment = ShortlistFragment()
        val bundle = Bundle()
        // The fragment must read these same two keys back from its arguments.
        bundle.putString("SHORTLIST_TYPE", shortlistType.typeName)
        bundle.putString("SHORTLIST_TOOLBAR_TYPE", toolbarTitle)
        fragment.arguments = bundle
        return fragment
    }

}

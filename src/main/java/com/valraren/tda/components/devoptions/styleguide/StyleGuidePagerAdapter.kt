/*
 * Serves pages by position: the position picks a title, and the title picks the fragment from the
 * map, so page 1 is whatever was stored under titles[1].
 */
package com.valraren.tda.components.devoptions.styleguide

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("NotifyDataSetChanged")
internal class StyleGuidePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val titles: ArrayList<String> = ArrayList()
    val fragmentsByTitle: HashMap<String, Fragment> = HashMap()

    override fun getItemCount(): Int = titles.size

    /**
     * A title with no entry in the map throws instead of returning a page.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentsByTitle[titles[position]]
            ?: throw IllegalStateException("no item for given position in FragmentViewPagerAdapter")
    }
}

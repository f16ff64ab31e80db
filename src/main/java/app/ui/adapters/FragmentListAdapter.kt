/*
 * Backs a ViewPager2 with a replaceable list of ready-made fragments.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("NotifyDataSetChanged")
class FragmentListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val fragments = mutableListOf<Fragment>()

    /**
     * Copies list into fragments, so later changes to the caller's list are not seen, then rebinds
     * every page.
     */
    fun setFragments(list: List<Fragment>) {
        fragments.let {
            it.clear()
            it.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]

    // Each page is known by its fragment, so a replaced list shows its new fragments.
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()
    /**
     * Must match getItemId, since FragmentStateAdapter removes fragments whose id this no longer
     * reports as present.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
}

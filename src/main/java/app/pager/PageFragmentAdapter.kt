/*
 * Feeds a ViewPager2 from a list of PageItem entries, using the host fragment's child fragment
 * manager and lifecycle. Count, item ids and titles all come from pages, and subclasses provide
 * createFragment. Ids are itemId widened to Long, and containsItem checks against the same values.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class PageFragmentAdapter(internal val fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    internal val pages = ArrayList<PageItem>()

    final override fun containsItem(itemId: Long): Boolean {
        return pages.any { it.itemId.toLong() == itemId }
    }

    override final fun getItemCount(): Int {
        return pages.count()
    }

    override final fun getItemId(position: Int): Long {
        return pages[position].itemId.toLong()
    }

    final fun getPageTitle(position: Int): CharSequence {
        return pages[position].title
    }

    /**
     * A page whose itemId is already present is silently dropped, so the first page added with a
     * given id wins. Pages keep insertion order.
     */
    fun addPage(page: PageItem) {
        if (pages.none { it.itemId == page.itemId }) {
            pages.add(page)
        }
    }

    fun hasPages() = pages.count() > 0
}

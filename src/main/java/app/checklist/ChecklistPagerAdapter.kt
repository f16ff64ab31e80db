/*
 * Builds the checklist tab pages, creating one fragment per tab according to its tab type and
 * passing the checklist id to each.
 */
package app.checklist

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.pager.PageFragmentAdapter
import app.checklist.model.ChecklistModelTabType
import app.checklist.model.ChecklistTabDataWithIcon
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsFragment
import com.valraren.tda.components.checklist.fragments.listitems.CompletedChecklistFragment

class ChecklistPagerAdapter(
    fragment: Fragment,
    val checklistId: Long,
) : PageFragmentAdapter(fragment) {
    /**
     * The page at position must be a ChecklistTabDataWithIcon, or the cast throws. The when has no
     * else, so a new ChecklistModelTabType subtype will not compile until it is handled here.
     */
    override fun createFragment(position: Int): Fragment =
        when ((pages[position] as ChecklistTabDataWithIcon).checklistModelTabType) {
            is ChecklistModelTabType.ChecklistItemsToDoTab -> {
                CompletedChecklistFragment().apply{
                    arguments = Bundle().apply {
                        // Both branches store the id under the key "checklistId".
                        putLong("checklistId", checklistId)
                    }
                }
            }

            is ChecklistModelTabType.ChecklistItemsAllTab -> {
                ChecklistItemsFragment().apply {
                    arguments = Bundle().apply {
                        putLong("checklistId", checklistId)
                    }
                }
            }
        }

    /**
     * Tab set-up for the TabLayoutMediator: each tab shows its page's title.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = getPageTitle(position)
    }
}

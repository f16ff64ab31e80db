/*
 * Passes one LiveData's emissions back into ChecklistTabsFragment, with kind choosing the effect:
 * counts become tab titles, and a checklist updates the toolbar title and the edit item.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.AppToolbarBehavior
import com.valraren.tda.data.models.checklist.Checklist

class ListItemsObserver(private val owner: ChecklistTabsFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Casting with as Int? lets a null count through but throws for any non-Int value.
                val pending = value as Int?
                owner.setTabTitle(0, owner.getTabLabel(R.string.travel_checklist_filter_to_do, "\\[incompleted_items\\]", pending))
            }
            1 -> {
                val all = value as Int?
                owner.setTabTitle(1, owner.getTabLabel(R.string.travel_checklist_filter_all_items, "\\[all_items\\]", all))
            }
            else -> {
                // Every kind other than 0 and 1 takes this branch, so the value must be a
                // Checklist or null.
                val checklist = value as Checklist?
                if (checklist != null) {
                    // Only the behaviour whose class is exactly AppToolbarBehavior counts
                    val toolbar = owner.behaviors.behaviorList
                        .firstOrNull { it::class == AppToolbarBehavior::class } as? AppToolbarBehavior
                    if (toolbar != null) {
                        toolbar.setTitle(checklist.name)
                        // Default checklists hide the edit menu item, and all others show it.
                        val nonDefault = !checklist.isDefault
                        toolbar.setMenuItemVisible(R.id.edit_checklist, nonDefault)
                    }
                } else {
                    owner.closeNavigationDrawer()
                }
            }
        }
    }
}

/*
 * Handles clicks for one action slot chosen by index: index 0 sends an ItemEditAction for the
 * owner's checklistId through the owner's dependencies, and every other index, including negative
 * ones, closes the owner's navigation drawer.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import checklist.actions.ChecklistNavHandler
import checklist.actions.ItemEditAction
import android.view.View

internal class ActionClickListener(
    val owner: ChecklistTabsFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                owner.dependencies
                    .handleAction(
                        ItemEditAction(
                            itemId = owner.checklistId
                        )
                    )
            }
            else -> {
                owner.closeNavigationDrawer()
            }
        }
    }
}

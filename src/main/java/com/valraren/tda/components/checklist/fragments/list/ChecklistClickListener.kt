/*
 * One click listener class serves both buttons of the checklist list screen, and the kind number
 * it is built with picks the action.
 */
package com.valraren.tda.components.checklist.fragments.list

import android.view.View
import checklist.actions.ChecklistSummaryAction

public class ChecklistClickListener (
    private val fragment: ChecklistFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 hides the keyboard and closes the drawer; any other kind sends the summary action
        // through the fragment's event bus.
        when (kind) {
            0 -> {
                fragment.hideKeyboard()
                fragment.closeNavigationDrawer()
            }
            else -> fragment.eventBus.handleAction(ChecklistSummaryAction)
        }
    }
}

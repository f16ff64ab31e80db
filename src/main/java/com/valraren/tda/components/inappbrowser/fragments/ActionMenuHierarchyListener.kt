/*
 * Asks the browser fragment to recompute the action menu's content descriptions each time a child
 * is added to or removed from it. The listener must be attached only to an ActionMenuView, or the
 * cast fails.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView

class ActionMenuHierarchyListener(private val browserFragment: InAppBrowserFragment) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        browserFragment.setContentDescriptions(parent as ActionMenuView)
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        browserFragment.setContentDescriptions(parent as ActionMenuView)
    }

}

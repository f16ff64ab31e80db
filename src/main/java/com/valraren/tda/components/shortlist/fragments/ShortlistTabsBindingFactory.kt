/*
 * Builds a ShortlistTabsBinding from an inflated layout by looking up the tab layout, the pager
 * and the toolbar, in that order. The id variable tracks which lookup is in progress, so a missing
 * child is reported by its resource name.
 */
package com.valraren.tda.components.shortlist.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.CustomTabLayout
import app.ui.binding3.ShortlistTabsBinding
import app.ui.binding3.ToolbarBinding2

// Binds the shortlist tabs layout, failing when a required child view is missing.
internal object ShortlistTabsBindingFactory : (View) -> ShortlistTabsBinding {

    override fun invoke(view: View): ShortlistTabsBinding {
        // id always names the view currently being looked up, so the error at the end reports the
        // first one that is missing.
        var id = R.id.shortlist_tabs
        val shortlistTabs = ViewBindings.findChildViewById<CustomTabLayout>(view, R.id.shortlist_tabs)
        if (shortlistTabs != null) {
            id = R.id.shortlist_view_pager
            val shortlistViewPager =
                ViewBindings.findChildViewById<ViewPager2>(view, R.id.shortlist_view_pager)
            if (shortlistViewPager != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbar != null) {
                    // The toolbar's binding result is discarded; only the tab layout and the pager
                    // are stored.
                    ToolbarBinding2.bind(toolbar)
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return ShortlistTabsBinding(view as ConstraintLayout, shortlistTabs, shortlistViewPager)
                }
            }
        }
        // Reached only when a lookup returns null; a missing pager, for example, puts the
        // shortlist_view_pager resource name in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

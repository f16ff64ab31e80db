/*
 * Adds a SearchView to the toolbar binding, which keeps the root and toolbar.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

class SearchToolbarBinding(
    root: View,
    val searchView: SearchView,
    toolbar: Toolbar,
) : ToolbarBinding(root, toolbar) {

    companion object
}

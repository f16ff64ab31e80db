/*
 * Binds a root view and its toolbar. The class is open, and its subclasses add their own views
 * while inheriting getRoot.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

open class ToolbarBinding(
    root: View,
    val toolbar: Toolbar,
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object
}

/*
 * A ViewBinding whose root view is assigned after construction.
 */
package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

class ViewBindingHolder : ViewBinding {
    /**
     * Must be assigned before getRoot is called, or the access throws.
     */
    lateinit var rootView: View

    override fun getRoot(): View = rootView

    class Factory
}

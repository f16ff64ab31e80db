/*
 * Implements ViewBinding by hand, pairing a root View with a single exposed TextView.
 */
package app.ui.binding2

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ServiceRowBinding(private val rootView: View, val textView: TextView): ViewBinding {
    /**
     * Returns the view passed to the constructor.
     */
    override fun getRoot(): View = rootView

    class Placeholder
}

/*
 * Implements ViewBinding by hand over views passed into the constructor rather than inflated from
 * a layout.
 */
package view.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(
    private val root: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val container: LinearLayout,
    val label: TextView
) : ViewBinding {
    /**
     * Returns the root given at construction, which stays private.
     */
    override fun getRoot(): View = root
}

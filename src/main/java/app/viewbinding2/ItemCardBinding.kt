/*
 * Holds the fixed set of views for an item card, none of them nullable; getRoot returns the root
 * passed to the constructor and the rest are read-only properties.
 */
package app.viewbinding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ItemCardBinding(
    private val rootView: View,
    val contentView: View,
    val accessoryView: View,
    val iconImage: ImageView,
    val titleText: TextView,
    val detailsLayout: LinearLayout,
    val separatorTop: View,
    val separatorBottom: View,
    val actionOne: View,
    val actionTwo: View,
    val footerText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object
}

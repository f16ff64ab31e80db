/*
 * Holds the views of a summary card, with header, body and footer areas and three linear layouts;
 * all are non-null, and getRoot returns the constructor's root view.
 */
package app.viewbinding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class SummaryCardBinding(
    private val rootView: View,
    val headerView: View,
    val bodyView: View,
    val iconImage: ImageView,
    val titleText: TextView,
    val contentLayout: LinearLayout,
    val dividerView: View,
    val footerView: View,
    val labelText: TextView,
    val detailsLayout: LinearLayout,
    val actionsLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object
}

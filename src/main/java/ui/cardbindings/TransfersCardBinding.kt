package ui.cardbindings

import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

/**
 * View binding with two child views and a label.
 */
class TransfersCardBinding(
    private val rootView: View,
    val headerView: View,
    val bodyView: View,
    val labelView: TextView
) : ViewBinding {

    /**
     * Returns the rootView given at construction, not headerView or bodyView.
     */
    override fun getRoot(): View = rootView

    companion object
}

/*
 * Holds a dialog layout's views: a content area, an overlay, title and subtitle text, and one
 * action button. Only overlay may be null.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class DialogBinding(
    root: View,
    val content: ConstraintLayout,
    val overlay: ConstraintLayout?,
    val titleText: TextView,
    val subtitleText: TextView,
    val actionButton: Button
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object
}

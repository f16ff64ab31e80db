/*
 * Holds a content-loading progress bar and an optional ConstraintLayout Group, which sets the
 * visibility of its referenced views together.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding

class ProgressGroupBinding(
    root: View,
    val progress: ContentLoadingProgressBar,
    val group: Group?
) :
    ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object

}

package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding

/**
 * progress is required. group is nullable for layouts without a Group.
 */
class ProgressGroupBinding(
    override val root: View,
    val progress: ContentLoadingProgressBar,
    val group: Group?
) :
    ViewBinding {

    companion object

}

package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Both views are non-null, so callers use them without null checks.
 */
class ImageTextBinding(
    override val root: View,
    val image: ImageView,
    val title: TextView,
) : ViewBinding {

    companion object
}

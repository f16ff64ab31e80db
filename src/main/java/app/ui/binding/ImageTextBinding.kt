/*
 * Pairs a root view with one image view and one title text view, both non-null.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ImageTextBinding(
    root: View,
    val image: ImageView,
    val title: TextView,
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object
}

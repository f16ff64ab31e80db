/*
 * Wraps a root view with title and subtitle TextViews as one ViewBinding rooted at rootView.
 */
package textpair

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class TextPairBinding(
    val rootView: View,
    val titleView: TextView,
    val subtitleView: TextView
) : ViewBinding {

    override fun getRoot() = rootView

    companion object
}

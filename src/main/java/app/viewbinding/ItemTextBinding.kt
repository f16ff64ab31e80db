/*
 * ViewBinding pairing a root view with non-null title and subtitle TextViews; getRoot returns the
 * root passed in.
 */
package app.viewbinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ItemTextBinding(
    private val rootView: View,
    val titleView: TextView,
    val subtitleView: TextView
) : ViewBinding {

    override fun getRoot(): View {
        return rootView
    }

    companion object
}

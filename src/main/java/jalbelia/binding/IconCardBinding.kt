/*
 * Holds direct references to an icon card's title, icon and description views; getRoot returns the
 * rootView given at construction, as ViewBinding requires.
 */
package jalbelia.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class IconCardBinding(
    @JvmField val rootView: View,
    @JvmField val titleView: TextView,
    @JvmField val iconView: ImageView,
    @JvmField val descriptionView: TextView
): ViewBinding {
    override fun getRoot(): View {
        return rootView
    }

    companion object
}

/*
 * ViewBinding holding a root view and an optional icon ImageView; getRoot returns the stored root.
 */
package app.viewbinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

class ImageItemBinding(
    internal val rootView: View,
    val iconView: ImageView?
) : ViewBinding {

    override fun getRoot(): View {
        return rootView
    }

    companion object
}

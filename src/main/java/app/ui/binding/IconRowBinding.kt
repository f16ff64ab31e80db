/*
 * Holds a frame container and up to three icon views: a tinted icon and leading and trailing image
 * views. Each of the three may be null.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.landetec.ui.views.TintedIconImageView

class IconRowBinding(
    root: View,
    val container: FrameLayout,
    val icon: TintedIconImageView?,
    val leadingIcon: AppCompatImageView?,
    val trailingIcon: AppCompatImageView?
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView

    companion object
}

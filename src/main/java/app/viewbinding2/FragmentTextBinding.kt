/*
 * Holds a root view, five text views and an icon that are always present, plus helper text, badge
 * and footer views that are nullable and must be checked before use.
 */
package app.viewbinding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class FragmentTextBinding(
    private val rootView: View,
    val titleText: TextView,
    val subtitleText: TextView,
    val priceText: TextView,
    val durationText: TextView,
    val dateText: TextView,
    val iconImage: ImageView,
    val helperText: TextView?,
    val badgeImage: ImageView?,
    val footerText: TextView?,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object
}

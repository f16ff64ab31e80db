/*
 * Holds direct references to a carousel item's root view and its text and image views, returning
 * the root from ViewBinding's getRoot.
 */
package app.itemview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class CarouselItemBinding(
    private val rootView: View,
    val titleText: TextView,
    val subtitleText: TextView,
    val priceText: TextView,
    val imageView: ImageView,
    val durationText: TextView,
    val ratingText: TextView,
    val reviewText: TextView,
    val badgeImage: ImageView,
    val footerText: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object
}

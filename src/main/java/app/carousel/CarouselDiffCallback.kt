/*
 * Tells DiffUtil that two carousel images are the same item when their id, model type and URL all
 * match, and that their contents are unchanged when they are equal.
 */
package app.carousel

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

object CarouselDiffCallback : DiffUtil.ItemCallback<CarouselImageViewModel>() {

    /**
     * see [androidx.recyclerview.widget.DiffUtil.ItemCallback]
     */
    override fun areItemsTheSame(
        oldItem: CarouselImageViewModel,
        newItem: CarouselImageViewModel
    ): Boolean {
        // A changed imageUrl makes the item count as new rather than updated, because the URL is
        // part of its identity.
        return oldItem.id == newItem.id
                && oldItem.modelType == newItem.modelType
                && oldItem.imageUrl == newItem.imageUrl
    }

    /**
     * see [androidx.recyclerview.widget.DiffUtil.ItemCallback]
     */
    override fun areContentsTheSame(
        oldItem: CarouselImageViewModel,
        newItem: CarouselImageViewModel
    ): Boolean {
        return oldItem == newItem
    }
}

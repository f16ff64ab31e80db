/*
 * Shows card models as photo gallery items. Every position inflates the same layout into an
 * ImageCardViewHolder, and binding passes the model, the shared listener and carouselPosition to
 * onBindPosition. Since getItemViewType is not overridden, all holders share one view type and can
 * be recycled between any positions.
 */
package highlights.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.adapters.viewholders.ImageCardViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel

class PhotoGalleryAdapter : ListAdapter<BaseCardUIModel,
        RecyclerView.ViewHolder>(BaseCardDiffCallback) {

    /**
     * Must be set before the first bind, which reads it for every item.
     */
    lateinit var carouselListener: BaseViewHolder.Listener
    var carouselPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateWithContext(R.layout.highlights_photo_gallery_item)
        return ImageCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder<BaseCardUIModel>
        // The holder cast above throws for a non-BaseViewHolder; null list entries are not bound.
        currentList[position]?.let {
            holder.onBindPosition(it, carouselListener, carouselPosition)
        }
    }
}

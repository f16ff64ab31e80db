/*
 * Shows content card models in a RecyclerView. ListAdapter diffs each submitted list with
 * ContentCardDiffCallback, onCreateViewHolder inflates a single text card layout, and
 * onBindViewHolder passes the item at the bound position to the holder.
 */
package app.dravelin

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.core.utils.braze.holder.ContentCardViewHolder
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel

internal class ContentCardAdapter : ListAdapter<ContentCardUiModel, RecyclerView.ViewHolder>(ContentCardDiffCallback()) {

    /**
     * The hard cast holds because onCreateViewHolder only ever creates ContentCardViewHolder. The
     * safe cast on the layout params skips layout managers other than StaggeredGridLayoutManager;
     * under a staggered grid, each card spans every column.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentCardViewHolder).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            onBind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentCardViewHolder(parent.inflateWithContext(R.layout.braze_text_content_card_viewholder))
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder does not consult this type, so every value gets the same layout.
        return getItem(position).modelType
    }
}

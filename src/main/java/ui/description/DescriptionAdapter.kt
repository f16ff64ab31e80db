/*
 * Binds DescriptionViewModel items to DescriptionViewHolder instances and reports one fixed view
 * type for every position.
 */
package ui.description

import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel

class DescriptionAdapter :
    BaseRecyclerAdapter<DescriptionViewModel>(
        DescriptionDiffCallback.instance
    ) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<DescriptionViewModel>,
        position: Int
    ) {
        // If the holder is not a DescriptionViewHolder, this cast throws ClassCastException.
        val viewHolder = holder as DescriptionViewHolder
        viewHolder.onBind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int = 10001
}

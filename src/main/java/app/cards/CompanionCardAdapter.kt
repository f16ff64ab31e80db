/*
 * Shows BaseViewModel items in a RecyclerView, choosing each row's holder from the item's own
 * modelType. getItemViewType reads that number from currentList, onCreateViewHolder turns it into
 * a holder, and onBindViewHolder gives the holder the item plus the shared listener.
 */
package app.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import cards.viewholder.CardIconTitleDescriptionViewHolder
import cards.viewholder.CardSelectionListener
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class CompanionCardAdapter(
    private val listener: CardSelectionListener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {

        // Only 10001 and 10015 get holders here; any other view type goes to BaseRecyclerAdapter's
        // onCreateViewHolder.
        return when (viewType) {
            10001 -> {
                DescriptionViewHolder(parent.inflateWithContext(R.layout.viewholder_title_gray_description))
            }
            // An item whose modelType is 10015 gets a CardIconTitleDescriptionViewHolder built
            // from the checkbox layout.
            10015 -> {
                CardIconTitleDescriptionViewHolder(parent.inflateWithContext(R.layout.viewholder_card_checkbox_title_description))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {

        // Every row receives the same CardSelectionListener, so all selection callbacks arrive at
        // one place.
        holder.onBind(currentList[position], listener)
    }

    override fun getItemViewType(position: Int): Int = (currentList[position]).modelType

}

/*
 * Builds the booked-excursion detail list by turning each item's modelType into a layout and view
 * holder. BaseRecyclerAdapter keeps the list and diffs it with BaseViewModelDiffCallback.
 * getItemViewType reads modelType from currentList, onCreateViewHolder maps that code to a holder,
 * and onBindViewHolder gives each holder its item together with the one listener passed to the
 * constructor. Codes outside 0–9 go to the base adapter.
 */
package excursion.booked.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.obdetra.adapters.viewholders.CancellationTagViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.ContactTypeViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.ContactValueViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.DescriptionDetailViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.DetailTextWithIconViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.FeaturesViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.FeedbackSectionViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.PriceDetailViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.QuestionsViewHolder
import com.valraren.tda.components.obdetra.adapters.viewholders.RefundStatusViewHolder
import excursion.model.SelectedFeedbackUiModel

/**
 * The listener is stored as the base type and handed unchanged to every holder on bind. The
 * adapter never calls it itself.
 */
class ObdeTraAdapter(private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    /**
     * Extends the base listener with a feedback callback. The adapter keeps it only as
     * BaseViewHolder.Listener and never calls onItemAction itself.
     */
    abstract class ObdeTraListener : BaseViewHolder.Listener() {
        abstract fun onItemAction(feedback: SelectedFeedbackUiModel)
    }

    /**
     * The codes here must match the modelType values that getItemViewType returns. For example, an
     * item with modelType 3 inflates the price layout and gets a PriceDetailViewHolder. A new item
     * kind needs both a branch here and a matching model type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder<BaseViewModel> {
        return when (itemType) {
            0 -> {
                val v = parent.inflateWithContext(R.layout.excursion_booked_detail_text_with_icon)
                DetailTextWithIconViewHolder(v)
            }

            1 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_bullet_content)
                FeaturesViewHolder(v)
            }

            2 -> {
                val v =
                    parent.inflateWithContext(R.layout.viewholder_excursion_booked_description)
                DescriptionDetailViewHolder(v)
            }

            3 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_price)
                PriceDetailViewHolder(v)
            }

            4 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_questions)
                QuestionsViewHolder(v)
            }

            5 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_contact_type)
                ContactTypeViewHolder(v)
            }

            6 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_contact_value)
                ContactValueViewHolder(v)
            }

            7 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_feedback_section)
                FeedbackSectionViewHolder(v)
            }

            8 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_refund)
                RefundStatusViewHolder(v)
            }

            9 -> {
                val v = parent.inflateWithContext(R.layout.viewholder_excursion_booked_cancelled_tag)
                CancellationTagViewHolder(v)
            }

            else -> return super.onCreateViewHolder(parent, itemType)
        }
    }

    /**
     * The item is read from the adapter's current list at this position, so it is the same list
     * that getItemViewType indexes.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val viewModel = getItem(position)
        holder.onBind(viewModel, listener)
    }

    /**
     * The position must be inside currentList. This code also picks which branch of
     * onCreateViewHolder builds the holder.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}

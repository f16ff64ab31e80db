package luggage.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.jalbelia.luggage.adapters.viewholders.LuggageCollapsibleViewHolder
import com.valraren.tda.components.jalbelia.luggage.adapters.viewholders.LuggageOptionViewHolder
import com.valraren.tda.components.jalbelia.luggage.adapters.viewholders.TitleViewHolder

/**
 * An adapter for luggage feature.
 *
 */
class LuggageAdapter(
    private val context: Context,
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(LuggageDiffCallback.instance) {

    /**
     * Creates the viewHolder for the given view type.
     * In case we didn't find matching types, we return the super type's [BaseViewHolder].
     *
     * @param parent the viewgroup in which the viewholder will be added.
     * @param viewType an int representing the type of view.
     * @return The proper viewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // View types are BaseViewModel.modelType values from getItemViewType. Unknown types fall
        // back to the superclass holder.
        return when (viewType) {
            8 -> {
                LuggageOptionViewHolder(SelectableCardView(context, R.layout.holiday_seat_item_viewholder))
            }
            9 -> {
                LuggageCollapsibleViewHolder(parent.inflateWithContext(R.layout.holiday_config_collapsible_content))
            }
            10007 -> {
                TitleViewHolder(parent.inflateWithContext(R.layout.viewholder_luggage_title))
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Custom binding method to set the proper condition to full span for staggered layout regarding
     * the corresponding viewHolder position.
     *
     * @param holder to be filled with the proper item in the list.
     * @param position of the item in the current list.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val item = currentList[position] as BaseViewModel
        // Collapsible (9) and title (10007) rows span the whole staggered grid, while option cards
        // (8) take one column.
        if (item.modelType == 9 || item.modelType == 10007) {
            // Assumes a StaggeredGridLayoutManager; other layout params throw ClassCastException.
            val layoutManager =
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // Never reset to false. Holders are recycled per view type, so only type 9 and 10007
            // holders ever carry the flag.
            layoutManager.isFullSpan = true
            // Setting the params again makes the view request a new layout so the span change
            // applies.
            holder.itemView.layoutParams = layoutManager
        }
        holder.onBind(getItem(position), listener)
    }

    /**
     * Return the viewtype of the current item.
     *
     * @param position The position of the item in the current list.
     * @return the int viewType of the current item
     */
    override fun getItemViewType(position: Int): Int {
        // modelType doubles as view type, so onCreateViewHolder and the full-span check must use
        // the same numbers.
        val item = currentList[position] as BaseViewModel
        return item.modelType
    }
}

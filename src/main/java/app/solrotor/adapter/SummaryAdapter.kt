/*
 * Shows a summary list of products and booked ancillaries, picking a view holder and layout by
 * each model's modelType and binding every row with the product listing listener. Types 1 to 3
 * share ProductListingViewHolder. Types 4 to 7 each use their own booked ancillary holder. Any
 * other type falls back to BaseRecyclerAdapter.
 */
package app.solrotor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import app.ancillary.viewholder.BookedAncillaryInformationViewHolder
import app.ancillary.viewholder.BookedAncillaryTitleDescriptionViewHolder
import app.ancillary.viewholder.BookedAncillaryTitleInfoViewHolder
import app.ancillary.viewholder.BookedAncillaryTitleListingViewHolder
import app.ancillary.viewholder.ProductListingViewHolder
import app.ancillary.viewholder.ProductListingViewHolder.ProductListingListener
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class SummaryAdapter(private val listener: ProductListingListener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    /**
     * Each holder is cast to BaseViewHolder<BaseViewModel> so that a single when expression can
     * return all of them.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {

        return when (viewType) {
            // Types 1 to 3 differ only in layout: products description, description with title,
            // and title only.
            1 -> {
                ProductListingViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_products_description
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            2 -> {
                ProductListingViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_product_description_title_view
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            3 -> {
                ProductListingViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_product_title_view
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            // Types 4 to 7 are the booked ancillary rows, each bound through its own holder class.
            4 -> {
                BookedAncillaryTitleDescriptionViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_booked_ancillary_title
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            5 -> {
                BookedAncillaryInformationViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_booked_ancillary_information
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            6 -> {
                BookedAncillaryTitleInfoViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_booked_ancillary_title_information
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            // Types 6 and 7 inflate the same layout but bind through different holders, so the
            // model's type alone decides how that layout is filled.
            7 -> {
                BookedAncillaryTitleListingViewHolder(
                    parent.inflateWithContext(
                        R.layout.summary_viewholder_booked_ancillary_title_information
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // Unlike ItineraryAdapter, this adapter reads the row through getItem. The listener is
        // passed to every holder, whatever its type.
        val itineraryItem = getItem(position)
        holder.onBind(itineraryItem, listener)
    }

    /**
     * The model's own modelType is the view type, so any model whose type is outside 1 to 7 is
     * created by BaseRecyclerAdapter instead.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}

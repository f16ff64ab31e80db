/*
 * Renders one collapsible summary block in a list. onBind casts the item to
 * SummaryCollapsibleContentUIModel, sets the header title and opens or closes the expansion panel
 * from the model. It then attaches an ExpansionListener that carries the model and the adapter
 * listener. Next it rebuilds the rows inside genericContentText from the model's items, choosing
 * an item layout, a sub-item layout or a separator by each item's modelType. Each row gets an
 * indexed content description from its index in items, while bindPosition labels the header and
 * container with the adapter position.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.ExpansionListener
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleItemUIModel
import app.ui.binding3.ExpansionBinding

/**
 * Binds one collapsible cost-breakdown block. Its rows are kept as children of genericContentText
 * and rebuilt on each bind.
 */
class SummaryCollapsibleContentViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * Created once per holder over the item view, so every bind reuses the same header, panel and
     * row container.
     */
    private val binding = ExpansionBinding.bind(view)

    override fun onBind(item: Any, listener: Listener) {
        // Unchecked cast: an item of any other type throws ClassCastException, so the adapter must
        // route only SummaryCollapsibleContentUIModel items to this holder.
        val itemModel = item as SummaryCollapsibleContentUIModel
        refreshPosition()
        Sydalio.setText2(binding.genericInfoTitle, itemModel.title)

        binding.expansionHeader.show()

        // The panel state is read from the model on every bind, so a recycled holder does not keep
        // the previous item's open or closed state.
        if (itemModel.isCollapsed) {
            binding.expansionContent.collapse(false)
        } else {
            binding.expansionContent.expand(false)
        }

        binding.expansionContent.addListener(
            ExpansionListener(
                itemModel,
                listener,
                2
            )
        )

        // Child views from an earlier bind are cleared first, so each item appends a fresh view
        // in order. Types other than 21, 22 and 20005 add no view.
        binding.genericContentText.removeAllViews()
        // index is the position in items, not the child position in the container, so an item of
        // an unhandled type shifts them apart: items typed [21, 99, 22] produce two children, and
        // the sub-item is labelled with index 2.
        itemModel.items.forEachIndexed { index, itemUiModel ->
            when (itemUiModel.modelType) {
                21 -> {
                    bindCollapsibleItem(
                        R.layout.summary_cost_breakdown_collapsible_item,
                        itemUiModel as SummaryCollapsibleItemUIModel,
                        index
                    )
                }
                22 -> {
                    bindCollapsibleItem(
                        R.layout.summary_cost_breakdown_collapsible_sub_item,
                        itemUiModel as SummaryCollapsibleItemUIModel,
                        index
                    )
                }
                20005 -> {
                    // This uses the same look-up-or-inflate step as bindCollapsibleItem. The
                    // container was just emptied and each earlier item added at most one child, so
                    // getChildAt(index) finds nothing and a new separator is inflated and
                    // appended.
                    val separator = binding.genericContentText.getChildAt(index)
                        ?: LayoutInflater.from(itemView.context).inflate(
                            R.layout.viewholder_separator_blank_half,
                            binding.genericContentText,
                            false
                        ).also { binding.genericContentText.addView(it) }
                    separator.setContentDescriptionIndexed(
                        R.string.holiday_configuration_summary_cost_breakdown_sparator,
                        index
                    )
                }
            }
        }
    }

    /**
     * Fills one row and returns it; onBind ignores the returned view. Both layouts passed in must
     * contain TextViews with the ids title and description.
     */
    private fun bindCollapsibleItem(
        layout: Int,
        itemModel: SummaryCollapsibleItemUIModel,
        index: Int
    ) : View {
        // find the child view into the parent, if not exists yet, inflate it and add it as child
        val itemView = binding.genericContentText.getChildAt(index)
            ?: LayoutInflater.from(itemView.context).inflate(layout, binding.genericContentText, false)
                .also { binding.genericContentText.addView(it) }

        val itemTitle = itemView.findViewById<TextView>(R.id.title)
        val itemDescription = itemView.findViewById<TextView>(R.id.description)
        Sydalio.setText2(itemTitle, itemModel.title)
        Sydalio.setText2(itemDescription, itemModel.description)
        itemTitle.setContentDescriptionIndexed(
            R.string.holiday_configuration_summary_cost_breakdown_item_title,
            index
        )
        itemDescription.setContentDescriptionIndexed(
            R.string.holiday_configuration_summary_cost_breakdown_item_description,
            index
        )

        return itemView
    }

    /**
     * Labels the header and the row container with the adapter position, separately from the
     * per-row indices that onBind gives the child views.
     */
    override fun bindPosition(position: Int) {
        binding.genericInfoTitle.setContentDescriptionIndexed(
            R.string.holiday_configuration_summary_cost_breakdown_collapsible_title,
            position
        )
        binding.genericContentText.setContentDescriptionIndexed(
            R.string.holiday_configuration_summary_cost_breakdown_collapsible_content,
            position
        )
    }

}

// The views under the names of their ids (ExpansionBinding.bind looks them up by these ids).
private val ExpansionBinding.genericContentText get() = contentLayout
private val ExpansionBinding.genericInfoTitle get() = titleText

/*
 * Shows a search-and-book card whose container is rebuilt on every bind, with one tab view per
 * model tab and thin vertical dividers between them. The binding is resolved once, at
 * construction, from the container and the title view, and a missing view throws. Each tab gets a
 * SearchAndBookTabClickListener that holds its index, so a click reports the model together with
 * that particular tab.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.HighlightsSearchAndBookItemView
import com.valraren.tda.components.highlights.data.uimodels.SearchAndBookTabsUIModel
import app.ui.binding3.CardLinearBinding
import app.viewconfig.SearchAndBookTabViewConfig

class SearchAndBookViewHolder(view: View) :
    BaseCardViewHolder<SearchAndBookTabsUIModel>(view, false) {

    /**
     * The container is looked up before the title, and the first one missing is the one named in
     * the exception.
     */
    val binding: CardLinearBinding = run {
        val card = view as CardView
        // tracks the view id that is looked up, for the error message
        var id = R.id.search_and_book_tabs_container
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_and_book_tabs_container)
        if (container != null) {
            id = R.id.search_and_book_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.search_and_book_title)
            if (title != null) {
                return@run CardLinearBinding(card, container, title)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Index 0 is the first tab, which is the only one that gets no divider in front of it.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.text.setContentDescriptionIndexed(R.string.search_and_book_tabs_title, position)
    }

    @SuppressWarnings("NestedBlockDepth")
    override fun bind(model: SearchAndBookTabsUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        binding.text.setStringOrHide(model.title)
        // Clearing the container first stops a recycled holder from piling new tabs on top of the
        // ones from its previous bind.
        binding.container.removeAllViews()
        // With three tabs the container ends up with five children: tab0, divider, tab1, divider,
        // tab2. With an empty tab list it stays empty apart from the title handling above.
        model.tabs.forEachIndexed { index, item ->
            if (index != DEFAULT_INDEX) {
                // Each divider is dimen_2 wide and dimen_32 tall, centred vertically, with a
                // white_50 background. These sizes are read again on every iteration.
                val dimension = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_32)
                val width = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_2)
                val lp = LinearLayout.LayoutParams(width, dimension).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                val divider = FrameLayout(itemView.context).apply {
                    setBackgroundResource(R.color.white_50)
                    layoutParams = lp
                }
                binding.container.addView(divider)
            }
            val config = SearchAndBookTabViewConfig(item.iconUrl, item.label, index)
            // A zero width with weight 1 splits the space left after the fixed-width dividers
            // equally among the tabs.
            val layout = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            val tabView = HighlightsSearchAndBookItemView(itemView.context).apply {
                layoutParams = layout
                bind(config)
                // The tab description is indexed by the tab's position within the card, not by the
                // adapter position.
                setContentDescriptionIndexed(R.string.search_and_book_tabs_tab, index)
                setOnClickListener(
                    SearchAndBookTabClickListener(
                        listener = listener,
                        model = model,
                        position = index
                    )
                )
            }
            binding.container.addView(tabView)
        }
    }
}

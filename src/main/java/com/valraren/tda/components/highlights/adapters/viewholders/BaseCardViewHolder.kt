package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.SearchAndBookTab
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel

/**
 * Base [ViewHolder] for card views. Use case specific view holders should inherit this class.
 *
 * @param itemView view of the card
 */
@StabilityInferred(parameters = 0)
abstract class BaseCardViewHolder<T : BaseCardUIModel>(
    itemView: View
) : BaseViewHolder<T>(itemView) {

    /**
     * When false, bind sets no click listener on the whole card; gallery holders pass false.
     */
    var clickEnabled = true

    constructor(view: View, clickEnabled: Boolean) : this(view) {
        this.clickEnabled = clickEnabled
    }

    override fun bind(model: T, listener: BaseViewHolder.Listener) {
        refreshPosition()

        // Every model type currently takes the same branch.
        when (model.modelType) {
            else -> {
                if (clickEnabled) {
                    // Type 0 marks a click on the card itself, and type 1 a click on a carousel
                    // item.
                    itemView.setOnClickListener(CardClickListener(listener, model, 0))
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        // Subclasses call this first and then add descriptions for their own views.
        itemView.contentDescription = getIndexedString(R.string.home_cards_row, position)
    }

    /**
     * Listener for the actions with the HighlightCard.
     *
     */
    @StabilityInferred(parameters = 0)
    abstract class CardActionListener : BaseViewHolder.Listener() {

        /**
         * Function to return the card information when a card is clicked
         *
         */
        open fun onCardClick(card: BaseCardUIModel) {}

        /**
         * Function to return the card action information
         *
         */
        open fun onCardAction(card: BaseCardUIModel) {}

        /**
         * Function to redirect the search and book to the correct tab
         * @param model the click data
         * @param searchAndBookTab the tab to open
         */
        open fun onSearchAndBook(model: BaseCardUIModel, searchAndBookTab: SearchAndBookTab) {}

        /**
         * Function to return the card view information when a card is clicked
         *
         */
        open fun onCardViewClick(model: BaseCardUIModel, view: View) {}
    }
}

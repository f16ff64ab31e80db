/*
 * Configures the wallet RecyclerView's item spacing and animations. It takes the list and its
 * concatenated adapter. Every padding value is read from the fragment's resource provider as a
 * dimension offset, so the spacing follows the resource dimens rather than fixed pixel values.
 * Each call adds one more item decoration to the list.
 */
package com.valraren.tda.components.brarenia.views

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.excursions.adapters.ExcursionItemDecoration

internal class RecyclerViewInitializer(
    private val fragment: BrareNiaWalletFragment
) : (RecyclerView, ConcatAdapter) -> Unit {
    override fun invoke(recyclerView: RecyclerView, adapter: ConcatAdapter) {
        recyclerView.addItemDecoration(
            ExcursionItemDecoration(
                // Above the first row and below the last one
                startPadding = fragment.resourceProvider.getDimensionOffset(R.dimen.dimen_24),
                endPadding = fragment.resourceProvider.getDimensionOffset(R.dimen.dimen_24),
                // Side margins, and the spacing between rows
                leftPadding = fragment.resourceProvider.getDimensionOffset(R.dimen.dimen_4),
                rightPadding = fragment.resourceProvider.getDimensionOffset(R.dimen.dimen_4),
                topPadding = fragment.resourceProvider.getDimensionOffset(R.dimen.dimen_8)
            )
        )
        // Item additions animate over the platform's medium animation time, which is read as an
        // Int and widened to Long for the animator. Change animations are turned off, so a row
        // that is rebound with new content is not cross-faded.
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = recyclerView.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            supportsChangeAnimations = false
        }
    }
}

/*
 * Routes each value from the board screen's LiveData streams into the fragment. Card lists go to
 * the adapter. Screen states are dispatched through whenState to handler objects that each wrap
 * the fragment. Price strings rebuild the footer. The fragment registers one instance per stream
 * with a fixed block, so the unchecked cast on each value holds only if the block matches the
 * stream it observes.
 */
package com.valraren.tda.components.jalbelia.board.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Observer shared by the board screen's streams; [block] selects the stream:
 * 0 for the cards, 1 for the screen state and any other value for the total price.
 */
class BoardObserver(private val fragment: BraneRixBoardFragment, private val block: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (block) {
            0 -> with(fragment) {
                // The cast is unchecked, and a null value is handed to submitList as a null list.
                val items = value as List<BaseJalbeLiaSectionCardUiModel>?
                adapter.submitList(items)
            }
            // Each handler is built fresh for every state and holds the fragment. whenState
            // decides which one runs.
            1 -> with(fragment) {
                (value as UiState).whenState(
                    onError = BoardErrorHandler(fragment),
                    onLoading = LoadingHandler(fragment),
                    onDisplayData = DisplayDataHandler(fragment),
                    onDismiss = BoardDismissAction(fragment),
                )
            }
            else -> {
                with(fragment) {
                    val price = value as String?
                    behaviors.behaviors.firstOrNull {
                        // Only a behavior whose runtime class is exactly FooterBehavior matches,
                        // not a subclass. If none is registered, the price is dropped.
                        it::class.java == FooterBehavior::class.java
                    }?.let {
                        val footerBehavior = it as FooterBehavior
                        val footerConfig =
                            HolidayFooterConfig(
                                bottomContent = price!!,
                                ctaText = "SAVE AND CONTINUE",
                                bookCtaListener = SaveAndContinueAction(fragment)
                            )
                        // Every new price replaces the whole footer config. Its button runs
                        // SaveAndContinueAction, which calls refreshPrice on the view model.
                        footerBehavior.bindConfig(footerConfig)
                    }
                }
            }
        }
    }
}

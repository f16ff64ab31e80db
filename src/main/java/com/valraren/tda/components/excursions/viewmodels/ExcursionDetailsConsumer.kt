/*
 * Serves as the callback for ExcursionDetailsViewModel's streams, with caseIndex choosing the
 * role. Indexes 0 and 1 update the shortlist and differ only in the boolean flag. Index 2 saves
 * the promotion from the extras, and index 3 publishes a loaded details model. Any other index
 * reports the input Throwable through showError.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import promotion.Promotion
import functions.ActionConsumer
import app.viewpager.ViewPagerIdling

class ExcursionDetailsConsumer(
    val viewModel: ExcursionDetailsViewModel,
    val caseIndex: Int,
) : ActionConsumer<Any> {

    override fun accept(input: Any?) {
        when (caseIndex) {
            0 -> {
                // The unchecked cast does not read any element here, so the list is passed on to
                // updateShortlist unchanged.
                @Suppress("UNCHECKED_CAST")
                viewModel.updateShortlist(input as List<Nothing>, false)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.updateShortlist(input as List<Nothing>, true)
            }

            2 -> {
                with(viewModel) {
                    // extras may be null, in which case the Promotion is built from a null promo.
                    interactor.excursionDetailsSource.savePromotion(
                        Promotion(extras?.promo)
                    )
                }
            }

            3 -> {
                with(viewModel) {
                    ViewPagerIdling.stopIdeling()
                    // The id comes from the single header item. With no header, more than one
                    // header, or a null shortlistId, the result is -1L. For example, two headers
                    // give -1L.
                    val shortlistItemId = (input as ExcursionDetailsUiModel).content
                        .filterIsInstance<HeaderTitleWithActionsUiModel>()
                        .singleOrNull()
                        ?.shortlistId ?: -1L
                    // The shortlist id is published before detailsData.
                    selectedShortlistItemId.value = shortlistItemId
                    detailsData.value = input
                }
            }

            else -> {
                viewModel.showError(input as Throwable)
            }
        }
    }
}

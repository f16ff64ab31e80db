/*
 * Subscriber callback that puts each emitted list, unfiltered, into the view model's results
 * LiveData. LiveData's setValue must run on the main thread.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import functions.ActionConsumer

class ResultsConsumer(
        private val viewModel: PickUpMapSearchViewModel
    ) : ActionConsumer<List<PickUpMapItemUiModel>> {
        override fun accept(pickUpMapItemUiModels: List<PickUpMapItemUiModel>) {
            viewModel.results.value = pickUpMapItemUiModels
        }
    }

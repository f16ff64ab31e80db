package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import io.reactivex.internal.functions.Functions
import lambdas.IndexedLambda
import com.valraren.tda.databinding.ExcursionSearchFragmentBinding

internal class SearchQueryAction(
    private val fragment: ExcursionSearchFragment,
    private val binding: ExcursionSearchFragmentBinding
) : () -> Unit {
    override fun invoke() {
        // Tracked before validation, so the tap is recorded even when the location is rejected.
        fragment.getViewModel().trackNativeTap("search")

        val viewModel = fragment.getViewModel()
        // Read at tap time, so the latest typed text is used.
        val searchText = binding.whereToValue.text.toString()
        // Unchecked cast: throws if the promo code value is null or not a String.
        val promoCode = fragment.promoCode.value as String

        // Searches only when the entered location passes the view model's check
        if (viewModel.isWhereToValid(searchText)) {
            // The search-parameters request is combined with the entered text and promo code,
            // error-logged, scheduled, and added to the view model's disposables.
            viewModel.addDisposableUnchecked(
                logSingleErrors(
                    viewModel.interactor.getSearchParameters()
                        .map(IndexedLambda(viewModel, searchText, promoCode, 29)),
                    viewModel.crashlyticsHandler
                ).applySingleSchedulers(
                    viewModel.schedulerProvider
                ).subscribe(ExcursionSearchRunnable(viewModel, 2), Functions.ON_ERROR_MISSING)
            )
        } else {
            // Replaces all search items with one where-to item holding the entered text and false.
            viewModel.searchItems.value = listOf(
                ExcursionSearchViewModel.SearchItem.WhereTo(searchText, false)
            )
        }
    }
}

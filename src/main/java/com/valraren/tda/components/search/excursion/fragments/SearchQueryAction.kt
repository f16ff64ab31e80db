package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsConsumer
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.utils.date.TuiDateFormat
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import app.excursion.search.SearchRequestData
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import io.reactivex.internal.functions.Functions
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
        // Null when the tab was opened without a promo code.
        val promoCode = fragment.promoCode.value

        // Searches only when the entered location passes the view model's check
        if (viewModel.isWhereToValid(searchText)) {
            // The stored search form's request is combined with the entered text and promo code,
            // error-logged, scheduled, and added to the view model's disposables.
            viewModel.addDisposableUnchecked(
                viewModel.shortlistStore.getSearchRequest()
                    .map { request -> toResultsDestination(viewModel, request, searchText, promoCode) }
                    .logSingleErrors(viewModel.crashlyticsHandler)
                    .applySingleSchedulers(viewModel.schedulerProvider)
                    .subscribe(ExcursionResultsConsumer(viewModel, 2), Functions.ON_ERROR_MISSING)
            )
        } else {
            // Replaces all search items with one where-to item holding the entered text and false.
            viewModel.searchItems.value = listOf(
                ExcursionSearchViewModel.SearchItem.WhereTo(searchText, false)
            )
        }
    }

    /**
     * The stored place (its id by destination type, or the location's coordinates) is searched over
     * the stored form's dates, formatted as yyyy-MM-dd; a missing end date repeats the start date,
     * and no start date leaves both unset. The where-to text names the search.
     */
    private fun toResultsDestination(
        viewModel: ExcursionSearchViewModel,
        request: SearchRequestData,
        searchText: String,
        promoCode: String?
    ): Pair<DestinationType?, ExcursionsFragmentExtras> {
        val dateUtils = viewModel.dateUtils
        val fromDate = request.fromDate?.let { dateUtils.formatWithPattern(it, TuiDateFormat.FORMAT_DATE) }
        val toDate = if (fromDate != null) {
            dateUtils.formatWithPattern(request.toDate ?: request.fromDate, TuiDateFormat.FORMAT_DATE) ?: fromDate
        } else {
            null
        }
        return Pair(
            request.type,
            ExcursionsFragmentExtras(
                fromDate = fromDate,
                toDate = toDate,
                excursionId = request.excursionId,
                cityId = request.cityId,
                venueId = request.venueId,
                coordinates = request.coordinates,
                fromExcursionSearchForm = true,
                location = searchText,
                campaign = request.campaign,
                categoryId = request.categoryId,
                promo = promoCode,
                text = request.text,
                categoryIn = request.categoryIn,
                countryId = request.countryId
            )
        )
    }
}

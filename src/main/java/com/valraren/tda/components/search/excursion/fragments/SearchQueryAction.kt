package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsConsumer
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.utils.date.TuiDateFormat
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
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
        // Unchecked cast: throws if the promo code value is null or not a String.
        val promoCode = fragment.promoCode.value as String

        // Searches only when the entered location passes the view model's check
        if (viewModel.isWhereToValid(searchText)) {
            // The stored search form is combined with the entered text and promo code,
            // error-logged, scheduled, and added to the view model's disposables.
            viewModel.addDisposableUnchecked(
                viewModel.shortlistStore.getSearchForm()
                    .map { form -> toResultsDestination(viewModel, form, searchText, promoCode) }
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
     * The typed text is searched as a location over the stored form's dates, formatted as
     * yyyy-MM-dd; a missing end date repeats the start date, and no start date leaves both unset.
     */
    private fun toResultsDestination(
        viewModel: ExcursionSearchViewModel,
        form: ExcursionSearchFormEntity,
        searchText: String,
        promoCode: String
    ): Pair<DestinationType?, ExcursionsFragmentExtras> {
        val dateUtils = viewModel.dateUtils
        val fromDate = form.dateFrom?.let { dateUtils.formatWithPattern(it, TuiDateFormat.FORMAT_DATE) }
        val toDate = if (fromDate != null) {
            dateUtils.formatWithPattern(form.dateTo ?: form.dateFrom, TuiDateFormat.FORMAT_DATE) ?: fromDate
        } else {
            null
        }
        return Pair(
            null,
            ExcursionsFragmentExtras(
                fromDate = fromDate,
                toDate = toDate,
                fromExcursionSearchForm = true,
                location = searchText,
                text = searchText,
                promo = promoCode
            )
        )
    }
}

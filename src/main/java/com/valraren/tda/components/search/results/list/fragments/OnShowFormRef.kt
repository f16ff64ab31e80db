/*
 * Interstitial requests copy an optional departure date into the fragment's arguments, then show
 * that form; any other type emits an event on the filter view model.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.os.Bundle
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

/**
 * Invokes [ZendeRaResultsFragment.onShowForm].
 */
internal class OnShowFormRef(private val receiver: ZendeRaResultsFragment) : (
    HolidayFormType,
    Bundle?
) -> Unit {
    override fun invoke(type: HolidayFormType, bundle: Bundle?) {
        when (type) {
            HolidayFormType.INTERSTITIAL -> {
                // Without a bundle or that key, the existing arguments stay unchanged.
                bundle?.getString("departureDate")?.also {
                    receiver.requireArguments().putString("departureDate", it)
                }
                receiver.showForm(HolidayFormType.INTERSTITIAL)
            }
            else ->
                receiver.filterViewModel.events.value = Unit
        }
    }
}

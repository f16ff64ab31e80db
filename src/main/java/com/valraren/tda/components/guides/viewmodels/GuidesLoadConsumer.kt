/*
 * Handles both outcomes of a guides load for a GuidesViewModel. Branch 0 reads the event as the
 * loaded countries paired with a booking identifier, and any other branch reads it as a failure.
 * On success it saves the countries, opens a destination guide when the requested id matches a
 * destination, and clears the selection if the reservation code changed. It then either loads
 * guides or navigates to the kept selection. On failure it publishes a general error state.
 */
package com.valraren.tda.components.guides.viewmodels

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.components.guides.uimodels.other.GuidesNavigationUIViewModel
import com.valraren.tda.components.guides.utils.DestinationRegionFilter
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Consumer
internal class GuidesLoadConsumer(
    private val owner: GuidesViewModel,
    private val branch: Int
) : Consumer<Any?> {
    override fun accept(event: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 needs a Pair of list and BookingIdentifier, and any other event type
                // throws ClassCastException here.
                val (countries, bi) = event as Pair<List<BaseViewModel>, BookingIdentifier>
                // Without an id in saved state, the direct destination lookup is skipped.
                val requestedRegionId = owner.savedStateHandle.get<String>("id")
                owner.savedStateHandle["COUNTRIES"] = countries.toList()

                if (requestedRegionId != null) {
                    val models = owner.countries
                    val regions = models.filterIsInstance<RegionUiModel>()
                    // Only DestinationDetailsUiModel details inside RegionUiModel entries are
                    // searched, in list order.
                    val destinations = regions.flatMap { it.details.filterIsInstance<DestinationDetailsUiModel>() }
                    val entryLevel = DestinationRegionFilter(models)
                    // Each destination is checked at key 1 first, then at key 0
                    var entry = destinations.firstNotNullOfOrNull {
                        entryLevel.hasEntryAt(1, requestedRegionId, it)
                            ?: entryLevel.hasEntryAt(0, requestedRegionId, it)
                    }

                    if (entry != null) {
                        // The navigation entry uses the second country's model type, or -1 when
                        // there is no second country.
                        val pivot = owner.countries.getOrNull(1)?.modelType ?: -1
                        owner.setNavigation(owner.navigation.plus(GuidesNavigationUIViewModel(pivot, 1)))
                        owner.routeFactory.openDestinationGuide(3, entry.dataId, true, owner.countryCode)
                    } else {
                        owner.logUtils.log(
                            GuidesViewModel::class.java.simpleName,
                            "Region not found -> DestinationFragment is not displayed"
                        )
                    }
                }

                val bookingCode = bi.reservationCode
                // A new reservation code resets selectedIndex to -1, so the branch below loads
                // fresh guides instead of navigating to an old index.
                if (owner.countryCode != bookingCode) {
                    owner.selectedIndex = -1
                    owner.countryCode = bookingCode
                }

                val selected = owner.selectedIndex
                if (selected == -1) {
                    // With exactly two countries, a navigation entry for the second one is added
                    // once; if it already exists, the method returns before loadGuides and
                    // updateItems.
                    if (owner.countries.size == 2) {
                        val modelType = owner.countries.getOrNull(1)?.modelType
                        val hasEntry = owner.navigation.any { it.type == modelType && it.index == 1 }
                        if (hasEntry) {
                            return
                        }
                        owner.setNavigation(owner.navigation.plus(GuidesNavigationUIViewModel(modelType ?: -1, 1)))
                    }
                    owner.loadGuides()
                    owner.updateItems()
                } else {
                    // A kept selection skips loading and goes straight to that index.
                    owner.navigateTo(selected)
                }
            }
            else -> {
                // Any branch other than 0 needs the event to be a Throwable.
                val ex = event as Throwable
                owner.uiState.value = UiState.ErrorUiState(ErrorState.GeneralError(ex))
            }
        }
    }
}

/*
 * Serves as the Rx callbacks of the excursion search view model, picked by handlerId. As a
 * consumer, ids 0 to 4 store found places, track a current-location search, show the nearby state
 * when a location request starts, handle its failure and store a places state. Higher ids store
 * the empty state. As a mapping function, id 0 turns a query into a places search, and other ids
 * map a search result to UI models.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import app.search.state2.LocationState
import app.search.state2.PlacesState
import app.search.state2.postNearbyState
import app.viewpager.ViewPagerIdling
import com.google.android.gms.common.api.ResolvableApiException
import com.valraren.tda.R
import functions.ActionConsumer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import com.valraren.tda.components.search.excursion.uimodels.BasePlacesUiModel

// handlerId selects which callback of the excursion search this instance acts as
class ExcursionNearbyHandler(
  private val vm: ExcursionSearchViewModel,
  private val handlerId: Int
): ActionConsumer<Any>, Function<Any, Any?> {
  override fun accept(t: Any) {
    when (handlerId) {
      0 -> {
        with(vm) {
          places.value = t as List<BasePlacesUiModel>
        }
      }
      1 -> {
        with(vm) {
          t as Pair<Double, Double>
          trackSearch("current_location", null)
        }
      }
      2 -> {
        with(vm) {
          t as Disposable
          eventLiveData.postNearbyState(true, R.string.excursions_nearby_text)
        }
      }
      3 -> {
        with(vm) {
          t as Throwable
          when (t) {
            is ResolvableApiException -> {
              eventLiveData.value =
                LocationState.LocationResolutionNeeded(t)
            }
            else -> {
              eventLiveData.postNearbyState(false, R.string.excursions_nearby_text)
            }
          }
          clearSearchQuery()
        }
      }
      4 -> {
        with(vm) {
          t as PlacesState
          uiState.value = t
          ViewPagerIdling.idlingHolder
        }
      }
      else -> {
        // Any error here ends the search with no places, as the view model's own searches do.
        with(vm) {
          t as Throwable
          uiState.value = PlacesState.EmptyPlaces
        }
      }
    }
  }

  override fun apply(t: Any): Any? = when (handlerId) {
    0 -> {
      with(vm) {
        // When coordinates is null, both lat and lng are passed as null.
        interactor.searchPlaces(t as String, lat = coordinates?.latitude, lng = coordinates?.longitude)
      }
    }
    else -> {
      with(vm) {
        // This PlacesState is the search package's type, not the state2 one imported above, and
        // mapper.map takes the string first.
        t as Pair<app.excursion.search.PlacesState, String>
        mapper.map(t.second, t.first)
      }
    }
  }
}

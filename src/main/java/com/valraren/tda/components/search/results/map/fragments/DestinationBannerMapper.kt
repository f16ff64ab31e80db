/*
 * An observer that renders one kind of map results data, picked by the action number given at
 * construction, by casting the incoming value and updating the fragment's views, its map behavior,
 * its results adapter or its snackbar. Action 0 handles the overall view state through display,
 * loading and error callbacks. Action 1 feeds carousel tiles, 2 redraws markers and scrolls to the
 * selected tile, 3 moves the camera, and 4 shows the shortlist snackbar; any other number drives
 * the filter bubble. Each branch casts with as, so a value of another type throws
 * ClassCastException, and the generic list casts check only the outer type.
 */
package com.valraren.tda.components.search.results.map.fragments

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.MapBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsErrorState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsFilterUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsLoadingState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsViewStateUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaResultsMapMarkerUiModel
import com.valraren.tda.components.search.results.map.viewmodels.MapCameraState
import app.dialogs.config.SnackBarConfig

/**
 * Observer that renders one kind of map results data, chosen by [action].
 * @param fragment The [ZendeRaMapResultsFragment] in which each action of this instance will be executed.
 */
class DestinationBannerMapper(
	private val fragment: ZendeRaMapResultsFragment,
	private val action: Int,
) : Observer<Any> {

	/**
	 * It has the ability to execute a corresponding action on demand.
	 * @param value The new value for which the mapper was invoked.
	 * @return none.
	 */
	override fun onChanged(value: Any) {
		when (action) {
			0 -> {
				// The view-state model picks which of the three callbacks runs, so each callback
				// sets the complete visibility of every view it shows or hides.
				ZendeRaMapResultsViewStateUiModel.onZendeRaMapResultsViewStateUiModel(
					state = value as ZendeRaMapResultsViewStateUiModel,
					onDisplayData = { loadingResultsLabel, loadMoreCtaEnabled ->
						with(fragment) {
							loadMoreButton.setErrorVisibility(loadMoreCtaEnabled)
							loadingText.hide()
							loadingProgressBar.hide()
							pinsGallery.shouldDelayChildPressedState()
							errorMessage.hide()
							Sydalio.setText2(showingResults, loadingResultsLabel)
							showingResults.show()
							binding.zendeRaMapNoResults.root.hide()
							pinsGallery.show()
							(behaviors.items.find {
								// The class is compared exactly, so a subclass of LoadingBehavior
								// would not be matched and the loading state would stay unchanged.
								it::class == LoadingBehavior::class
							} as? LoadingBehavior)?.setLoading(
								isLoading = false,
								directVisibility = false
							)
						}
					},
					onLoading = { loadingState ->
						with(fragment) {
							// Filter loading uses the behavior's loading state and hides the
							// fragment's own progress bar, while pagination keeps the results area
							// and shows the inline loading text and progress bar instead.
							when (loadingState) {
								is ZendeRaMapResultsLoadingState.FilterLoading -> {
									(behaviors.items.find {
										it::class == LoadingBehavior::class
									} as? LoadingBehavior)?.setLoading(
										isLoading = true,
										directVisibility = false
									)
									loadingProgressBar.hide()
									errorMessage.hide()
									loadMoreButton.hide()
									showingResults.hide()
									showingResultsWithRetry.hide()
								}
								is ZendeRaMapResultsLoadingState.PaginationLoading -> {
									errorMessage.hide()
									loadMoreButton.hide()
									loadingText.show()
									showingResultsWithRetry.hide()
									showingResults.hide()
									loadingProgressBar.show()
								}
							}
						}
					},
					onError = { errorState ->
						with(fragment) {
							// NoResults leaves every view as it is; only the filtered and
							// pagination errors change the screen.
							when (errorState) {
								is ZendeRaMapResultsErrorState.NoResults -> {
								}

								is ZendeRaMapResultsErrorState.NoResultsWithAppliedFiltersState -> {
									loadMoreButton.hide()
									loadingProgressBar.hide()
									loadingText.hide()
									binding.zendeRaMapNoResults.root.show()
									pinsGallery.hide()
									// Taps are debounced by the delay resource, and each accepted
									// tap runs the reset callback carried by this error state.
									binding.zendeRaMapNoResults.noResultsButton.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
										errorState.resetFilters.invoke()
									}
									(behaviors.items.find {
										it::class == MapBehavior::class
									} as? MapBehavior)?.run {
										mapView?.let {
											// Passing an empty list clears the pins, so the map
											// does not keep showing markers from results that the
											// filters now exclude.
											mapController.updateMarkers(it, emptyList())
										}
									}
									(behaviors.items.find {
										it::class == LoadingBehavior::class
									} as? LoadingBehavior)?.setLoading(
										isLoading = false,
										directVisibility = false
									)
								}

								is ZendeRaMapResultsErrorState.PaginationErrorState -> {
									// The retry label shows the error's result text and becomes
									// clickable, running the error's retry callback.
									Sydalio.setText2(showingResultsWithRetry, errorState.resultText)
									loadMoreButton.hide()
									loadingProgressBar.hide()
									loadingText.hide()
									showingResultsWithRetry.show()
									showingResultsWithRetry.setDebouncedClickListener(R.integer.delay_1000_millis) {
										errorState.retry.invoke()
									}
								}
							}
						}
					}
				)
			}
			1 -> {
				// The generic type of the PagedList is not checked at runtime, so a wrong element
				// type only fails later, when the adapter reads the items.
				fragment.pinsAdapter.submitList(value as PagedList<ZendeRaMapResultsCarouselTileUiModel>)
				// Posting defers notifyCheck to a later main-thread message, so it runs after
				// submitList has returned.
				Handler(Looper.getMainLooper()).post { fragment.pinsAdapter.notifyCheck() }
			}
			2 -> {
				with(fragment) {
					val pins = value as List<ZendeRaResultsMapMarkerUiModel>
					(behaviors.items.find { it::class == MapBehavior::class } as? MapBehavior)?.also {
						it.mapView?.let { mapView ->
							it.mapController.updateMarkers(
								mapView,
								pins
							)
						}
						// isClicked is compared with true, so null and false both count as not
						// selected.
						val selectedPin = pins.find { it.isClicked == true }
						val itemPosition =
							pinsAdapter.currentList?.indexOfFirst { it.holidayId == selectedPin?.id }

						// Example: snapped card 2 and selected tile 5 lead to a scroll to 5; if
						// both are 5, nothing scrolls. A null currentList gives a null position
						// and no scroll.
						val lastVisitedItemPosition: Int = snapHelper.currentSnappedPosition
						// Scroll only when the snapped card is not already the selected one
						if (lastVisitedItemPosition != itemPosition)
							// The 50 ms delay lets the marker update and list layout settle before
							// scrolling.
							Handler(Looper.getMainLooper()).postDelayed(
								{
									itemPosition?.let { position -> pinsGallery.scrollToPosition(position) }
								},
								50
							)
					}
				}
			}
			3 -> {
				val cameraState = value as MapCameraState
				(fragment.behaviors.items.find { it::class == MapBehavior::class } as? MapBehavior).also {
					// States other than the three listed are ignored and leave the camera where it
					// is.
					when (cameraState) {
						is MapCameraState.CameraSavedState -> {
							val cameraPosition = cameraState.cameraPosition
							it?.apply {
								mapView?.run { mapController.onCameraChanged(this, cameraPosition) }
							}
						}
						is MapCameraState.ResetZoomState -> {
							it?.apply {
								mapView?.run { mapController.onVisibilityChanged(this, 16) }
							}
						}
						is MapCameraState.CameraMapZoomOnSelectedPin -> {
							val selectedPin = cameraState.selectedMarkerId
							it?.apply {
								mapView?.run { mapController.onStateChanged(this, selectedPin) }
							}
						}
						else -> {
						}
					}
				}
			}
			4 -> {
				with(fragment) {
					val state = value as ZendeRaResultsState
					dialogController.run {
						// The snackbar's action is AdditionalSectionMapper with action 1, which
						// opens the holiday shortlist when tapped.
						showSnackbar(
							SnackBarConfig.Factory.create(
								activity = requireActivity(),
								messageText = stringProvider.getString(R.string.shortlist_snackbar_description),
								actionText = stringProvider.getString(R.string.shortlist_snackbar_action_text),
								width = maxWidth,
								actionClickListener = AdditionalSectionMapper(this@with, 1),
								marketResolver = coreUtils
							)
						)
						show()
					}
				}
			}
			else -> {
				val filter = value as ZendeRaMapResultsFilterUiModel
				if (filter.isVisible) {
					with(fragment.bubbleItemRoot) {
						val bubbleItemBadge = findViewById<TextView>(R.id.bubble_item_badge)
						val bubbleItemTitle = findViewById<TextView>(R.id.bubble_item_title)
						val text = filter.badgeText
						// The badge's visibility follows whether badgeText is non-null, and its
						// text is set only when a badge exists.
						bubbleItemBadge.setErrorVisibility(text != null)
						text?.let { Sydalio.setText2(bubbleItemBadge, it) }
						Sydalio.setText2(bubbleItemTitle, filter.title)
						bubbleItemTitle.show()
					}
					// The bubble root is shown only after its title and badge are filled, so it
					// never appears with stale text.
					fragment.bubbleItemRoot.show()
				} else fragment.bubbleItemRoot.hide()
			}
		}
	}
}

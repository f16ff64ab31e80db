/*
 * Applies states from a lifecycle observable to the views of a PickupMapFragment, with the
 * constructor's kind choosing which state type is expected. Kind 0 moves the Google Map camera,
 * kind 1 redraws the pickup point card for loading, error or selected states, and any other kind
 * shows or dismisses a tooltip anchored to the search button. Each branch reads and writes the
 * fragment's own fields, such as mapView, pickupCardStateHandler, searchButton and tooltipPopup.
 * Click handlers are wrapped in small callback classes so the debounced listener gets a plain
 * function. Between calls, the tooltip branch keeps at most one layout listener waiting on the
 * anchor.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.AnchoredPopupHelper
import com.valraren.tda.components.excursions.models.pickups.map.MapMarkersAction
import com.valraren.tda.components.excursions.models.pickups.map.MapPickupPointCardState
import com.valraren.tda.components.excursions.models.pickups.map.MapTooltipState
import app.map.marker.MapBoundsUtil

class PickupMapObserver(
    val fragment: PickupMapFragment,
    val kind: Int
) : Observer<Any?> {
    /**
     * Last layout listener added to the anchor while waiting for layout; kept so that a repeated
     * Show can remove it before adding a new one.
     */
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null

    // kind 0: map marker actions, 1: pickup point card state, otherwise: tooltip state
    override fun onChanged(
        state: Any?
    ) {
        // Each state is cast with as, so a state whose type does not match the kind throws
        // ClassCastException.
        when (kind) {
            0 -> with(fragment) {
                when (val action = state as MapMarkersAction) {
                    is MapMarkersAction.ZooOnMarkers -> {
                        // When googleMap is null, the action is dropped.
                        mapView.googleMap?.let { map -> MapBoundsUtil.zoomToMarkers(map, action.markers) }
                    }

                    is MapMarkersAction.ZoomOnCoordinates -> {
                        mapView.googleMap?.apply {
                            // The camera zooms in to at least this level but never zooms out: a
                            // current zoom of 15 stays at 15, while a zoom of 10 becomes 13.
                            val defaultZoom = 13f
                            animateCamera(CameraUpdateFactory.newLatLngZoom(
                                LatLng(action.latitude, action.longitude),
                                if (cameraPosition.zoom > defaultZoom) cameraPosition.zoom else defaultZoom
                            ))
                        }
                    }

                    is MapMarkersAction.MoveCameraPosition -> {
                        mapView.googleMap?.apply {
                            // moveCamera jumps straight to the position, unlike the animated move
                            // for coordinates.
                            moveCamera(CameraUpdateFactory.newCameraPosition(action.position))
                        }
                    }
                }
            }

            1 -> with(fragment) {
                when (val state = state as MapPickupPointCardState) {
                    is MapPickupPointCardState.Loading -> {
                        val handler = pickupCardStateHandler
                        val loading = state.isLoading
                        with(handler.binding) {
                            // The container and the content are toggled in opposite directions:
                            // loading shows the info container and hides the content, and not
                            // loading does the reverse. The loading text is set in both cases.
                            infoContainer.setVisibleOrGone(loading)
                            contentLayout.setVisibleOrGone(!loading)
                            Sydalio.setText(
                                statusText,
                                handler.stringProvider.getString(R.string.hotel_pickup_loading)
                            )
                        }
                    }

                    is MapPickupPointCardState.Error -> {
                        val handler = pickupCardStateHandler
                        // A new retry action is built for each Error state and is wrapped so that
                        // the debounced listener receives a no-argument function.
                        val retry = RetryAction(this)
                        with(handler.binding) {
                            detailText.setStringOrHide(state.title)
                            subtitleText.setStringOrHide(state.message)
                            with(actionButton) {
                                setStringOrHide(state.ctaTitle)
                                setDebouncedClickListener(
                                    delay = R.integer.delay_1000_millis,
                                    action = UnitCallbackAction(retry)
                                )
                            }
                        }
                    }

                    is MapPickupPointCardState.PointSelected -> {
                        searchButton.show()
                        // The my-location layer, the icon and the distance text all follow one
                        // condition: whether the details include a distance to the user's
                        // location.
                        mapView.googleMap?.isMyLocationEnabled = state.details.distanceToMyLocation != null
                        val handler = pickupCardStateHandler
                        val details = state.details
                        val markerSelectAction = MarkerSelectAction(this)
                        with(handler.binding) {
                            // The card fades in from fully transparent to opaque over 300 ms,
                            // accelerating. The fade restarts on every PointSelected.
                            val animation = AlphaAnimation(0f, 1f).apply {
                                duration = 300L
                                interpolator = AccelerateInterpolator()
                            }
                            rootCard.startAnimation(animation)
                            detailText.setStringOrHide(details.title)
                            subtitleText.setStringOrHide(details.subtitle)
                            iconImage.setVisibleOrGone(details.distanceToMyLocation != null)
                            titleText.setStringOrHide(details.distanceToMyLocation)
                            with(actionButton) {
                                setStringOrHide(details.ctaTitle)
                                setDebouncedClickListener(
                                    delay = R.integer.delay_1000_millis,
                                    action = MarkerModelCallbackAction(markerSelectAction, details)
                                )
                            }
                        }
                    }
                }
            }

            else -> with(fragment) {
                // Show creates the popup; any other tooltip state falls through to dismissal.
                if ((state as MapTooltipState) == MapTooltipState.Show) {
                    // A non-null popup means the tooltip is already shown, so a repeated Show does
                    // nothing.
                    if (tooltipPopup == null) {
                        val anchor: View = searchButton

                        // Wait for the anchor to be laid out before showing the tooltip
                        if (!ViewCompat.isLaidOut(anchor) || anchor.isLayoutRequested) {
                            val listener = TooltipLayoutListener(
                                fragment = this@with
                            )
                            // Only one listener is kept waiting on the anchor.
                            this@PickupMapObserver.pendingLayoutListener?.let { anchor.removeOnLayoutChangeListener(it) }
                            this@PickupMapObserver.pendingLayoutListener = listener
                            anchor.addOnLayoutChangeListener(listener)
                            // Returns without a popup. tooltipPopup stays null, so a later Show
                            // passes the check again.
                            return
                        }
                        val tooltip = tooltipBinding

                        Sydalio.setText(
                            tooltip.tooltipText,
                            stringProvider.getString(R.string.hotel_pickup_tooltip_message)
                        )
                        tooltip.tooltipDismissCta.setDebouncedClickListener(
                            delay = R.integer.delay_1000_millis,
                            action = MarkTooltipDismissedAction(fragment = this@with)
                        )

                        val root = TooltipRootProvider(tooltip)
                        val size = TooltipSizeProvider(fragment = this@with)
                        // The popup is stored so that the null check above and the dismissal below
                        // can find it.
                        tooltipPopup = AnchoredPopupHelper.showPopup(anchor, size, root)
                    }
                    return
                }
                tooltipPopup?.dismiss()
                // Clearing the field lets a later Show create a fresh popup; when no popup exists,
                // dismiss is skipped.
                tooltipPopup = null
            }
        }
    }
}

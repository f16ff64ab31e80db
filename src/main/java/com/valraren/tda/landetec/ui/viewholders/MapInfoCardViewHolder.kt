/*
 * Shows a MapView, a title text and an address text inside a ConstraintLayout item view, and
 * implements DetachAware. The MapView lifecycle is started once in init, so later binds reuse the
 * same map. onBind requests the GoogleMap through InfoCardMapReadyCallback, which receives this
 * holder, the model and the listener. The public googleMap and markerOptions fields are not
 * assigned anywhere in this class.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MarkerOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import app.lifecycle.DetachAware
import app.ui.binding3.MapCardBinding

/**
 * View holder for MapInfoCardViewModel.
 */
internal class MapInfoCardViewHolder(
    view: View
) : BaseViewHolder<MapInfoCardViewModel>(view), DetachAware {

    companion object {}

    val binding: MapCardBinding

    /**
     * Public mutable map state: nothing in this class writes these fields, so any value they hold
     * is set from outside.
     */
    var markerOptions: MarkerOptions? = null
    var googleMap: GoogleMap? = null

    init {
        // All three children are required; a missing one throws at construction, naming its
        // resource.
        val mapView = ViewBindings.findChildViewById<MapView>(view, R.id.map_view) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.map_view))
        val sectionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.section_title) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.section_title))
        val addressText = ViewBindings.findChildViewById<TextView>(view, R.id.viewholder_map_address_text) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewholder_map_address_text))
        binding = MapCardBinding(view as ConstraintLayout, mapView, sectionTitle, addressText)
        // A MapView needs its host's lifecycle calls forwarded to it. onCreate with a null bundle
        // restores no saved map state, and the onResume that follows lets the map draw.
        mapView.onCreate(null)
        mapView.onResume()
    }

    override fun onBind(model: MapInfoCardViewModel, listener: Listener) {
        refreshPosition()
        binding.addressText.setStringOrHide(model.sectionTitle)

        // A new ready callback is requested on every bind. Its map work can run after onBind
        // returns.
        binding.mapView.getMapAsync(InfoCardMapReadyCallback(this, model, listener))

        binding.phoneText.apply {
            // Passes true only when mapAddress is non-empty; an empty address passes false.
            setErrorVisibility(model.mapAddress.isEmpty().not())
            Sydalio.setText2(this, model.mapAddress)
        }
    }

    /**
     * The three views share one index, each with its own string template.
     */
    override fun bindPosition(index: Int) {
        binding.addressText.setContentDescriptionIndexed(
            index = index,
            container = R.string.comp_section_title
        )
        binding.mapView.setContentDescriptionIndexed(
            index = index,
            container = R.string.comp_map_view
        )
        binding.phoneText.setContentDescriptionIndexed(
            index = index,
            container = R.string.comp_map_view_address
        )
    }
}

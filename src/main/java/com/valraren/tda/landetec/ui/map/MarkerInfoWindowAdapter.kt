/*
 * Inflates one info-window layout from a MarkerInfoLayout at construction and reuses that single
 * view for every marker, rewriting its title and optional snippet on each request. Both adapter
 * callbacks bind the marker the same way. Because getInfoWindow never returns null, GoogleMap uses
 * this view as the whole window rather than as contents inside its default frame.
 */
package com.valraren.tda.landetec.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setStringOrHide
import map.marker.MarkerInfoLayout

/**
 * Adapter to bind a customized Info Window to a marker.
 */
@SuppressLint("InflateParams")
class MarkerInfoWindowAdapter(context: Context, config: MarkerInfoLayout) : GoogleMap.InfoWindowAdapter {
    /**
     * Inflated without a parent and shared by all markers, so each bind overwrites the texts shown
     * for the previous marker.
     */
    private val rootView: View
    private val titleView: TextView
    private val snippetView: TextView?

    init {
        rootView = LayoutInflater.from(context).inflate(config.layoutId, null)
        titleView = rootView.findViewById(config.titleViewId)
        // The snippet view is optional; when the config has no subtitle, marker snippets are
        // never shown.
        snippetView = config.subtitle?.let { rootView.findViewById(it) }

        titleView.setContentDescriptionRes(R.string.map_info_marker_title)
        snippetView?.setContentDescriptionRes(R.string.map_info_marker_subtitle)
    }

    private fun bindMarker(marker: Marker?): View {
        titleView.setStringOrHide(marker?.title)
        snippetView?.setStringOrHide(marker?.snippet)
        return rootView
    }

    override fun getInfoContents(marker: Marker): View? {
        return bindMarker(marker)
    }

    /**
     * Returning a non-null view here means getInfoContents is not consulted by GoogleMap.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return bindMarker(marker)
    }
}

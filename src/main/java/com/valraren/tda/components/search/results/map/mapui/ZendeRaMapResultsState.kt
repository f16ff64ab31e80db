/*
 * Saved map view state holding the camera position, built by the controller's getViewHandle.
 */
package com.valraren.tda.components.search.results.map.mapui

import com.google.android.gms.maps.model.CameraPosition
import com.valraren.tda.landetec.ui.map.MapWidgetBase

data class ZendeRaMapResultsState(
    val cameraPosition: CameraPosition,
) : MapWidgetBase()

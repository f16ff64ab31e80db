/*
 * Turns a drawable resource into a Google Maps marker icon; the result is null whenever the bitmap
 * cannot be decoded.
 */
package com.valraren.tda.components.search.results.map.mapui

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import convert.NumberUtils.decodeBitmap

object BitmapIcons {

    fun createMarkerIcon(resources: Resources, @DrawableRes drawable: Int): BitmapDescriptor? =
        decodeBitmap(drawable, resources)?.run { BitmapDescriptorFactory.fromBitmap(this) }
}

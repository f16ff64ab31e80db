/*
 * Holds one pickup map marker as a parcelable value: its coordinates, its title and one drawable
 * for each selection state.
 */
package com.valraren.tda.components.excursions.models.pickups.map

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * isSelected starts false and zIndex at -1f, and the optional texts default to null, so callers
 * may leave them out.
 */
@Parcelize
data class ExcursionPickupMapMarkerModel(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val title: String?,
    @DrawableRes val markerSelectedDrawable: Int,
    @DrawableRes val markerUnselectedDrawable: Int,
    val type: MapMarkerType,
    val isSelected: Boolean = false,
    val subtitle: String? = null,
    val zIndex: Float = -1f,
    val ctaTitle: String? = null,
    val distanceToMyLocation: String? = null
) : Parcelable

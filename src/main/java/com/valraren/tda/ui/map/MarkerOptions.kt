/*
 * Holds one map marker's id, title, position and drawable icons, plus a selected flag that changes
 * only by making copies.
 */
package com.valraren.tda.ui.map

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

data class MarkerOptions(
    val id: String,
    val title: String,
    val coordinates: LatLng,
    @DrawableRes
    val unselectedIcon: Int,
    @DrawableRes
    val selectedIcon: Int?,
    val isSelected: Boolean,
) {
    /**
     * Returns a new instance, leaving this one unchanged, since every field is a val.
     */
    fun copyWithSelected(isSelected: Boolean): MarkerOptions {
        return copy(isSelected = isSelected)
    }
}

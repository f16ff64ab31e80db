/*
 * Holds references to a shortlist row's thumbnail, share icon, favourite icon and container view.
 */
package com.valraren.tda.components.shortlist.adapter

import android.view.View
import android.widget.ImageView

class ShortlistItemViewHolder(
    val thumbnail: ImageView,
    val shareIcon: ImageView,
    val container: View,
    val favoriteIcon: ImageView,
)

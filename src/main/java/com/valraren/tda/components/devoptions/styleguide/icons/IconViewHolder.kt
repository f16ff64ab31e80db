/*
 * Finds the icon image and its name text inside an inflated icon tile and keeps them, with the
 * root, in an ImageTextBinding3 that IconAdapter fills in.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ImageTextBinding3
import com.valraren.tda.R

internal class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ImageTextBinding3

    init {
        // A missing id throws at construction with the resource name in the message; the root must
        // be a ConstraintLayout, or the cast below throws.
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.style_guide_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_icon)
            )
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.style_guide_icon_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_icon_name)
            )
        binding = ImageTextBinding3(view as ConstraintLayout, iconImage, titleText)
    }
}

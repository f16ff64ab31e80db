/*
 * Binds one colour row by hand. The constructor finds the circle image and the hex and name text
 * views inside the inflated row, then stores them with the root in a ColourBinding that
 * ColourAdapter reads while binding.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.ColourBinding
import com.valraren.tda.R

internal class ColourViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ColourBinding

    init {
        // Each lookup throws at construction if its id is absent, with the full resource name in
        // the message, so a layout without these views fails when the row is created rather than
        // during binding.
        val colourCircle = ViewBindings.findChildViewById<ImageView>(view, R.id.style_guide_colour_circle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_colour_circle)
            )
        val hexText = ViewBindings.findChildViewById<TextView>(view, R.id.style_guide_colour_hex_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_colour_hex_text)
            )
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.style_guide_colour_name_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.style_guide_colour_name_text)
            )
        // The root must be a ConstraintLayout; any other root type makes this cast throw.
        binding = ColourBinding(view as ConstraintLayout, colourCircle, hexText, nameText)
    }
}

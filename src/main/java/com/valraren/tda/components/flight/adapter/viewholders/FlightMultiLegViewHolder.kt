/*
 * Shows a multi-leg notice row, with an icon and a title. The init block looks up the child views
 * by hand into an ImageTextBinding, and it throws if a required view is missing. onBind sets the
 * title text and loads the icon. bindPosition writes indexed content descriptions.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightMultiLegUiModel
import app.ui.binding3.ImageTextBinding

class FlightMultiLegViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    val binding: ImageTextBinding

    init {
        // Looks up the required child views, failing on the first one that is missing
        val root = itemView
        // missingId is moved forward before each lookup, so the exception names the first ID that
        // could not be found.
        var missingId = R.id.multileg_info_icon
        var result: ImageTextBinding? = null
        val infoIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.multileg_info_icon)
        if (infoIcon != null) {
            missingId = R.id.multileg_title
            val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.multileg_title)
            if (titleView != null) {
                // Throws ClassCastException if the row's root view is not a ConstraintLayout.
                result = ImageTextBinding(root as ConstraintLayout, infoIcon, titleView)
            }
        }
        binding = result ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onBind(item: Any, listener: Listener) {
        (item as FlightMultiLegUiModel).run {
            refreshPosition()
            binding.run {
                Sydalio.setText(label, title)
                binding.image.loadImage(icon)
            }
        }
    }

    /**
     * Sets the descriptions directly from getIndexedString, with the index folded into the text.
     */
    override fun bindPosition(index: Int) {
        binding.run {
            image.contentDescription =
                getIndexedString(R.string.flight_multileg_icon, index)
            label.contentDescription =
                getIndexedString(R.string.flight_multileg_text, index)
        }
    }
}

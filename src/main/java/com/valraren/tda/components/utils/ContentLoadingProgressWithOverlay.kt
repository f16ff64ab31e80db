/*
 * Wraps a layout holding a progress bar and a colourable overlay in one custom view, inflating the
 * children into itself when constructed. The init block looks the children up one by one and fails
 * at once if any is missing. After that, callers show or hide the loading group and tint the
 * overlay.
 */
package com.valraren.tda.components.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import databinding.LayoutLoadingProgressWithOverlayBinding

/**
 * The two-argument constructor is the one the layout inflater calls, so the view can be declared
 * in XML.
 */
class ContentLoadingProgressWithOverlay(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: LayoutLoadingProgressWithOverlayBinding

    init {
        // With a non-null root and no attachToRoot flag, inflate attaches the children directly to
        // this ConstraintLayout.
        LayoutInflater.from(this.context).inflate(
            R.layout.layout_loading_progress_with_overlay,
            this
        )
        // Binds the inflated children, reporting the first required view that is missing
        var missingViewId = R.id.base_progress
        // missingViewId moves to the next ID after each successful lookup, so on failure it names
        // the first ID that was not found. For example, if the progress bar and group exist but
        // the overlay does not, the message names R.id.overlay.
        var boundViews: LayoutLoadingProgressWithOverlayBinding? = null
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(this, R.id.base_progress) != null) {
            missingViewId = R.id.layout_loading_group
            val group = ViewBindings.findChildViewById<Group>(this, R.id.layout_loading_group)
            if (group != null) {
                missingViewId = R.id.overlay
                val overlay = ViewBindings.findChildViewById<View>(this, R.id.overlay)
                if (overlay != null) {
                    boundViews = LayoutLoadingProgressWithOverlayBinding(this, group, overlay)
                }
            }
        }
        // Throwing here stops the view from being built with a partial binding, so later calls
        // never meet null children.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingViewId)
        )
    }

    /**
     * Visibility is switched on the group, so every view the group references changes together.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.layoutLoadingGroup.show()
        } else {
            binding.layoutLoadingGroup.hide()
        }
    }

    /**
     * colorRes is a resource ID, not a colour value, and is resolved against this view's context
     * before it is applied.
     */
    fun setOverlayBackgroundColour(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        binding.overlay.setBackgroundColor(color)
    }
}

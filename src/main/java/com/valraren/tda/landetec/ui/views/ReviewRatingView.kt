/*
 * Container view that inflates the review rating layout into itself and binds its progress bar,
 * label and percentage text when it is constructed. Construction fails if any of them is missing.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import app.ui.binding3.ProgressConstraintBinding

@StabilityInferred(parameters = 0)
class ReviewRatingView(context: Context) : ConstraintLayout(context) {

    val binding: ProgressConstraintBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.review_rating_container, this, false)
        addView(view)
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view message.
        val layout = view as ConstraintLayout
        // Tracks the ID being looked up, in the order progress bar, label, percentage, so the
        // exception names the first one absent.
        var missingId = R.id.progress_bar_review
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar_review)
        if (progressBar != null) {
            missingId = R.id.review_label
            val reviewLabel = ViewBindings.findChildViewById<TextView>(view, R.id.review_label)
            if (reviewLabel != null) {
                missingId = R.id.review_percentage
                val reviewPercentage = ViewBindings.findChildViewById<TextView>(view, R.id.review_percentage)
                if (reviewPercentage != null) {
                    // The same layout fills both the root slot and the container slot of the
                    // binding.
                    return@run ProgressConstraintBinding(layout, layout, progressBar, reviewLabel, reviewPercentage)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setReviewLabelWidth(width: Int) {
        // TextView.setWidth fixes the view at exactly this many pixels.
        binding.primaryText.width = width
    }
}

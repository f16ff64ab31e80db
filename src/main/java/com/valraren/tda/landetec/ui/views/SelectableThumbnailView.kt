/*
 * A thumbnail with a selection indicator that follows a SelectableState. The constructor inflates
 * the layout into this view and binds its two images, and setState updates them. The indicator is
 * shown in EDIT and SELECTED but marked selected only in SELECTED, while the thumbnail shrinks to
 * 80% when selected.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setErrorVisibility
import app.ui.binding3.ImagePairBinding2

class SelectableThumbnailView : ConstraintLayout {

    private val binding: ImagePairBinding2

    /**
     * Gets the image that will display the thumbnail
     */
    val thumbnailView: ImageView get() = binding.waitingLoadImage

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        // The two-argument inflate attaches the layout to this view, so the lookups below search
        // this view directly.
        LayoutInflater.from(context).inflate(R.layout.selectable_image_view_layout, this)
        val selectedCheckView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.selected_check_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.selected_check_view)
            )
        val thumbnailImage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.thumbnail_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.thumbnail_image)
            )
        binding = ImagePairBinding2(this, selectedCheckView, thumbnailImage)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectableThumbnailView)

        // The background comes from styled attribute index 0 and defaults to
        // selected_state_selector, which can react to the isSelected flag set in setState.
        binding.errorImage.setBackgroundResource(
            attributes.getResourceId(
                0,
                R.drawable.selected_state_selector
            )
        )

        // Recycled once the only attribute has been read, because the TypedArray must not be used
        // after recycle.
        attributes.recycle()
    }

    /**
     * Sets the selectable state of the view
     *
     * @param state the selectable state
     */
    fun setState(state: SelectableState) {
        // Animates the visibility change of the indicator that follows.
        TransitionManager.beginDelayedTransition(this)
        binding.errorImage.isSelected = state == SelectableState.SELECTED
        binding.errorImage.setErrorVisibility(state.isInEditState)
        // Example: SELECTED scales the thumbnail to 0.8 over 150 ms; EDIT or READONLY returns it
        // to 1.
        binding.waitingLoadImage.animate()
            .scaleX(if (state == SelectableState.SELECTED) 0.8f else 1f)
            .scaleY(if (state == SelectableState.SELECTED) 0.8f else 1f)
            .setDuration(150)
            .start()
    }
}

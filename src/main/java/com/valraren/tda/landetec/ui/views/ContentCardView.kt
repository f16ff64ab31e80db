/*
 * Hosts an inflated card layout and fills its title, description, image, action and close button
 * from one of two sources. One source is a ContentCardViewConfig with resource-based colors and
 * icons; the other is a ContentCardTemplateUiModel with string colors and an image to load. The
 * constructor inflates the layout into this view and builds the view binding by hand, so every
 * later method relies on the six child views having been found. Both bind methods call
 * alignTitleWithImage when the card has only an icon and a title. setAutomationKeys relabels the
 * same children with their position in a list.
 */
package com.valraren.tda.landetec.ui.views

import android.view.LayoutInflater
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.getLayoutInflater
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setImageResourceOrHide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setTextColorFromString
import com.valraren.tda.landetec.extensions.setTextColorRes
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.config.ContentCardViewConfig
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import databinding.ContentCardViewBinding

/**
 * Top-level wrapper for a content card view. Responsible for configuring the view.
 */
@StabilityInferred(parameters = 0)
class ContentCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Set once in init; its root is the inflated MaterialCardView, whose stroke color both bind
     * methods change.
     */
    private val binding: ContentCardViewBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root rather than this ConstraintLayout, which the cast to MaterialCardView below depends
        // on.
        val view = LayoutInflater.from(context).inflate(R.layout.content_card_layout, this, false)
        addView(view)
        // reports the first required child view that the inflated layout lacks
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Each required child is looked up by id, and a missing one makes construction fail at
        // once with its resource name rather than failing later at first use.
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
            ?: throw missingView(R.id.container)
        val contextualCardAction = ViewBindings.findChildViewById<TextView>(view, R.id.contextual_card_action)
            ?: throw missingView(R.id.contextual_card_action)
        val contextualCardClose = ViewBindings.findChildViewById<ImageView>(view, R.id.contextual_card_close)
            ?: throw missingView(R.id.contextual_card_close)
        val contextualCardDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.contextual_card_description)
                ?: throw missingView(R.id.contextual_card_description)
        val contextualCardImage = ViewBindings.findChildViewById<ImageView>(view, R.id.contextual_card_image)
            ?: throw missingView(R.id.contextual_card_image)
        val contextualCardTitle = ViewBindings.findChildViewById<TextView>(view, R.id.contextual_card_title)
            ?: throw missingView(R.id.contextual_card_title)
        binding = ContentCardViewBinding(
            view as MaterialCardView,
            container,
            contextualCardAction,
            contextualCardClose,
            contextualCardDescription,
            contextualCardImage,
            contextualCardTitle
        )
        // Default content descriptions without a position; setAutomationKeys later passes the same
        // resources together with a list index.
        setContentDescriptionRes(binding.contextualCardTitle, R.string.content_card_view_title_text)
        setContentDescriptionRes(binding.contextualCardDescription, R.string.content_card_view_description_text)
        setContentDescriptionRes(binding.contextualCardAction, R.string.content_card_view_action)
        setContentDescriptionRes(binding.contextualCardImage, R.string.content_card_view_image)
    }

    /**
     * Clones the container's current constraints first so the rest of the layout is kept, then
     * moves only the title. Its top and bottom are tied to the image's top and bottom, which
     * centers it vertically on the image, while the image is pinned to the parent's bottom.
     * Nothing here restores the previous constraints, so the change stays on this view.
     */
    fun alignTitleWithImage() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.clear(R.id.contextual_card_title, ConstraintSet.TOP)
        constraintSet.clear(R.id.contextual_card_title, ConstraintSet.BOTTOM)
        constraintSet.connect(
            R.id.contextual_card_image,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            R.id.contextual_card_title,
            ConstraintSet.TOP,
            R.id.contextual_card_image,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            R.id.contextual_card_title,
            ConstraintSet.BOTTOM,
            R.id.contextual_card_image,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.container)
    }

    /**
     * strokeColor, backgroundColor, titleColor and descriptionColor are all read as color resource
     * ids through ContextCompat. For example, an icon plus a title with a blank description and
     * blank action triggers the title alignment, while any description text keeps the default
     * layout.
     */
    fun bindConfig(contentCardViewConfig: ContentCardViewConfig) {
        if (contentCardViewConfig.icon != null &&
            contentCardViewConfig.titleText.isNullOrBlank().not() &&
            contentCardViewConfig.descriptionText.isNullOrBlank() &&
            contentCardViewConfig.actionText.isNullOrBlank()
        ) {
            alignTitleWithImage()
        }
        binding.root.strokeColor =
            ContextCompat.getColor(
                context,
                contentCardViewConfig.strokeColor
            )

        binding.container.setBackgroundColor(
            ContextCompat.getColor(
                context,
                contentCardViewConfig.backgroundColor
            )
        )
        setStringOrHide(binding.contextualCardTitle, contentCardViewConfig.titleText)
        binding.contextualCardTitle.setTextColorRes(contentCardViewConfig.titleColor)
        setStringOrHide(binding.contextualCardDescription, contentCardViewConfig.descriptionText)
        binding.contextualCardDescription.setTextColorRes(contentCardViewConfig.descriptionColor)
        binding.contextualCardImage.setImageResourceOrHide(contentCardViewConfig.icon)

        // -1 means no tint; any other value is taken as a color resource and applied to the image
        // as a color filter.
        if (contentCardViewConfig.iconTint != -1) {
            binding.contextualCardImage.setColorFilter(
                ContextCompat.getColor(
                    binding.contextualCardImage.context,
                    contentCardViewConfig.iconTint
                )
            )
        }
        binding.contextualCardClose.setImageResourceOrHide(contentCardViewConfig.closeIcon)
        setStringOrHide(binding.contextualCardAction, contentCardViewConfig.actionText)
        // Click handlers are attached only when the config supplies them, each debounced by the
        // delay in R.integer.delay_1000_millis.
        contentCardViewConfig.actionClickAction?.let {
            binding.contextualCardAction.setDebouncedClickListener(R.integer.delay_1000_millis) {
                it.invoke()
            }
        }
        contentCardViewConfig.closeClickAction?.let {
            binding.contextualCardClose.setDebouncedClickListener(R.integer.delay_1000_millis) {
                it.invoke()
            }
        }
        show()
    }

    /**
     * Unlike bindConfig, colors arrive as strings and the close button is always hidden. Here a
     * title of only spaces still counts as present for the alignment check, since it uses
     * isNullOrEmpty.
     */
    fun bindModel(
        model: ContentCardTemplateUiModel,
        optOutAction: (String?) -> Unit
    ) {
        // set the default stroke color
        binding.root.strokeColor = ContextCompat.getColor(
            context,
            R.color.brand_background_color
        )
        // align the title with the image when the card shows only an icon and a title
        if (model.icon.isNullOrEmpty().not() &&
            model.titleText.isNullOrEmpty().not() &&
            model.descriptionText.isNullOrEmpty() &&
            model.actionTextPair == null
        ) {
            alignTitleWithImage()
        }
        // A null backgroundColor leaves the container's existing background; Color.parseColor
        // throws IllegalArgumentException for a string it cannot read.
        model.backgroundColor?.let { backgroundColor ->
            binding.container.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        setStringOrHide(binding.contextualCardTitle, model.titleText)
        // Title and description share model.textColor.
        binding.contextualCardTitle.setTextColorFromString(model.textColor)
        setStringOrHide(binding.contextualCardDescription, model.descriptionText)
        binding.contextualCardDescription.setTextColorFromString(model.textColor)
        binding.contextualCardImage.loadImage(model.icon)
        binding.contextualCardClose.hide()
        // Visibility follows the action label: a null pair or a blank first value hides the
        // action. Otherwise the label is set, and a click passes the pair's second value, which
        // may be null, to optOutAction.
        binding.contextualCardAction.setVisibleOrGone(model.actionTextPair?.first.isNullOrBlank().not())
        model.actionTextPair?.let { actionTextPair ->
            setStringOrHide(binding.contextualCardAction, actionTextPair.first)
            binding.contextualCardAction.setDebouncedClickListener(R.integer.delay_1000_millis) {
                // one every 1 second
                optOutAction(actionTextPair.second)
            }
        }
    }

    /**
     * Gives each child a content description from its usual string resource together with
     * position. For example, the card at position 3 has every label built with 3, so cards in a
     * list can be told apart.
     */
    fun setAutomationKeys(position: Int) {
        setContentDescriptionIndexed(
            binding.root,
            R.string.content_card_view_root,
            position
        )
        setContentDescriptionIndexed(
            binding.contextualCardTitle,
            R.string.content_card_view_title_text,
            position
        )
        setContentDescriptionIndexed(
            binding.contextualCardDescription,
            R.string.content_card_view_description_text,
            position
        )
        setContentDescriptionIndexed(
            binding.contextualCardAction,
            R.string.content_card_view_action,
            position
        )
        setContentDescriptionIndexed(
            binding.contextualCardImage,
            R.string.content_card_view_image,
            position
        )
    }
}

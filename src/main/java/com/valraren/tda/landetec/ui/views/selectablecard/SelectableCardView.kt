/*
 * Provides a bordered Material card that shows caller content above a bottom label and marks
 * whether it is selected. Its init inflates a fixed layout, styles the border and looks up the
 * bottom text, divider, content container and outline. The layout constructor then inflates extra
 * content into that container. `bind` either applies the whole model or, when payloads are
 * present, applies only the keys in the first payload's `Bundle`. Selection changes the outline
 * drawable, the label colours and the divider colour together, and a debounced click reports the
 * model to the listener.
 */
package com.valraren.tda.landetec.ui.views.selectablecard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.selectablecard.SelectableCardUiModel

class SelectableCardView : MaterialCardView {

    /**
     * Delegates with null attributes and `DEFAULT_FLAG` as the style attribute.
     */
    constructor(context: Context) : this(context, null, DEFAULT_FLAG)

    // The given attributes and style are not passed on to the card.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, null, 0)

    /**
     * The delegated constructor runs init first, so `cardContent` is already set when the caller's
     * layout is inflated into it.
     */
    constructor(context: Context, @LayoutRes layout: Int) : this(context) {
        LayoutInflater.from(context).inflate(layout, cardContent, true)
    }

    /**
     * These views are assigned in init from the inflated layout and are not null afterwards.
     */
    private val bottomText: TextView
    private val divider: View
    private val cardContent: LinearLayout

    private val outline: View

    init {
        // Children are attached to the card at this point, so the `findViewById` calls below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.selectable_card_view, this, true)
        strokeColor = ContextCompat.getColor(context, R.color.tui_grey_25)
        radius = resources.getDimension(R.dimen.dimen_4)
        strokeWidth = resources.getDimension(R.dimen.dimen_1).toInt()
        bottomText = findViewById(R.id.bottom_text)
        divider = findViewById(R.id.divider)
        cardContent = findViewById(R.id.card_content)
        outline = findViewById(R.id.outline)
    }

    private fun setDividerBackground(isSelected: Boolean) {
        divider.setBackgroundColor(
            if (isSelected) {
                ContextCompat.getColor(context, R.color.brand_primary)
            } else {
                ContextCompat.getColor(context, R.color.tui_grey_25)
            }
        )
    }

    private fun setSelectedState(isSelected: Boolean) {
        // Selected means the selected outline with white text on `brand_primary`, and unselected
        // means black text on a light grey background.
        outline.setBackgroundResource(
            if (isSelected) {
                R.drawable.selectable_card_view_shape_selected
            } else {
                R.drawable.selectable_card_view_shape_unselected
            }
        )
        bottomText.setTextColor(
            if (isSelected) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.black)
            }
        )
        bottomText.setBackgroundColor(
            if (isSelected) {
                ContextCompat.getColor(context, R.color.brand_primary)
            } else {
                ContextCompat.getColor(context, R.color.light_grey_background)
            }
        )
    }

    fun bind(model: SelectableCardUiModel, listener: BaseViewHolder.Listener?, payloads: List<Any>) {
        // An empty payload list means a full bind that applies every part of the model.
        if (payloads.isNullOrEmpty()) {
            setSelectedState(model.selected)
            setBottomText(model.bottomText ?: "")
            setDividerBackground(model.selected)
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                // The model is captured at bind time, so a selected card that is not simple
                // ignores clicks until it is bound again.
                if (!model.selected || model.isSimple) {
                    listener?.onModelSecondary(model)
                }
            }
        } else {
            // Only the first payload is read, and it is cast to a `Bundle`.
            val bundle = payloads[0] as Bundle
            // Keys are handled in the bundle's own order, and unknown keys are ignored.
            for (key in bundle.keySet()) {
                when (key) {
                    "CHANGE_BOTTOM_TEXT" -> {
                        // A missing string becomes empty text.
                        setBottomText(bundle.getString("CHANGE_BOTTOM_TEXT") ?: "")
                    }
                    "CHANGE_SELECTED" -> {
                        // For a partial update, an unselected or simple card gets a new listener. A
                        // selected card that is not simple loses its listener, as in a full bind.
                        val isSelected = bundle.getBoolean("CHANGE_SELECTED")
                        setSelectedState(isSelected)
                        setDividerBackground(isSelected)
                        if (!isSelected || model.isSimple) {
                            // This listener does not check `model.selected`, because the payload's
                            // value replaces the stale selection in the model.
                            setDebouncedClickListener(R.integer.delay_1000_millis) {
                                listener?.onModelSecondary(model)
                            }
                        } else {
                            setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    private fun setBottomText(description: String) {
        bottomText.setStringOrHide(description)
    }

    fun setBottomTextRes(@StringRes res: Int, index: Int) {
        // Passes the string resource and index to `setContentDescriptionIndexed` on the bottom
        // label, while its visible text comes only from `bind`.
        bottomText.setContentDescriptionIndexed(res, index)
    }

    fun setAutomationKeys(index: Int) {
        // Uses `selectable_card_view_label` as the resource for the indexed label.
        setBottomTextRes(R.string.selectable_card_view_label, index)
    }

    companion object {
        /**
         * Passed as `defStyleAttr`, which the three-argument constructor does not forward to the
         * card.
         */
        const val DEFAULT_FLAG = 0
    }
}

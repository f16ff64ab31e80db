/*
 * Renders one node of the destination tree, indented by its level. Each node can show a tri-state
 * tick icon, an expand arrow and a top divider. onBind derives all visual state from the model:
 * padding, the icon drawable, whether the row and arrow take clicks, the arrow's rotation, and the
 * name's colour and weight. Selection and expansion go back to the owner as adapter positions
 * through onItemClick and onExpandClick. bindPosition labels the row, the name and the expand
 * arrow.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.graphics.Rect
import android.graphics.Typeface
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionState
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.dipToPixels
import app.ui.binding3.ImageCardBinding3

/**
 * ViewHolder for a destination node in the tree, indented by its level,
 * with an optional selection checkbox and expand button.
 */
class TreeNodeItemViewHolder(
    view: View,
    val onItemClick: (Int) -> Unit,
    val onExpandClick: (Int) -> Unit,
) : BaseViewHolder<ZendeRaDestinationTreeNodeItemUiModel>(view) {

    /**
     * Views are checked in the order divider, expanded_image_view, is_selected_checkbox, name.
     * missingId is updated before each lookup, so the error names the first absent view. The root
     * is passed both as the binding root and as itemContainer.
     */
    val binding: ImageCardBinding3 = run {
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.expanded_image_view
            val expandedImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.expanded_image_view)
            if (expandedImageView != null) {
                missingId = R.id.is_selected_checkbox
                val isSelectedCheckbox = ViewBindings.findChildViewById<ImageView>(view, R.id.is_selected_checkbox)
                if (isSelectedCheckbox != null) {
                    val itemContainer = view as ConstraintLayout
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                    if (name != null) {
                        return@run ImageCardBinding3(
                            itemContainer,
                            divider,
                            expandedImageView,
                            isSelectedCheckbox,
                            itemContainer,
                            name
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Resolved once per holder, on first access, from the context supplied by ContextHolder. It is
     * then reused for every later bind of this holder.
     */
    val indentPx: Int by lazy {
        ContextHolder.getContextProvider()
            .getContext()
            .resources
            .getDimension(R.dimen.dimen_16)
            .toInt()
    }

    /**
     * This is the margin added to each side of the expand arrow's hit rectangle.
     */
    val expandIconPx: Int by lazy {
        ContextHolder.getContextProvider()
            .getContext()
            .resources
            .getDimension(R.dimen.dimen_16)
            .toInt()
    }

    override fun onBind(model: ZendeRaDestinationTreeNodeItemUiModel, listener: Listener) {
        refreshPosition()

        // Left padding grows linearly with the node's depth, and the other three sides keep their
        // current values. For example, an indentPx of 48 at level 2 gives 96 px, and a root node
        // at level 0 gets 0.
        itemView.setPadding(
            (indentPx
                    * model.levelInTreeNodeStructure),
            itemView.paddingTop,
            itemView.paddingRight,
            itemView.paddingBottom
        )

        // Enlarge the touch area of the expand button once its parent is laid out
        binding.expandedImageView.apply {
            val v = this
            val parentView = v.parent as View
            // Posting defers the measurement until the parent has been laid out, so getHitRect
            // reads real bounds. For example, a hit rect of (100,10,124,34) with an expandIconPx
            // of 48 becomes (52,-38,172,82). A view holds only one TouchDelegate, so each bind
            // replaces whatever delegate the parent had.
            parentView.post {
                val rect = Rect()
                v.getHitRect(rect)
                rect.left -= expandIconPx
                rect.top -= expandIconPx
                rect.right += expandIconPx
                rect.bottom += expandIconPx
                parentView.touchDelegate = TouchDelegate(rect, v)
            }
        }

        // SELECTED picks its tick according to availability. PARTIALLY_SELECTED uses the partial
        // tick whether or not the node is available. Any other state uses the unselected tick,
        // again varied by availability.
        if (model.isSelectedCheckboxVisible) {
            binding.isSelectedCheckbox.show()
            when (model.selectedState) {
                ZendeRaDestinationSelectionState.SELECTED ->
                    if (model.isAvailable) binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_selected)
                    else binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_disabled_selected)
                ZendeRaDestinationSelectionState.PARTIALLY_SELECTED ->
                    binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_partial_selected)
                else ->
                    if (model.isAvailable) binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_unselected_available)
                    else binding.isSelectedCheckbox.setImageResource(R.drawable.ic_tick_unselected_notavailable)
            }
        } else {
            binding.isSelectedCheckbox.hide()
        }

        binding.itemContainer.apply {
            // isClickable takes precedence over isExpandable. When both are true, a tap on the row
            // selects while a tap on the arrow expands. When neither is true, the row is marked as
            // not clickable.
            if (model.isClickable) {
                isClickable = true
                setDebouncedClickListener(
                    R.integer.delay_1000_millis
                ) {
                    onItemClick(absoluteAdapterPosition)
                }
            } else if (model.isExpandable) {
                isClickable = true
                setDebouncedClickListener(
                    R.integer.delay_1000_millis
                ) {
                    onExpandClick(absoluteAdapterPosition)
                }
            } else {
                isClickable = false
            }
        }

        binding.expandedImageView.apply {
            if (model.isExpandable) {
                show()
                // A rotation of 180 degrees flips the arrow for an expanded node, and 0 degrees
                // restores it. The value is set on every bind, so a recycled holder never keeps
                // the previous node's arrow direction.
                rotation = if (model.isExpanded) 180f else 0f
                setDebouncedClickListener(
                    R.integer.delay_1000_millis
                ) {
                    onExpandClick(absoluteAdapterPosition)
                }
            } else {
                hide()
            }
        }

        // The divider's visibility follows model.showTopDivider, applied through
        // setErrorVisibility.
        binding.divider.setErrorVisibility(model.showTopDivider)

        binding.name.apply {
            Sydalio.setText2(this, model.name)

            // Unavailable nodes get grey text and available ones black. The colour is set on each
            // bind so a recycled holder does not keep the previous node's colour.
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    if (model.isAvailable) R.color.black else R.color.tui_grey_50
                )
            )

            // Only top-level nodes (level 0) are bold. The font is applied on every bind, so a
            // recycled holder that showed a root node drops back to normal weight.
            val typefaceStyle = if (model.levelInTreeNodeStructure == 0) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
            setTypeface(ResourcesCompat.getFont(itemView.context, R.font.tui_font), typefaceStyle)
        }
    }

    /**
     * Three separate labels let each part of the row be addressed by position: the whole row, the
     * name, and the expand arrow.
     */
    override fun bindPosition(position: Int) {
        itemView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_item_view,
            position
        )

        binding.name.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_item_name,
            position
        )

        binding.expandedImageView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_item_expand,
            position
        )
    }
}

package com.valraren.tda.components.search.filters.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valraren.tda.R

/**
 * A row of labelled items of which the subclass decides which are checked. Each item is a
 * search_results_filters_section_divider_label view (separator and label) held in
 * [toggleSwitchesContainer]; a tap on an item goes to [onItemClick].
 */
abstract class ToggleSwitchBase(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Told of every change of the checked item.
     */
    interface ToggleSwitchChangeListener {
        fun onToggleChanged(position: Int, value: Boolean)
    }

    /** Holds one child per label, in label order. */
    val toggleSwitchesContainer: LinearLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
    }

    /** Background of an item that is not checked. */
    @ColorRes
    var normalBackground: Int = R.color.white

    /** Background of the checked item. */
    @ColorRes
    var selectedBackground: Int = R.color.brand_primary

    var listener: ToggleSwitchChangeListener? = null

    init {
        orientation = VERTICAL
        addView(
            toggleSwitchesContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    fun setOnToggleSwitchChangeListener(listener: ToggleSwitchChangeListener?) {
        this.listener = listener
    }

    /**
     * Replaces the items with one per label, then resets the selection.
     */
    fun setToggleLabels(labels: List<String>) {
        toggleSwitchesContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        labels.forEachIndexed { position, label ->
            val item = inflater.inflate(
                R.layout.search_results_filters_section_divider_label,
                toggleSwitchesContainer,
                false
            )
            item.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            FlyingWhereViewHolder(item).textView.text = label
            item.setOnClickListener { onItemClick(position) }
            toggleSwitchesContainer.addView(item)
        }
        // With no labels there is no item to select.
        if (labels.isNotEmpty()) {
            onReset()
        }
    }

    /**
     * Shows the item at position as not checked.
     */
    fun clearItem(position: Int) {
        val item = toggleSwitchesContainer.getChildAt(position) ?: return
        val viewHolder = FlyingWhereViewHolder(item)
        viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, normalBackground))
        viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.dark_font))
        viewHolder.textView.isSelected = false
    }

    /**
     * Shows the item of viewHolder as checked.
     */
    internal fun bindItem(
        viewHolder: FlyingWhereViewHolder,
        @ColorRes normalBackground: Int,
        @ColorRes selectedBackground: Int
    ) {
        viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, selectedBackground))
        // The checked label is drawn in the unchecked background colour, so it reads on the fill.
        viewHolder.textView.setTextColor(ContextCompat.getColor(context, normalBackground))
        viewHolder.textView.isSelected = true
    }

    /**
     * Clears every item; subclasses then pick their default.
     */
    open fun onReset() {
        for (i in 0 until toggleSwitchesContainer.childCount) {
            clearItem(i)
        }
    }

    abstract fun onItemClick(position: Int)
}

/*
 * Popup menu for choosing a sort option. A click highlights the matching row, reports the chosen
 * option id to onSelectionChanged and closes the popup. Rows are matched by comparing the clicked
 * view's tag with each option's id, and the highlight relies on contentView's children being in
 * the same order as sortingOptions.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valraren.tda.R
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel

@StabilityInferred(parameters = 0)
class SortingOptionsPopup(
    context: Context,
) : PopupWindow(context), View.OnClickListener {

    /**
     * Lazy, so the inflater is created on first use in init.
     */
    private val inflater: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }

    init {
        this.contentView = inflater.value.inflate(
            R.layout.tui_popup_menu_container,
            null,
            false
        )
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_white_rectangle))
        // With a background set, these let outside touches dismiss the popup and let it take focus
        // and key events.
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.elevation = context.resources.getDimension(R.dimen.elevation_8)
    }

    var sortingOptions: List<SortingOptionUiModel> = emptyList()
    var onSelectionChanged: ((id: String) -> Unit)? = null

    override fun onClick(v: View?) {
        // Gives -1 when no option matches, and then every row is cleared; for example, with ids
        // [a, b, c] and tag b, index 1 is highlighted.
        val currentOptionIndex = sortingOptions.indexOfFirst { it.id == v?.tag }
        (contentView as LinearLayout).children.forEachIndexed { index, view ->
            if (index == currentOptionIndex) {
                view.setBackgroundResource(R.color.tui_blue_25)
            } else {
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // When a callback is set, first throws NoSuchElementException if no option id equals the
        // tag, so dismiss is then not reached.
        onSelectionChanged?.let { function ->
            function(sortingOptions.first { it.id == v?.tag }.id)
        }
        dismiss()
    }

    companion object
}

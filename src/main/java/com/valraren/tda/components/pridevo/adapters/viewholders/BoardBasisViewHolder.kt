/*
 * Binds a board-basis list item: a title, plus one chip for each board option, inside a flexbox.
 * The init block looks up the two child views once and builds the binding. onBind casts the item,
 * refreshes the position, sets the title and rebuilds the chips. bindPosition gives the title and
 * the flexbox content descriptions indexed by position.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.createChipView
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.BoardBasisUiModel
import app.ui.binding3.FlexboxBinding

class BoardBasisViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: FlexboxBinding

    /**
     * Both child views are required. A missing one throws NullPointerException with its resource
     * name, so a layout mismatch fails when the holder is created, not at bind time.
     */
    init {
        val rootLayout = view as ConstraintLayout
        val boardBasisTitle = ViewBindings.findChildViewById<TextView>(view, R.id.board_basis_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.board_basis_title)
            )
        val boardBasisTitleFlexBox =
            ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.board_basis_title_flex_box)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.board_basis_title_flex_box)
                )
        binding = FlexboxBinding(rootLayout, boardBasisTitle, boardBasisTitleFlexBox)
    }

    override fun onBind(item: Any, listener: Listener) {
        // The adapter must pass a BoardBasisUiModel; any other item makes this cast throw
        // ClassCastException.
        val model = item as BoardBasisUiModel
        this.refreshPosition()
        with(binding) {
            Sydalio.setText2(label, model.title)
            // A recycled holder still has its old chips, so they are cleared before the new ones
            // are added.
            tagsContainer.removeAllViews()
            model.boardOptions.forEachIndexed { index, data ->
                with(tagsContainer) {
                    addView(itemView.createChipView().apply {
                        Sydalio.setText2(this, data)
                        // Chips are tagged by zero-based index, so options [A, B] get
                        // board_basis_0 and board_basis_1.
                        contentDescription = "board_basis_$index"
                    })
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            label.setContentDescriptionIndexed(
                R.string.holiday_details_board_basis_header,
                position
            )
            tagsContainer.setContentDescriptionIndexed(
                R.string.holiday_details_board_basis_container,
                position
            )
        }
    }
}

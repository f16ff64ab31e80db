/*
 * Extends SectionCardAdapter so that one view type yields a BoardViewHolder wrapping a
 * SelectableCardView built from the stored context and the holiday board layout. Every other view
 * type is created by the parent adapter.
 */
package app.velteren

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import cydelor.SectionCardAdapter
import branerix.board.viewholders.BoardViewHolder

class VelteRenAdapter(private val context: Context, listener: BaseViewHolder.Listener) :
    SectionCardAdapter(listener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<BaseJalbeLiaSectionCardUiModel> {
        // View type 5 is the board card
        return if (viewType == 5) {
            BoardViewHolder(
                SelectableCardView(
                    context,
                    R.layout.holiday_board_viewholder,
                ),
            )
        } else {
            // Any other view type, including ones this class does not handle itself, goes to
            // SectionCardAdapter's own creation logic.
            super.onCreateViewHolder(parent, viewType)
        }
    }
}

/*
 * Adds item offsets in a RecyclerView so that SelectableCardView items get equal top and side
 * spacing. Other item views keep the base class's offsets.
 */
package app.ui.decoration2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.utils.RecyclerViewUtils
import com.valraren.tda.landetec.ui.views.selectablecard.SelectableCardView

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * RecyclerViewUtils.dipToPixels converts the 16 dp value once, when the decoration is built.
     */
    private val spacing = RecyclerViewUtils.dipToPixels(SPACING_DP, context.resources)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The decoration acts only on items whose root view is a SelectableCardView.
        parent.getChildViewHolder(view)?.run {
            if (itemView is SelectableCardView) {
                outRect.top = spacing
                outRect.left = spacing
                outRect.right = spacing
                // With no bottom offset, two stacked cards are separated only by the lower card's
                // top spacing.
                outRect.bottom = 0
            }
        }
    }

    companion object {
        private const val SPACING_DP = 16
    }
}

package app.ui.decoration2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.utils.RecyclerViewUtils
import account.viewholders.SelectableCardViewHolder

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converted once at construction from 16dp to pixels for this context's resources.
     */
    private val spacing = RecyclerViewUtils.dipToPixels(SPACING_DP, context.resources)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildViewHolder(view)?.run {
            // Only selectable cards get spacing. A zero bottom means stacked cards are separated
            // by one top gap, not two.
            if (this is SelectableCardViewHolder) {
                outRect.top = spacing
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = 0
            }
        }
    }

    companion object {
        private const val SPACING_DP = 16
    }
}

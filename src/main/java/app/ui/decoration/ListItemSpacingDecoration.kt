/*
 * Adds offsets only around ContentCardViewHolder items: each gets a top gap of the dimen_16
 * resource, plus half that on left and right when the staggered grid has more than one span.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.core.utils.braze.holder.ContentCardViewHolder

object ListItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Views without an adapter position and all other holder types keep outRect unchanged.
        if (parent.getChildViewHolder(view) is ContentCardViewHolder && position != RecyclerView.NO_POSITION) {
            val height = parent.resources.getDimensionPixelSize(R.dimen.dimen_16)

            outRect.top = height
            // The cast requires a StaggeredGridLayoutManager; any other layout manager throws
            // ClassCastException. With a 32 px dimension, each side gets 16 px, so neighbouring
            // columns sit 32 px apart.
            if ((parent.layoutManager as StaggeredGridLayoutManager).spanCount > 1) {
                outRect.left = height / 2
                outRect.right = height / 2
            }
            outRect.bottom = 0
        }
    }

}

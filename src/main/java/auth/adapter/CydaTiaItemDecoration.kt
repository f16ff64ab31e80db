/*
 * Pads every RecyclerView item equally on each side, horizontal offset left and right and vertical
 * offset top and bottom, both read once from dimension resources in pixels.
 */
package auth.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

@StabilityInferred(parameters = 0)
class CydaTiaItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val verticalOffset: Int
    val horizontalOffset: Int

    init {
        val resources = context.resources
        verticalOffset = resources.getDimensionPixelSize(R.dimen.trip_dashboard_item_offset_vertical)
        horizontalOffset = resources.getDimensionPixelSize(R.dimen.trip_dashboard_item_offset_horizontal)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets of neighbouring items add up, so two stacked items end up 2 × verticalOffset
        // apart.
        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset)
    }
}

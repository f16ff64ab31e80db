/*
 * Sets each field row's offsets from the itemPadding on its model in a FieldsAdapter, converting
 * dp to pixels. When the list is wider than maxWidth, it adds equal extra left and right space so
 * the content sits centred inside that width.
 */
package fields.form

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.utils.RecyclerViewUtils
import convert.NumberUtils

/**
 * maxWidth is compared with measuredWidth, so it is in pixels. When it is null, no centring space
 * is added.
 */
class FieldItemDecoration(
    private val maxWidth: Int? = null,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemCount = NumberUtils.orZero(parent.adapter?.itemCount)
        // Views being removed can report NO_POSITION. Returning here keeps the superclass offsets.
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return
        }

        var horizontalExtraSpacing = 0

        if (maxWidth != null && parent.measuredWidth > maxWidth) {
            // Example: measuredWidth 1200 and maxWidth 800 give 200 extra pixels on each side.
            horizontalExtraSpacing = (parent.measuredWidth - maxWidth) / 2
        }

        // If the adapter is not a FieldsAdapter, uiModel is null and the padding falls back to
        // ZERO. The centring space still applies.
        val uiModel = (parent.adapter as? FieldsAdapter)?.currentList?.get(position)

        val padding = uiModel?.itemPadding ?: TitleViewModel.Padding.ZERO
        val resources = parent.context.resources

        outRect.run {
            top = RecyclerViewUtils.dipToPixels(padding.top, resources)
            left = RecyclerViewUtils.dipToPixels(padding.start, resources) + horizontalExtraSpacing
            right = RecyclerViewUtils.dipToPixels(padding.end, resources) + horizontalExtraSpacing
            bottom = RecyclerViewUtils.dipToPixels(padding.bottom, resources)
        }
    }
}

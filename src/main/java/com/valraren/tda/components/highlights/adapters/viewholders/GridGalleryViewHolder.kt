/*
 * Sets up a gallery holder's nested list as a three-column grid that snaps items to its start
 * edge, with even gaps between cells. The init block builds the layout manager, snap helper and
 * spacing decoration, then hands them to setupRecyclerView. The span lookup is set inside the
 * configuration step on the same layout manager instance that the factory returns. The list's side
 * padding is reduced to cancel the half gap that the decoration adds at the outer columns.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setupRecyclerView

@StabilityInferred(parameters = 0)
class GridGalleryViewHolder constructor(
    view: View,
    galleryVariant: Int,
    galleryType: GalleryViewHolder.GalleryType
) : GalleryViewHolder(view, galleryVariant, galleryType) {

    init {
        val snapHelper = GravitySnapHelper(Gravity.START)
        val layoutManager = GridLayoutManager(view.context, 3)
        // One spacing value feeds both the decoration and the padding correction below, so the two
        // stay in step.
        val padding = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_12)
        val itemDecoration = GridSpacingDecoration(padding)
        binding.nestedRecyclerView.setupRecyclerView(
            layoutManagerFactory = { layoutManager },
            adapterFactory = { this.adapter },
            configuration = { recyclerView, _ ->
                with(recyclerView) {
                    isNestedScrollingEnabled = false
                    addItemDecoration(itemDecoration)
                    snapHelper.attachToRecyclerView(this)
                    // Each item takes one of the three spans.
                    layoutManager.spanSizeLookup = FullSpanSizeLookup()
                    // Offsets the half spacing the decoration adds at the outer edges.
                    setPadding(
                        paddingLeft - padding / 2,
                        paddingTop,
                        paddingRight - padding / 2,
                        paddingBottom
                    )
                }
            })
    }

    class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Half the spacing goes on the left, right and bottom of every cell and none on top,
            // so neighbours add up to a full gap: a spacing of 12px gives 6+6 between columns and
            // 6 below each row.
            outRect.set(spacing / 2, 0, spacing / 2, spacing / 2)
        }
    }
}

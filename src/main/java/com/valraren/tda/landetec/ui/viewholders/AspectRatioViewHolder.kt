/*
 * A card image holder that sets its layout's aspect ratio from the device type and orientation
 * whenever it is attached to a RecyclerView.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.landetec.ui.containers.AspectRatioRelativeLayout

/**
 * Keeps a square aspect ratio, halved on tablets in landscape orientation.
 */
class AspectRatioViewHolder(view: View) : InfoCardImageViewHolder(view) {

    /**
     * The ratio is set only when the item view is an AspectRatioRelativeLayout, after super stores
     * the RecyclerView. A tablet in landscape gives 0.5, and any other case gives 1.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (itemView as? AspectRatioRelativeLayout)?.aspectRatio = 1f
        (itemView as? AspectRatioRelativeLayout)?.aspectRatio =
            if (itemView.context.isTabletDevice() &&
                itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                .5f
            } else {
                1f
            }
    }
}

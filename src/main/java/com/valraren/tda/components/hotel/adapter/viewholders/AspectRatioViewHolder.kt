/*
 * When the holder is attached to a RecyclerView, and after the base class handles the attach, sets
 * the aspect ratio of an info-card item whose root is an AspectRatioRelativeLayout.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.landetec.ui.viewholders.InfoCardViewHolder
import com.valraren.utils.DeviceInfoProvider

class AspectRatioViewHolder(
    itemView: View
): InfoCardViewHolder(itemView) {

    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (itemView as? AspectRatioRelativeLayout)?.apply {
            // Only an emulator in landscape gets 0.5; a real device in either orientation, or an
            // emulator in portrait, gets 1. The safe cast leaves a root of any other type
            // untouched.
            if (DeviceInfoProvider.getDeviceInfo().isEmulator(itemView.context)) {
                if (itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)  {
                    aspectRatio = 0.5f
                } else {
                    aspectRatio = 1f
                }
            } else {
                aspectRatio = 1f
            }
        }
    }
}

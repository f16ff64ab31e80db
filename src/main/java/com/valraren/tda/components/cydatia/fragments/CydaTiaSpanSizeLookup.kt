/*
 * Tells the grid how many columns each item occupies, based on the adapter's view type at that
 * position and whether the device is a tablet.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.landetec.extensions.isTabletDevice

class CydaTiaSpanSizeLookup(val fragment: CydaTiaFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // View type 2 takes a single span; any other type takes 4 on a tablet and 2 otherwise, so
        // a type-1 item on a phone spans 2.
        return if (fragment.adapter.getItemViewType(position) == 2) {
            1
        } else {
            val isTablet = fragment.requireContext().isTabletDevice()
            if (isTablet) 4 else 2
        }
    }
}

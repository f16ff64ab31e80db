/*
 * Gives every position a span size of one in a grid.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = 1
}

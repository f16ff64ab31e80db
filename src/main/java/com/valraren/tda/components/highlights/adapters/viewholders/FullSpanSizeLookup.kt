/*
 * Gives every grid position a span of one, so each item fills a single column.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import androidx.recyclerview.widget.GridLayoutManager

class FullSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}

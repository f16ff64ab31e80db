package com.valraren.tda.components.highlights.adapters.viewholders

import androidx.recyclerview.widget.GridLayoutManager

/** Every item takes a single span **/
class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Each position fills one span, so a grid row holds as many items as spans.
     */
    override fun getSpanSize(position: Int) = 1
}

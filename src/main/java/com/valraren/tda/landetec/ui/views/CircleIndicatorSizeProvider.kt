/*
 * Provider whose invoke converts 5 dp to pixels using the indicator view's context and returns the
 * result as Any.
 */
package com.valraren.tda.landetec.ui.views

import com.valraren.utils.RecyclerViewUtils

class CircleIndicatorSizeProvider(
    private val indicatorView: CircleIndicatorView
) : () -> Any {
    override fun invoke(): Any {
        return RecyclerViewUtils.dpToPx(indicatorView.context, 5f)
    }
}

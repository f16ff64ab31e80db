package com.valraren.tda.landetec.extensions

import com.google.android.material.appbar.AppBarLayout

internal class AppBarOffsetListener(private val offsetCallback: (Int, Int) -> Unit) :
    AppBarLayout.OnOffsetChangedListener {
    /**
     * -1 marks the range as not read yet; later changes to totalScrollRange are never picked up.
     */
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        /*
         * The total scroll range is read on the first offset change and reused afterwards.
         */
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }
        offsetCallback.invoke(scrollRange, verticalOffset)
    }
}

/*
 * Supplies, as a no-argument function, the optional board banner TextView looked up in the given
 * ReviewView.
 */
package com.valraren.tda.components.search.results.list.util

import android.widget.TextView
import com.valraren.tda.R

class BoardBannerFinder(
    private val reviewView: ReviewView
) : () -> TextView {
    override fun invoke(): TextView {
        return reviewView.findViewById(R.id.optional_board_banner)
    }

}

/*
 * Reads the 8 and 24 dimension resources as pixel offsets, each fetched on first access and then
 * cached by lazy.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import com.valraren.tda.R

class ExcursionDimens(private val context: Context) {

    /**
     * Start and end read the same resource, so each pair always holds equal values.
     */
    val offset8Start by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_8) }
    val offset8End by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_8) }
    val offset24Start by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_24) }
    val offset24End by lazy { context.resources.getDimensionPixelOffset(R.dimen.dimen_24) }
}

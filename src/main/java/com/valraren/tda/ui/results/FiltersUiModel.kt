/*
 * Input for Filters: label, optional badge (null hides it), tap handler.
 */
package com.valraren.tda.ui.results

import com.valraren.tda.ui.counter.BadgeModel

data class FiltersUiModel(
    val text: String,
    val badgeModel: BadgeModel?,
    val onClick: () -> Unit,
)

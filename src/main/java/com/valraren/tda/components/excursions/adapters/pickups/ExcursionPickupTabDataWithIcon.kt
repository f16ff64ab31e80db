/*
 * Wraps a pickup tab model as a pager item built from its hash code and title.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import app.pager.PageItem

data class ExcursionPickupTabDataWithIcon(
    val tabModelType: PickupTabModelType
) : PageItem(tabModelType.hashCode(), tabModelType.title, -1)

package com.valraren.tda.components.excursions.adapters.pickups

import app.pager.PageItem

/**
 * The page id comes from the tab model's hashCode, so two tabs with equal fields get the same id.
 */
data class ExcursionPickupTabDataWithIcon(
    val excursionPickupTabModelType: PickupTabModelType
) : PageItem(excursionPickupTabModelType.hashCode(), excursionPickupTabModelType.title, -1)

/*
 * Wraps a tab type as a PageItem. The id comes from the tab type's hashCode, the title from
 * iconTitle and the order from iconId, so equal tab types give the same itemId.
 */
package com.valraren.tda.components.veldelix.fragments

import app.pager.PageItem
import com.valraren.tda.components.excursions.models.VeldeLixModelTabType

data class VeldeLixTabDataWithIcon(
    val veldeLixModelTabType: VeldeLixModelTabType
) : PageItem(
    itemId = veldeLixModelTabType.hashCode(),
    title = veldeLixModelTabType.iconTitle,
    order = veldeLixModelTabType.iconId
)

/*
 * Wraps a tab model as a pager page, with its id from the model's hash.
 */
package com.valraren.tda.components.flight.adapter

import app.pager.PageItem

internal data class FlightTabDataWithIcon(
    val tabModel: FlightTabModel
) : PageItem(
    itemId = tabModel.hashCode(),
    title = tabModel.title,
    order = -1
)

/*
 * A linear layout that collects the selected product from each ticket selector child view, in
 * child order.
 */
package com.valraren.tda.components.meltemex.views

import android.widget.LinearLayout
import com.valraren.tda.components.meltemex.models.ProductUIModel

class TicketsSelectionLayout private constructor() : LinearLayout(null) {

  /**
   * The range includes childCount. getChildAt yields null for that index, and mapNotNull drops it.
   * Children of other view types are skipped.
   */
  val ticketsSelection: List<ProductUIModel>
    get() = (0..childCount)
        .mapNotNull { getChildAt(it) as? ProductTicketSelectorView }
        .map { it.selectedTicket }
}

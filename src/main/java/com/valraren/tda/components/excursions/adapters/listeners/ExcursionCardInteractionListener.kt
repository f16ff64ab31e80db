package com.valraren.tda.components.excursions.adapters.listeners

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Listener of the lists that show excursion cards next to content cards. A content card's target
 * handler requires its listener to be one of these.
 */
abstract class ExcursionCardInteractionListener : BaseViewHolder.Listener()

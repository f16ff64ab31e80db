/*
 * A constraint layout for one product's ticket choice. It exposes the chosen ProductUIModel
 * through selectedTicket, which TicketsSelectionLayout reads from each of its child views.
 */
package com.valraren.tda.components.meltemex.views

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.components.meltemex.fragments.TicketCountChangeAction
import com.valraren.tda.components.meltemex.models.ProductUIModel
import databinding.TicketSelectorBinding

class ProductTicketSelectorView private constructor(context: Context) : ConstraintLayout(context) {

    private lateinit var selectedProduct: ProductUIModel

    @VisibleForTesting
    val binding: TicketSelectorBinding
        get() = throw NullPointerException()

    private val ticketsSelector: TicketCountChangeAction
        get() = throw NullPointerException()

    /**
     * This reads a lateinit field, so access before selectedProduct is set throws
     * UninitializedPropertyAccessException.
     */
    val selectedTicket: ProductUIModel
        get() = selectedProduct

    fun setAutomationKeys(index: Int) {
        throw NullPointerException()
    }

}

/*
 * Adds two no-op hooks to the view holder listener, so subclasses override only the ones they
 * need.
 */
package account.viewholders

import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class BookingCardListener : BaseViewHolder.Listener() {
  open fun onBookingSelected() {}

  open fun onModelBound(model: GroupCardUiModel) {}
}

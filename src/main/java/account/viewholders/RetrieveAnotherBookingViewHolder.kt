/*
 * Turns the row's root MaterialButton into a "retrieve another booking" action. Its click reaches
 * onBookingSelected only when the listener is a BookingCardListener.
 */
package account.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.BaseBookingViewModel
import app.ui.binding3.ButtonPairBinding2

class RetrieveAnotherBookingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: ButtonPairBinding2

    init {
        // The root view is itself the primary button.
        val button = view as MaterialButton
        // The same button fills both slots, and only primaryButton is used below.
        binding = ButtonPairBinding2(button, button)
    }

    override fun onBind(item: Any, listener: Listener) {
        // The cast only checks the item type and throws if it does not match.
        item as BaseBookingViewModel
        refreshPosition()
        binding.primaryButton.apply {
            text = stringProvider.getString(
                    R.string.customer_account_authentication_launcher_retrieve_another_booking
            )
            setOnClickListener {
                (listener as? BookingCardListener)?.onBookingSelected()
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.primaryButton.setContentDescriptionIndexed(
                R.string.retrieve_another_booking_cta,
                position
        )
    }
}

/*
 * Binds a single MaterialButton root to a TertiaryButtonViewModel. It picks the label from a
 * string resource or a literal title and routes debounced clicks to the listener. Subclasses can
 * extend onBind, but bindPosition is final, so the indexed content description stays the same for
 * all of them.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import app.ui.binding3.ButtonPairBinding2
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel

open class TertiaryButtonViewHolder(
    inflated: View
) : BaseViewHolder<TertiaryButtonViewModel>(inflated) {

    /**
     * The root button fills both binding slots. A root that is not a MaterialButton fails the
     * cast.
     */
    private val binding: ButtonPairBinding2 =
        (inflated as MaterialButton).let { button -> ButtonPairBinding2(button, button) }

    override fun onBind(
        item: TertiaryButtonViewModel,
        listener: Listener
    ) {
        refreshPosition()
        // A titleId of -1 means no resource was set, so the literal title is used instead.
        val title = if (item.titleId != -1) {
            getResString(item.titleId)
        } else {
            item.title
        }
        with(binding.firstButton) {
            Sydalio.setText2(this, title)
            // Repeated taps within the delay taken from the integer resource are ignored. The
            // listener receives the whole model.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onTertiaryButtonClick(item)
            }
        }
    }

    final override fun bindPosition(index: Int) {
        binding.firstButton.setContentDescriptionIndexed(
            R.string.comp_list_item_slide_button_title,
            index
        )
    }
}

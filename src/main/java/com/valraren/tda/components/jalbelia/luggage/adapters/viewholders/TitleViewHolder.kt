/*
 * Shows a plain section title from a TitleViewModel and gives it a content description indexed by
 * the holder's adapter position.
 */
package com.valraren.tda.components.jalbelia.luggage.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.databinding.ViewBindingsTitle

internal class TitleViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = ViewBindingsTitle.bind(view)

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        // Any item that is not a TitleViewModel makes this cast throw ClassCastException, so the
        // adapter must map only title models to this holder.
        item as TitleViewModel
        refreshPosition()

        binding.apply {
            viewholderTitle.text = item.title
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            viewholderTitle.setContentDescriptionIndexed(R.string.holiday_configuration_luggage_title, position)
        }
    }
}

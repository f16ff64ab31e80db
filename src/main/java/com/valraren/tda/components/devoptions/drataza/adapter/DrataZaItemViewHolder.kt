/*
 * Binds a DrataZaUiModel row: up to three field strings fill the text views in order, and any
 * missing ones are hidden. The row also gets touch feedback, a debounced tap that reports
 * onModelAction and a long press that reports onModelTertiary, both carrying the bound model.
 */
package com.valraren.tda.components.devoptions.drataza.adapter

import android.util.TypedValue
import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import app.ui.binding3.ConstraintThreeTextBinding

class DrataZaItemViewHolder(
    view: View
) : BaseViewHolder<DrataZaUiModel>(view) {

    private val binding = ConstraintThreeTextBinding.bind(view)

    override fun onBind(model: DrataZaUiModel, listener: Listener) {
        refreshPosition()

        val textViews = arrayOf(binding.fieldOne, binding.fieldTwo, binding.fieldThree)
        // Same fill-or-hide rule as header rows, but the layout's text style is left unchanged.
        textViews.forEachIndexed { index, textView ->
            model.fields.getOrNull(index)?.let {
                Sydalio.setText2(textView, it)
                textView.show()
            } ?: textView.hide()
        }
        val outValue = TypedValue()
        // Passing true resolves theme references, so outValue.resourceId holds the ripple/selector
        // drawable to use as background.
        binding.root.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground, outValue, true
        )
        binding.root.setBackgroundResource(outValue.resourceId)
        // Taps are debounced by the delay in the delay_1000_millis integer resource.
        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model = model)
        }
        // A new handler is set on each bind so a recycled view reports the model it currently
        // shows.
        binding.root.setOnLongClickListener(LongClickHandler(listener = listener, model = model))
    }
}

/*
 * Renders header rows of up to three strings on a dark blue background. The rendering lives in
 * HeaderBinder, and a single instance is exposed through the companion. List rows use it through
 * onBind, and the adapter uses it to draw the pinned sticky header, so both always look the same.
 */
package com.valraren.tda.components.devoptions.drataza.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaHeaderUiModel
import app.ui.binding3.ConstraintThreeTextBinding

class DrataZaHeaderViewHolder(
    view: View
) : BaseViewHolder<DrataZaHeaderUiModel>(view) {

    class HeaderBinder {
        fun bindHeader(
            model: DrataZaHeaderUiModel,
            binding: ConstraintThreeTextBinding
        ) {
            // Strings fill fieldOne to fieldThree in order. For example, with headers of size 2
            // the first two fields are shown and fieldThree is hidden. Strings beyond the third
            // are ignored.
            arrayOf(binding.fieldOne, binding.fieldTwo, binding.fieldThree).forEachIndexed { index, textView ->
                model.headers.getOrNull(index)?.let {
                    Sydalio.setText2(textView, it)
                    // The bold title style is reapplied on every bind, so it overrides whatever
                    // appearance the shared row layout sets.
                    TextViewCompat.setTextAppearance(textView, R.style.Title20LightBold)
                    textView.show()
                } ?: textView.hide()
            }
            // A fresh ColorDrawable is set on each bind, replacing the background a recycled row
            // view may carry.
            binding.root.background = ColorDrawable(
                ContextCompat.getColor(binding.root.context, R.color.dark_blue)
            )
        }
    }

    private val binding = ConstraintThreeTextBinding.bind(view)

    override fun onBind(model: DrataZaHeaderUiModel, listener: Listener) {
        refreshPosition()

        binder.bindHeader(
            model = model,
            binding = binding
        )
    }

    companion object {
        /**
         * This one stateless instance is shared by every header holder and by
         * DrataZaAdapter.bindHeader.
         */
        val binder = HeaderBinder()
    }
}

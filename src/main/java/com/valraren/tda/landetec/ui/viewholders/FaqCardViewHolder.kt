/*
 * Binds an FAQ card with an icon, a title and a subtitle, and passes taps on the card to the
 * listener together with the card's model.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel

class FaqCardViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Each view is found by id and may be null. Every use below is null-safe, so a layout that
     * lacks one of these views simply skips it.
     */
    val cardLayout: ConstraintLayout? = view.findViewById<ConstraintLayout>(R.id.card)
    val iconView: ImageView? = view.findViewById<ImageView>(R.id.image)
    val titleView: TextView? = view.findViewById<TextView>(R.id.title)
    val subtitleView: TextView? = view.findViewById<TextView>(R.id.subtitle)

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel = model as FaqCardUiModel

        refreshPosition()
        titleView?.setStringOrHide(viewModel.title)
        subtitleView?.setStringOrHide(viewModel.subTitle)
        // The icon is applied only when it is present, and it is converted with toInt() to a
        // drawable resource id. When it is absent, a recycled card keeps the image it already had.
        viewModel.icon?.let {
            iconView?.setImageResource(it.toInt())
        }
        cardLayout?.setOnClickListener {
            listener.onFaqClick(viewModel)
        }
    }

    override fun bindPosition(position: Int) {
        iconView?.contentDescription = getIndexedString(R.string.faq_card_icon, position)
        titleView?.contentDescription = getIndexedString(R.string.faq_card_title, position)
        subtitleView?.contentDescription = getIndexedString(R.string.faq_card_subtitle, position)
    }
}

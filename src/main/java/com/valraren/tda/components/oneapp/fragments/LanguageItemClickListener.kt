package com.valraren.tda.components.oneapp.fragments

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Listener of the language menu rows. The text-with-icon rows report a tap through
 * onModelTertiary, which is handed on as [onItemClick] with the tapped row's model.
 */
abstract class LanguageItemClickListener : BaseViewHolder.Listener() {

    abstract fun onItemClick(model: BaseViewModel)

    override fun onModelTertiary(model: BaseViewModel) {
        onItemClick(model)
    }
}

/*
 * Models a submit row that carries a title, a null key and type 7, with padding defaulting to
 * TitleViewModel.Padding(0, 24, 13).
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitFieldUIModel(
    override val title: String,
    override val itemPadding: TitleViewModel.Padding = defaultPadding(),
) : BaseFieldUIModel(key = null, itemPadding = itemPadding, type = 7, title = title) {

    /**
     * modifiedAt is discarded, and the clone keeps the title and padding.
     */
    override fun clone(modifiedAt: Long?): SubmitFieldUIModel = copy()

    companion object {
        private fun defaultPadding(): TitleViewModel.Padding = TitleViewModel.Padding(0, 24, 13)
    }
}

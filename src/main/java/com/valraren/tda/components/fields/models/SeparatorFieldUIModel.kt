/*
 * Models a separator row with a null key, an empty title and type 1, so only its padding can vary.
 */
package com.valraren.tda.components.fields.models

import android.annotation.SuppressLint
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SeparatorFieldUIModel(
    override val itemPadding: TitleViewModel.Padding = defaultPadding()
) : BaseFieldUIModel(key = null, itemPadding = itemPadding, type = 1, title = "") {

    /**
     * The modifiedAt argument is dropped, and copy() keeps only the padding.
     */
    override fun clone(modifiedAt: Long?): SeparatorFieldUIModel = copy()

    companion object {
        private fun defaultPadding(): TitleViewModel.Padding = padding(0, 0, 24, 16)

        // Gives all-zero padding for callers wanting no spacing.
        fun none(): TitleViewModel.Padding = padding(0, 0, 0, 0)
    }
}

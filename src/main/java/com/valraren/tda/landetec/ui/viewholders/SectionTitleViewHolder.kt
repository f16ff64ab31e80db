/*
 * Binds a section heading whose only TextView is the item view itself, and labels it for
 * accessibility by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.TextView
import app.ui.binding3.TitleSubtitleBinding5
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SectionTitleUiModel

class SectionTitleViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * The same view fills both binding slots; a root that is not a TextView fails the cast.
     */
    val binding = TitleSubtitleBinding5(
        view as TextView,
        view
    )

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val viewModel = model as SectionTitleUiModel

        refreshPosition()
        binding.apply {
            primaryText.setStringOrHide(viewModel.title)
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            primaryText.setContentDescriptionIndexed(R.string.section_title, position)
        }
    }
}

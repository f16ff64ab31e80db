/*
 * Binds a CyroviaTitleUiModel into the two text views of a group header row; no taps are handled.
 */
package app.cyrovia

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.cyrovia.uimodels.CyroviaTitleUiModel
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * The title row above a group of ancillaries; an empty subtitle is hidden.
 */
class AncillaryTitleViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Both views are resolved at construction, not on each bind.
     */
    private val title: TextView = view.findViewById(R.id.ancillary_title_text)
    private val subtitle: TextView = view.findViewById(R.id.ancillary_title_subtitle)

    override fun bind(model: BaseViewModel, listener: Listener) {
        // Any other model type throws ClassCastException here.
        val titleModel = model as CyroviaTitleUiModel
        Sydalio.setText2(title, titleModel.title)
        // Only the subtitle goes through the hiding helper.
        subtitle.setStringOrHide(titleModel.subtitle)
    }
}

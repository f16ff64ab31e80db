/*
 * Fills the three text views of an info row from an AncillaryInfoUiModel. No click listener is
 * set, so the listener passed to bind goes unused.
 */
package app.cyrovia

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.cyrovia.uimodels.AncillaryInfoUiModel
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * The informational row: a title, an intro and a body. Empty intro or body texts are hidden.
 */
class AncillaryInfoViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Looked up once per holder and reused for every bind.
     */
    private val title: TextView = view.findViewById(R.id.ancillary_info_title)
    private val intro: TextView = view.findViewById(R.id.ancillary_info_intro)
    private val body: TextView = view.findViewById(R.id.ancillary_info_body)

    override fun bind(model: BaseViewModel, listener: Listener) {
        // Any other model type throws ClassCastException.
        val info = model as AncillaryInfoUiModel
        // Only the title goes through setText2; intro and body go through the hiding helper.
        Sydalio.setText2(title, info.title)
        intro.setStringOrHide(info.intro)
        body.setStringOrHide(info.body)
    }
}

/*
 * Sets the single disclaimer view of an urgency row from a CyroviaUrgencyUiModel; the listener is
 * not used.
 */
package app.cyrovia

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.cyrovia.uimodels.CyroviaUrgencyUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * The urgency banner row; it only shows the disclaimer text.
 */
class AncillaryUrgencyViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    /**
     * Resolved once, when the holder is built.
     */
    private val disclaimer: TextView = view.findViewById(R.id.ancillary_urgency_disclaimer)

    override fun bind(model: BaseViewModel, listener: Listener) {
        // A model of another type throws ClassCastException.
        val urgency = model as CyroviaUrgencyUiModel
        Sydalio.setText2(disclaimer, urgency.urgencyDisclaimer)
    }
}

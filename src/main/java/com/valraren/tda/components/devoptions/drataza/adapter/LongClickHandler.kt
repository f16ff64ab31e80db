/*
 * Forwards a long press on a row to the listener's onModelTertiary with that row's model. It
 * returns true, so the press is marked as consumed.
 */
package com.valraren.tda.components.devoptions.drataza.adapter

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel

class LongClickHandler(
    private val listener: Listener,
    private val model: DrataZaUiModel
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        listener.onModelTertiary(model = model)
        return true
    }
}

/*
 * Declares an abstract holder that accepts any model type, plus a listener base whose onUrlClicked
 * does nothing unless overridden.
 */
package sybeno

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

abstract class SybeNoViewHolder(view: View): BaseViewHolder<Any>(view) {
    abstract class SybeNoListener : BaseViewHolder.Listener() {
        open fun onUrlClicked(url: String) = Unit
    }
}

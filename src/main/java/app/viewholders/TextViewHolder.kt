/*
 * Abstract BaseViewHolder listener whose bindText hook takes text, a length and a flag, and does
 * nothing by default.
 */
package app.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class TextViewHolder : BaseViewHolder.Listener() {

    open fun bindText(
        text: String,
        length: Int,
        errorOnUrl: Boolean
    ) {
        /* Do nothing by default */
    }
}

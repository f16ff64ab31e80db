/*
 * Abstract BaseViewHolder listener offering a no-op bindModel hook for a typed model and its
 * position, overridden as needed.
 */
package app.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class ModelViewHolder<M : BaseViewModel> : BaseViewHolder.Listener() {

    open fun bindModel(
        model: M,
        position: Int
    ) { /* do nothing as default */
    }
}

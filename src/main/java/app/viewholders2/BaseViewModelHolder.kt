package app.viewholders2

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Abstract although it declares no abstract members, so only subclasses are instantiated.
 */
abstract class BaseViewModelHolder : BaseViewHolder.Listener() {

    // No-op by default; subclasses may override.
    open fun bind(model: BaseViewModel) {
    }
}

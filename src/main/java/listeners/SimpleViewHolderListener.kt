package listeners

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * A row listener that needs only the tapped model: the text-with-icon rows report a tap through
 * onModelTertiary, which is handed on as [onItemClicked]. Does nothing unless overridden.
 */
abstract class SimpleViewHolderListener : BaseViewHolder.Listener() {

    open fun onItemClicked(model: BaseViewModel) {}

    override fun onModelTertiary(model: BaseViewModel) {
        onItemClicked(model)
    }
}

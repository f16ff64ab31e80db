/*
 * Abstract base extending BaseViewHolder.Listener, whose bindCardModel ignores its model unless a
 * subclass overrides it.
 */
package cydelor

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseCardViewHolder : BaseViewHolder.Listener() {
    open fun bindCardModel(cardModel: BaseViewModel) {
        /**
         * Default implementation for subclasses to override.
         */
    }
}

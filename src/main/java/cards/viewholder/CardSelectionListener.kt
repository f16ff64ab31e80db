package cards.viewholder

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Listener for view holders that also report a checked state change.
 */
@StabilityInferred(parameters = 0)
abstract class CardSelectionListener : BaseViewHolder.Listener() {

    /**
     * Does nothing by default; subclasses override it only when they need checked-state changes.
     */
    open fun onCheckedChange(isChecked: Boolean) {}

    /**
     * Does nothing by default; lists that can jump back to their first item override it.
     */
    open fun onScrollToTop() {}
}

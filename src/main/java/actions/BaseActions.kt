package actions

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Listener of the header actions of a details screen, on top of the usual view holder callbacks.
 * Every callback does nothing unless overridden.
 */
abstract class BaseActions : BaseViewHolder.Listener() {

    /**
     * The shortlist icon was tapped; [price] is the shortlist id of the holiday, -1 when it is not
     * shortlisted yet.
     */
    open fun onShortlistToggle(price: Long) {}

    /** The share icon was tapped. */
    open fun onShareClick() {}
}

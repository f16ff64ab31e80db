package actions

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.HeaderTitleWithActionsUiModel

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

    /** The header's share icon reports its taps as the container's secondary action. */
    override fun onContainerSecondary(view: View) = onShareClick()

    /** The header's shortlist toggle reports its taps with its model. */
    override fun onModelPrimary(model: BaseViewModel) {
        (model as? HeaderTitleWithActionsUiModel)?.let { onShortlistToggle(it.shortlistId) }
    }
}

/*
 * Shows cancellation policies as a bulleted list. On each bind, the root LinearLayout, used as
 * both sides of the binding, is cleared and one BulletListItem is added per policy. Each bullet
 * gets top padding and its own indexed accessibility description, while bindPosition labels the
 * whole container with the row position.
 */
package app.obdetra.cancel

import android.view.View
import android.widget.LinearLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.cancel.uimodels.ObdeTraCancelPoliciesUiModel
import app.ui.binding3.DualLayoutBinding

class ObdeTraCancelPoliciesViewHolder(
    view: View
) : BaseViewHolder<ObdeTraCancelPoliciesUiModel>(view) {

    // the root layout is also the container for the policy items
    val binding = (view as LinearLayout).let { DualLayoutBinding(it, it) }
    /**
     * This is the top padding of each bullet, converted to whole pixels.
     */
    val itemPadding = view.context.resources
        .getDimensionPixelSize(R.dimen.dimen_6)

    override fun onBind(model: ObdeTraCancelPoliciesUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        binding.left.apply {
            // recycler view reuses views,
            // so we need to make sure that we remove all child views first
            removeAllViews()

            // An empty policies list leaves the container with no children.
            model.policies.forEachIndexed { index, item ->
                addView(
                    BulletListItem(itemView.context).apply {
                        // A policy whose spannableText is null still adds a bullet, but
                        // applyBulletStyle is not called for it.
                        item.spannableText?.let { applyBulletStyle(it) }
                        setPadding(0, itemPadding, 0, 0)
                        // The index is the policy's place in the list (0 for the first), not the
                        // adapter row position used in bindPosition.
                        setContentDescriptionIndexed(
                            R.string.excursion_booked_cancel_policy,
                            index
                        )
                    }
                )
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.left.setContentDescriptionIndexed(
            R.string.excursion_booked_cancel_all_policies,
            position
        )
    }
}

/*
 * Wraps a root view and the empty-state view found under it by id.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.ui.views.EmptyStateView

class EmptyStateBinding(root: View, val emptyState: EmptyStateView) :
    ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object {

        /**
         * Looks up empty_state_view under rootView. If that id is absent, findViewById returns
         * null, and the non-null emptyState parameter rejects it with an exception.
         */
        fun bind(rootView: View): EmptyStateBinding {
            val emptyStateView =
                rootView.findViewById<EmptyStateView>(ViewIds.empty_state_view)

            return EmptyStateBinding(rootView, emptyStateView)
        }
    }
}

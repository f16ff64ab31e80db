/*
 * Builds a screen binding by finding views by id under a given root. bind calls findViewById for
 * each id, passes the results straight into the constructor, and binds the nested toolbar from the
 * view with the toolbar id.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding3.ToolbarBinding2
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.landetec.ui.views.OfflineBannerView

/**
 * findViewById gives null for an id the layout lacks, and the progress, list, empty state and
 * container fields are nullable to accept that.
 */
class BaseScreenBinding(
    root: View,
    val progress: View?,
    val recyclerView: TuiRecyclerView?,
    val emptyState: EmptyStateView?,
    val container: ConstraintLayout?,
    val toolbar: ToolbarBinding2,
) : ViewBinding {
    private val rootView: View = root
    override fun getRoot(): View = rootView


    companion object {

        fun bind(rootView: View): BaseScreenBinding {
            // Each lookup searches rootView and all of its descendants, and returns null rather
            // than throwing when nothing matches.
            val progress = rootView.findViewById<View>(ViewIds.base_progress)
            val recyclerView =
                rootView.findViewById<TuiRecyclerView>(ViewIds.base_recycler_list)
            val emptyState = rootView.findViewById<EmptyStateView>(ViewIds.empty_state_view)
            val offlineBanner = rootView.findViewById<OfflineBannerView>(ViewIds.offline_banner)
            val container = rootView.findViewById<ConstraintLayout>(ViewIds.root_base_container)
            val container2 = rootView.findViewById<CoordinatorLayout>(ViewIds.snackbarPosition)

            // The toolbar's own binding is built by ToolbarBinding2.bind from the view found with
            // the toolbar id, then nested in this one.
            return BaseScreenBinding(
                rootView,
                progress,
                recyclerView,
                emptyState,
                container,
                ToolbarBinding2.bind(rootView.findViewById(ViewIds.toolbar))
            )

        }

    }
}

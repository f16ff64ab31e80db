/*
 * Shows a list of background items. Each model whose modelType is 1 gets a
 * BackgroundItemViewHolder inflated from the launcher background layout, any other type goes to
 * the base adapter, and BaseViewModelDiffCallback decides list updates. Binding passes only the
 * model, with no listener.
 */
package auth.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.BackgroundItemViewHolder

@StabilityInferred(parameters = 0)
class AuthLauncherBgAdapter : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // Type 1 is the only type handled here.
            1 -> BackgroundItemViewHolder(
                parent.inflateWithContext(R.layout.authentication_launcher_bg_item)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // getItem reads the same current list that getItemViewType indexes, so the type and the
        // bound model come from one position.
        holder.onBind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}

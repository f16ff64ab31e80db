package groupcard

import account.viewholders.ProfileAvatarViewHolder
import account.viewholders.ProfilePairViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * List of the profile screens (my details, emergency contacts): label and value rows (ProfilePairUiViewModel,
 * model type 1), the avatar (ProfileAvatarUIModel, model type 2) and the shared rows the
 * base adapter creates from each model's modelType. Every holder is bound with the listener given
 * here; without one, the holder's default listener is used.
 *
 * The fragment forwards the list's scroll state through onScrollStateChanged; isScrolling tells
 * whether the list is being dragged or is still settling.
 */
class GroupCardItem(
    private val listener: BaseViewHolder.Listener? = null
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        private set

    val isScrolling: Boolean
        get() = scrollState != RecyclerView.SCROLL_STATE_IDLE

    fun onScrollStateChanged(newState: Int) {
        scrollState = newState
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            1 -> ProfilePairViewHolder(parent.inflateWithContext(R.layout.viewholder_profile_pair))
            2 -> ProfileAvatarViewHolder(parent.inflateWithContext(R.layout.viewholder_profile_avatar))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val item = currentList[position]
        if (listener != null) {
            holder.onBind(item, listener)
        } else {
            holder.onBind(item)
        }
    }

    /**
     * The model's modelType is the view type.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}

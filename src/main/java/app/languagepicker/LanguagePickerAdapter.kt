/*
 * Recycler adapter that shows a list of BaseViewModel items as rows and uses each model's
 * modelType as its view type. Type 1 inflates the language picker row into a
 * LanguagePickerViewHolder, and every other type is created by the base adapter. Full binds and
 * payload binds both pass the model together with the listener given at construction.
 */
package app.languagepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import app.languagepicker.viewholders.LanguagePickerViewHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class LanguagePickerAdapter(private val listener: LanguagePickerViewHolder.Listener) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // View type 1 uses the language picker row layout
            1 -> {
                LanguagePickerViewHolder(parent.inflateWithContext(R.layout.languagepicker_content))
                        as BaseViewHolder<BaseViewModel>
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * A model whose modelType is 1 therefore gets the language picker row in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val model = currentList[position]
        holder.onBind(model, listener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base payload bind runs first, and then the holder's onBindPayloads receives the same
        // model and listener that a full bind gets.
        super.onBindViewHolder(holder, position, payloads)
        val model = currentList[position]
        holder.onBindPayloads(model, listener, payloads)
    }
}

/*
 * Adapter for the list of submitted complaints, built on BaseRecyclerAdapter with
 * BaseViewModelDiffCallback for list diffs. Each item's modelType is its view type. Type 0 is
 * inflated as a ComplaintsSubmittedViewHolder, and every other type is left to the base adapter.
 * On bind, each holder gets its own defaultListener rather than a listener supplied from outside.
 */
package com.valraren.tda.components.complaints.adapter

import app.adapters.BaseRecyclerAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class ComplaintsSubmittedAdapter(context: Context) :
    BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            0 -> ComplaintsSubmittedViewHolder(parent.inflateWithContext(R.layout.complaints_submitted_item))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), holder.defaultListener.value)
    }

    override fun getItemViewType(position: Int) = currentList[position].modelType
}

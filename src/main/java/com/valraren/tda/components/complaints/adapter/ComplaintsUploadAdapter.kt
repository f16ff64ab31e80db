/*
 * Adapter for the upload list on the complaints screen. It holds image and document upload models
 * and diffs them through ListAdapter. Every holder gets the single listener passed to the
 * constructor, so all their click callbacks reach the same object. A model's modelType picks its
 * row: 1 gives an image holder, 2 gives a document holder, and any other value throws.
 * DiffCallback treats models with the same uri as the same entry and rebinds that entry when
 * equals reports a change.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel

class ComplaintsUploadAdapter constructor(
     private val listener: BaseViewHolder.Listener
) : ListAdapter<BaseComplaintsUploadUiModel, RecyclerView.ViewHolder> (
    DiffCallback()
){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked. It holds because onCreateViewHolder only returns
        // ComplaintUploadViewHolder subclasses, which extend BaseViewHolder.
        val viewHolder: BaseViewHolder<BaseComplaintsUploadUiModel> =
            holder as BaseViewHolder<BaseComplaintsUploadUiModel>
        viewHolder.bind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                ComplaintUploadImageViewHolder(parent.inflateWithContext(R.layout.complaints_upload_image_item))
            2 ->
                ComplaintUploadDocumentViewHolder(parent.inflateWithContext(R.layout.complaints_upload_document_item))
            else -> throw IllegalArgumentException("Unexpected field view holder type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    class DiffCallback : DiffUtil.ItemCallback<BaseComplaintsUploadUiModel>() {
        override fun areItemsTheSame(
            oldItem: BaseComplaintsUploadUiModel,
            newItem: BaseComplaintsUploadUiModel
        ): Boolean {
            // Identity is the uri alone, so two models that share a uri count as the same row. For
            // example, a model going from LOADING to SUCCESS for the same uri is matched with its
            // old row and rebound in place if its contents differ.
            return oldItem.uri == newItem.uri
        }

        override fun areContentsTheSame(
            oldItem: BaseComplaintsUploadUiModel,
            newItem: BaseComplaintsUploadUiModel
        ): Boolean {
            // This uses the models' equals, so which fields cause a rebind depends on how the
            // model classes define equality.
            return oldItem == newItem
        }
    }
}

/*
 * Shared base for complaints upload rows. It holds the overlay, delete icon, progress bar and
 * retry views that image and document items have in common, and switches them by upload status.
 * Subclasses call bindPosition and bind first and then add their own views. Clicks reach the
 * listener only when it is a ComplaintsUploadHolder: the delete icon passes the row position to
 * onProgress, and the retry container passes the bound model to bindUpload.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import view.binding.ViewBindingHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import app.complaints.holders.ComplaintsUploadHolder

open class ComplaintUploadViewHolder<T : BaseComplaintsUploadUiModel>(view: View) :
    BaseViewHolder<T>(view) {
    /**
     * The views are passed in this order: loading overlay, delete icon, progress bar, retry
     * container, retry button. bind and bindPosition use them through ViewBindingHolder's
     * firstView, secondView, thirdView, container and label.
     */
    val binding = ViewBindingHolder(
        view,
        view.findViewById(R.id.complaints_upload_item_loading_overlay),
        view.findViewById(R.id.complaints_upload_item_delete),
        view.findViewById(R.id.complaints_upload_item_progress_bar),
        view.findViewById(R.id.complaints_upload_retry_container),
        view.findViewById(R.id.complaints_upload_retry_button)
    )

    /**
     * Each description is indexed by position, so the same view in different rows gets a distinct
     * description. Subclasses add to these after calling super.
     */
    override fun bindPosition(position: Int) {
        binding.firstView.setContentDescriptionIndexed(
            R.string.complaints_upload_loading_overlay,
            position
        )
        binding.secondView.setContentDescriptionIndexed(
            R.string.complaints_upload_delete_icon,
            position
        )
        binding.thirdView.setContentDescriptionIndexed(
            R.string.complaints_upload_progress_bar,
            position
        )
    }

    override fun bind(model: T, listener: Listener) {
        refreshPosition()
        // Each status sets firstView, thirdView and container explicitly, so a recycled holder
        // keeps none of its previous row's state for them. secondView's visibility is not changed
        // here.
        when (model.fileStatus) {
            BaseComplaintsUploadUiModel.UploadFileStatus.LOADING -> {
                binding.container.hide()
                binding.firstView.show()
                binding.thirdView.show()
            }
            BaseComplaintsUploadUiModel.UploadFileStatus.ERROR -> {
                binding.thirdView.hide()
                binding.firstView.show()
                binding.container.show()
                // In the error state firstView is visible, so secondView is moved to the front of
                // its parent to stay drawn above the shown views.
                binding.secondView.bringToFront()
            }
            BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS -> {
                binding.container.hide()
                binding.firstView.hide()
                binding.thirdView.hide()
            }
        }
        // The label text is reset to the retry string on every bind, whatever the status.
        Sydalio.setText2(
            binding.label,
            getResString(R.string.core_error_retry)
        )

        // bindingAdapterPosition is read when the click happens, not at bind time, so a row that
        // has moved since binding reports its current position. A row that has already been
        // removed gives RecyclerView.NO_POSITION.
        binding.secondView.setOneSecondDebouncedClick {
            (listener as? ComplaintsUploadHolder)?.onProgress(
                bindingAdapterPosition
            )
        }

        // Unlike the delete click, retry hands over the model captured at this bind, so it reports
        // whichever item was last bound to the holder.
        binding.container.setOneSecondDebouncedClick {
            (listener as? ComplaintsUploadHolder)?.bindUpload(
                model
            )
        }
    }
}

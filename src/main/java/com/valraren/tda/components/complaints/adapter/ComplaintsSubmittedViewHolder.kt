/*
 * Shows one submitted complaint as two text fields: its creation date and its status. The binding
 * is built once at construction, after checking that both text views exist under the LinearLayout
 * root. bindPosition gives each field a description indexed by row, and bind fills the texts from
 * a ComplaintsSubmittedUiModel.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import app.ui.binding3.LinearTwoTextBinding

class ComplaintsSubmittedViewHolder(view: View) : BaseViewHolder<BaseViewModel>(view) {

    // Fails with the id of the first required child view that is missing.
    private val binding: LinearTwoTextBinding = run {
        var missingId = R.id.complaints_create_date
        val complaintsCreateDate = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (complaintsCreateDate != null) {
            missingId = R.id.complaints_status
            val complaintsStatus = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (complaintsStatus != null) {
                // The root must be a LinearLayout; otherwise this cast throws a ClassCastException
                // rather than the missing-view error.
                return@run LinearTwoTextBinding(view as LinearLayout, complaintsCreateDate, complaintsStatus)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindPosition(position: Int) {
        binding.firstText.setContentDescriptionIndexed(R.string.complaints_submitted_create_date,
            position)
        binding.secondText.setContentDescriptionIndexed(R.string.complaints_submitted_status,
            position)
    }

    override fun bind(model: BaseViewModel, listener: Listener) {
        // bind requires a ComplaintsSubmittedUiModel. ComplaintsSubmittedAdapter creates this
        // holder only for view type 0, and a model of any other class fails this cast with a
        // ClassCastException.
        val item = model as ComplaintsSubmittedUiModel
        refreshPosition()

        // createDate goes to firstText and status goes to secondText, matching the two
        // descriptions set in bindPosition.
        Sydalio.setText2(binding.firstText, item.createDate)
        Sydalio.setText2(binding.secondText, item.status)
    }
}

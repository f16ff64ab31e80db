/*
 * Binds a refund-status row that has a title and a description. The binding is resolved at
 * construction, and construction throws when either view is missing. onBind casts the data, calls
 * refreshPosition and fills both texts through setStringOrHide. This holder does not override
 * bindPosition.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.RefundStatusUiModel
import com.valraren.tda.databinding.ConstraintTextPairBinding

class RefundStatusViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Looks up refund_description before refund_title, so the error names the description view
     * when both are missing. The constructor takes the description before the title.
     */
    val binding: ConstraintTextPairBinding = run {
        var missingId = R.id.refund_description
        val refundDescription = ViewBindings.findChildViewById<TextView>(view, R.id.refund_description)
        if (refundDescription != null) {
            missingId = R.id.refund_title
            val refundTitle = ViewBindings.findChildViewById<TextView>(view, R.id.refund_title)
            if (refundTitle != null) {
                return@run ConstraintTextPairBinding(view as ConstraintLayout, refundDescription, refundTitle)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(data: Any, listener: Listener) {
        // Any model other than RefundStatusUiModel throws ClassCastException here.
        val item = data as RefundStatusUiModel
        refreshPosition()
        with(binding) {
            refundTitle.setStringOrHide(item.title)
            refundDescription.setStringOrHide(item.description)
        }
    }
}

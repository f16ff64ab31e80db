/*
 * Binds a complaints intro item, made of a title and a description, into a list row. The binding
 * is resolved once when the holder is built, and it fails fast if the layout lacks either text
 * view. onBind then casts the model and fills both texts. bindPosition gives each text an
 * accessibility description indexed by the row position.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.uimodels.ComplaintsIntroUiModel
import app.ui.binding3.LinearTextPairBinding3

class ComplaintsIntroViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Before each lookup its ID is stored in id. A failed lookup therefore falls through to the
     * throw below with id naming exactly the missing view, and the lookups after it are skipped.
     */
    private val binding: LinearTextPairBinding3 = run bind@{
        var id = R.id.description_tv
        run missing@{
            val descriptionTv = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.title_tv
            val titleTv = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            return@bind LinearTextPairBinding3(view as LinearLayout, descriptionTv, titleTv)
        }
        // A required child view is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: Any, listener: Listener) {
        // Any model other than ComplaintsIntroUiModel throws ClassCastException here. The cast
        // also smart-casts model for the lines below.
        model as ComplaintsIntroUiModel
        refreshPosition()
        binding.topTextView.setStringOrHide(model.title)
        binding.bottomTextView.setStringOrHide(model.description)
    }

    override fun bindPosition(position: Int) {
        binding.topTextView.setContentDescriptionIndexed(
            R.string.complaint_intro_title,
            position,
        )
        binding.bottomTextView.setContentDescriptionIndexed(
            R.string.complaint_intro_description,
            position,
        )
    }
}

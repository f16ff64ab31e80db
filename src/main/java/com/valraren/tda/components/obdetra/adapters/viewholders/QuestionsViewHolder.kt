/*
 * Binds a contact-question row that has a question and a description. The two text views are found
 * at construction, and construction throws if either is missing. onBind casts the data and calls
 * refreshPosition. It then fills the binding's first and second texts with setStringOrHide.
 * bindPosition sets position-indexed content descriptions on both texts.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraQuestionsUiModel
import app.ui.binding3.TwoTextBinding

class QuestionsViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Looks up question before question_description. missingId follows the lookup, so the error
     * message names the first one missing. The question view is passed as the constructor's first
     * text and the description as its second.
     */
    val binding: TwoTextBinding = run {
        var missingId = R.id.question
        val question = ViewBindings.findChildViewById<TextView>(view, R.id.question)
        if (question != null) {
            missingId = R.id.question_description
            val questionDescription = ViewBindings.findChildViewById<TextView>(view, R.id.question_description)
            if (questionDescription != null) {
                return@run TwoTextBinding(view as ConstraintLayout, question, questionDescription)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(data: Any, listener: Listener) {
        // Any model other than ObdeTraQuestionsUiModel throws ClassCastException here.
        val item = data as ObdeTraQuestionsUiModel
        refreshPosition()
        with(binding) {
            // first carries the question and second carries its description, matching the
            // constructor order above.
            first.setStringOrHide(item.question)
            second.setStringOrHide(item.questionDescription)
        }
    }

    /**
     * Both texts take the same position, each with a distinct string resource for question and
     * description.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            first.setContentDescriptionIndexed(R.string.excursion_booked_contact_question, position)
            second.setContentDescriptionIndexed(
                R.string.excursion_booked_contact_question_description,
                position
            )
        }
    }
}

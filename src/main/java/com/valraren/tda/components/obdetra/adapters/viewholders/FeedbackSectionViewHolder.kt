/*
 * Binds a feedback row that has a title and two thumb buttons. The view binding is resolved once,
 * when the holder is constructed, and construction fails if a required child view is absent.
 * onBind casts the data and calls the base class's refreshPosition. It then sets the title and
 * hands each call-to-action to a new CtaFeedbackBinder, choosing the button by the
 * call-to-action's icon drawable. bindPosition gives the title and both buttons content
 * descriptions built from string resources and the row position.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.FeedbackSectionUiModel
import app.ui.binding3.ButtonPairBinding3
import app.ui.binding3.DualPickerBinding

class FeedbackSectionViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Looks up the children in a fixed order: guideline, thumbDown, thumbsUp, title. missingId
     * always holds the ID currently being looked up, so the exception names the first absent view.
     * For example, if the guideline and thumbDown exist but thumbsUp does not, the message names
     * thumbsUp. The guideline is only checked for presence and is not kept. Each button fills both
     * slots of its ButtonPairBinding3. A root that is not a ConstraintLayout fails the cast.
     */
    val binding: DualPickerBinding = run {
        var missingId = R.id.guideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            missingId = R.id.thumbDown
            val thumbDownView = ViewBindings.findChildViewById<View>(view, R.id.thumbDown)
            if (thumbDownView != null) {
                val thumbDownButton = thumbDownView as MaterialButton
                val thumbDown = ButtonPairBinding3(thumbDownButton, thumbDownButton)
                val thumbsUpView = ViewBindings.findChildViewById<View>(view, R.id.thumbsUp)
                if (thumbsUpView != null) {
                    val thumbsUpButton = thumbsUpView as MaterialButton
                    val thumbsUp = ButtonPairBinding3(thumbsUpButton, thumbsUpButton)
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        return@run DualPickerBinding(view as ConstraintLayout, thumbDown, thumbsUp, title)
                    }
                    missingId = R.id.title
                } else {
                    missingId = R.id.thumbsUp
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the error says which layout
        // ID is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(data: Any, listener: Listener) {
        // Throws ClassCastException if the adapter passes a model of any other type.
        val item = data as FeedbackSectionUiModel
        refreshPosition()
        with(binding) {
            Sydalio.setText2(label, item.title)

            for (cta in item.ctas) {
                // A separate binder is created for each call-to-action. Every binder shares this
                // holder, the listener and the whole item.
                val bindCta = CtaFeedbackBinder(this@FeedbackSectionViewHolder, listener, item)
                // Call-to-actions with any other icon are skipped. Two call-to-actions with the
                // same icon are both bound to the same button, in list order.
                when (cta.icon) {
                    // The thumbs-up icon is bound to secondPicker's button with "enjoy_yes".
                    R.drawable.ic_thumbs_up -> {
                        bindCta.invoke(
                            secondPicker.primaryButton,
                            cta,
                            "enjoy_yes"
                        )
                    }

                    // The thumbs-down icon is bound to firstPicker's button with "enjoy_no".
                    R.drawable.ic_thumbs_down -> {
                        bindCta.invoke(
                            firstPicker.primaryButton,
                            cta,
                            "enjoy_no"
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the same position with each string resource, so the title and both buttons carry that
     * row's index in their descriptions.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            label.setContentDescriptionIndexed(R.string.excursion_booked_feedback_title, position)
            secondPicker.primaryButton.setContentDescriptionIndexed(
                R.string.excursion_booked_feedback_thumbs_up,
                position
            )
            firstPicker.primaryButton.setContentDescriptionIndexed(
                R.string.excursion_booked_feedback_thumbs_down,
                position
            )
        }
    }
}

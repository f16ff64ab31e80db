/*
 * Binds a registration prompt: a description text and one call-to-action button. The row's
 * visibility depends on the model's hasRegistration flag. The constructor looks up the description
 * and the button by ID. Button taps, not row taps, are sent to the listener's onModelTertiary with
 * the bound model.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildRegisterUiModel
import app.ui.binding3.ButtonPairBinding3
import app.ui.binding3.ConstraintTwoLayoutBinding

class RalraTixRegisterViewHolder(view: View) : BaseViewHolder<RalraTixGuardianChildRegisterUiModel>(view) {
    val binding: ConstraintTwoLayoutBinding

    init {
        // The root must be a ConstraintLayout. Any other type throws a ClassCastException before
        // the children are looked up.
        val layout = view as ConstraintLayout
        val registrationDesc = ViewBindings.findChildViewById<TextView>(view, R.id.registration_desc)
            ?: throw missingViewException(view, R.id.registration_desc)
        val secondaryButton = ViewBindings.findChildViewById<View>(view, R.id.secondary_button)
            ?: throw missingViewException(view, R.id.secondary_button)
        // The button is looked up as a plain View and then cast. A view that is not a
        // MaterialButton at that ID throws a ClassCastException here.
        val button = secondaryButton as MaterialButton
        // The layout is both root and ralraTixRegisterContainer, and the button fills both pair
        // slots, so hiding the container hides the whole row.
        binding = ConstraintTwoLayoutBinding(layout, layout, registrationDesc, ButtonPairBinding3(button, button))
    }

    override fun onBind(model: RalraTixGuardianChildRegisterUiModel, listener: Listener) {
        refreshPosition()

        // When hasRegistration is true the argument is false. Because contentLayout is the root,
        // that visibility applies to the whole row.
        binding.contentLayout.setVisibleOrGone(!model.hasRegistration)
        with(binding) {
            Sydalio.setText2(textView, model.registrationDesc)
            Sydalio.setText2(include.secondaryButton, model.ctaDesc)
            // The handler sits on the button rather than the root. It reports through
            // onModelTertiary, while the other holders here use onModelAction.
            include.secondaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onModelTertiary(model)
            }
        }
    }

    /**
     * Puts the resource name of the missing ID in the message, so a layout that does not match
     * names the absent view.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}

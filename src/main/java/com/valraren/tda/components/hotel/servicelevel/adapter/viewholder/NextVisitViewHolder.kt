/*
 * Binds a next-visit card that shows either a scheduled visit or general visit information. The
 * views are looked up once at construction with this file's requireChildView helper and wrapped in
 * a ServiceLevelVisitBinding. onBind always sets the title. It then picks one branch, depending on
 * whether the model has a next-visit schedule. Each branch shows its own group of views and hides
 * the other, so a recycled holder does not show leftovers from the previous item.
 */
package com.valraren.tda.components.hotel.servicelevel.adapter.viewholder

import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding3.ServiceLevelVisitBinding

import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.linkPhoneNumbers
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaNextVisitUiModel

class NextVisitViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: ServiceLevelVisitBinding

    /**
     * If any id is missing, requireChildView throws NullPointerException naming the resource. The
     * root must be a ConstraintLayout, or the cast below fails.
     */
    init {
        val fullScheduleCta: MaterialTextView = view.requireChildView(R.id.fullScheduleCta)
        val title: TextView = view.requireChildView(R.id.title)
        val visitInformation: TextView = view.requireChildView(R.id.visitInformation)
        val visitLocation: TextView = view.requireChildView(R.id.visitLocation)
        val visitSchedule: TextView = view.requireChildView(R.id.visitSchedule)
        val visitSupport: TextView = view.requireChildView(R.id.visitSupport)
        binding = ServiceLevelVisitBinding(
            view as ConstraintLayout,
            fullScheduleCta,
            title,
            visitInformation,
            visitLocation,
            visitSchedule,
            visitSupport
        )
    }

    override fun onBind(item: Any, listener: Listener) {
        // Throws ClassCastException if the adapter binds any other model type to this holder.
        val model = item as ValleZaNextVisitUiModel
        refreshPosition()

        with(binding) {
            Sydalio.setText2(title, model.title)

            model.nextVisitSchedule?.let { schedule ->
                setVisitInfoVisible(false)
                setScheduleVisible(true)

                Sydalio.setText2(visitSchedule, schedule.visitingSchedule)
                Sydalio.setText2(visitLocation, schedule.visitingLocation)
                // This runs after setScheduleVisible(true), so a blank location hides the location
                // row again even though the rest of the schedule group is shown.
                visitLocation.setErrorVisibility(schedule.visitingLocation.isNotBlank())

                Sydalio.setText2(fullScheduleCta, model.fullScheduleCtaTitle)
                // A tap on the full-schedule call to action passes the whole model back to the
                // listener.
                fullScheduleCta.setDebouncedClickListener(R.integer.delay_1000_millis) {
                    listener.onModelAction(model)
                }
            } ?: run {
                // Only reached when nextVisitSchedule is null.
                val visitingInformation = model.visitInformation

                Sydalio.setText2(visitInformation, visitingInformation.visitInformation)

                Sydalio.setText2(visitSupport, visitingInformation.supportInformation)
                // autoLinkMask only affects text set later, so the text already set above is
                // linked by the explicit linkPhoneNumbers call.
                visitSupport.autoLinkMask = Linkify.PHONE_NUMBERS
                visitSupport.linksClickable = true
                visitSupport.linkPhoneNumbers()

                // The visibility is switched after the text is set. The schedule group is hidden
                // because a holder recycled from the schedule branch would otherwise still show
                // it.
                setVisitInfoVisible(true)
                setScheduleVisible(false)
            }
        }
    }

    /**
     * onBind always calls this together with setVisitInfoVisible, using opposite flags, so exactly
     * one group is visible.
     */
    private fun setScheduleVisible(isVisible: Boolean) = with(binding) {
        fullScheduleCta.setErrorVisibility(isVisible)
        visitLocation.setErrorVisibility(isVisible)
        visitSchedule.setErrorVisibility(isVisible)
    }

    private fun setVisitInfoVisible(isVisible: Boolean) = with(binding) {
        visitInformation.setErrorVisibility(isVisible)
        visitSupport.setErrorVisibility(isVisible)
    }
}

/** Finds a required child view, failing the way generated view bindings do when it is missing. */
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

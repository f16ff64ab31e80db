/*
 * Binds the trip switcher card, whose arrow, card and text view are resolved once by id;
 * construction fails with the first missing id's resource name. Each onBind caps the card's and
 * the text's constraint widths relative to the current screen width and sets the text. It also
 * attaches a debounced tap handler that calls onSwitcherClicked. Finally it installs
 * TopInsetsApplier, so the root's top margin follows the system window top inset.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyInsetsListener
import com.valraren.tda.landetec.extensions.getScreenWidth
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.CydaTiaSwitcherUiModel
import app.ui.binding3.ConstraintCardBinding

class SwitcherViewHolder(view: View) : BaseViewHolder<CydaTiaSwitcherUiModel>(view) {

    private val binding: ConstraintCardBinding

    init {
        // missingId holds the id being looked up, reported when that view is absent
        var missingId = R.id.arrow
        var boundViews: ConstraintCardBinding? = null
        val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow)
        if (arrow != null) {
            missingId = R.id.trip_dashboard_trip_switcher
            val tripSwitcher = ViewBindings.findChildViewById<CardView>(view, R.id.trip_dashboard_trip_switcher)
            if (tripSwitcher != null) {
                missingId = R.id.trip_switcher_text
                val tripSwitcherText = ViewBindings.findChildViewById<TextView>(view, R.id.trip_switcher_text)
                if (tripSwitcherText != null) {
                    // Built only when all three views exist; the root cast throws if the layout
                    // root is not a ConstraintLayout.
                    boundViews = ConstraintCardBinding(view as ConstraintLayout, arrow, tripSwitcher, tripSwitcherText)
                }
            }
        }
        binding = boundViews
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
    }

    override fun onBind(
        model: CydaTiaSwitcherUiModel,
        listener: Listener,
    ) {
        refreshPosition()

        with(binding) {
            val context = root.context
            // This value is recomputed on every bind from the current screen width. For example,
            // on a 1080 px screen where dimen_40 resolves to 100 px, the card can grow to at most
            // 980 px.
            val screenWidth = context.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dimen_40)
            cardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxWidth = screenWidth
            }
            // The listener must be a CydaTiaInteractionListener, or the cast throws on tap.
            // The debounce drops repeat taps within the delay.
            cardView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as CydaTiaInteractionListener).onSwitcherClicked()
            }
            // The text uses a larger inset than the card, so it stays narrower than its card. If
            // dimen_112 resolves to 280 px on the same 1080 px screen, the text is capped at 800
            // px.
            val textWidth =
                context.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dimen_112)
            textView.setStringOrHide(model.text)
            textView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.matchConstraintMaxWidth = textWidth
            }
            // The listener is installed again on each bind; TopInsetsApplier replaces the root's
            // top margin with the top inset.
            root.applyInsetsListener(TopInsetsApplier)
        }
    }

    /**
     * Only the arrow image gets a description, and it does not vary with position.
     */
    override fun bindPosition(position: Int) {
        with(binding) {
            imageView.setContentDescriptionRes(R.string.trip_dashboard_down_arrow)
        }
    }
}

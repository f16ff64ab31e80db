/*
 * Fills the excursion pricing block. onBind sets the fixed labels from string resources, shows or
 * hides the adult, children and price-promise parts depending on which model fields are filled,
 * and turns links inside the HTML price-promise text into taps handled by the row listener. The
 * binding is built by hand once per holder from id lookups, and bindPosition gives each field a
 * content description indexed by the row position.
 */
package com.valraren.tda.components.excursions.holders

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.PricingUIModel
import com.valraren.utils.HtmlTextConverter
import com.valraren.utils.RecyclerViewUtils
import databinding.PricingBinding

@StabilityInferred(parameters = 0)
class PricingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Every id below is looked up once, and a layout missing any of them throws at construction,
     * even for views whose reference is not kept.
     */
    private val binding: PricingBinding = run {
        // Fails with the resource name of the first view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adultFrom = ViewBindings.findChildViewById<TextView>(view, R.id.adult_from)
            ?: missingView(R.id.adult_from)
        val adultLabel = ViewBindings.findChildViewById<TextView>(view, R.id.adult_label)
            ?: missingView(R.id.adult_label)
        val adultPp = ViewBindings.findChildViewById<TextView>(view, R.id.adult_pp)
            ?: missingView(R.id.adult_pp)
        val adultPrice = ViewBindings.findChildViewById<TextView>(view, R.id.adult_price)
            ?: missingView(R.id.adult_price)
        val adultPriceGroup = ViewBindings.findChildViewById<Group>(view, R.id.adult_price_group)
            ?: missingView(R.id.adult_price_group)
        // Only existence is checked here; the separator is not passed to PricingBinding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.adult_separator) == null) {
            missingView(R.id.adult_separator)
        }
        val childrenFrom = ViewBindings.findChildViewById<TextView>(view, R.id.children_from)
            ?: missingView(R.id.children_from)
        val childrenGroup = ViewBindings.findChildViewById<Group>(view, R.id.children_group)
            ?: missingView(R.id.children_group)
        val childrenLabel = ViewBindings.findChildViewById<TextView>(view, R.id.children_label)
            ?: missingView(R.id.children_label)
        val childrenPp = ViewBindings.findChildViewById<TextView>(view, R.id.children_pp)
            ?: missingView(R.id.children_pp)
        val childrenPrice = ViewBindings.findChildViewById<TextView>(view, R.id.children_price)
            ?: missingView(R.id.children_price)
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.children_separator) == null) {
            missingView(R.id.children_separator)
        }
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.from_barrier) == null) {
            missingView(R.id.from_barrier)
        }
        if (ViewBindings.findChildViewById<View>(view, R.id.price_promise) == null) {
            missingView(R.id.price_promise)
        }
        val pricePromiseGroup = ViewBindings.findChildViewById<Group>(view, R.id.price_promise_group)
            ?: missingView(R.id.price_promise_group)
        val pricePromiseIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.price_promise_icon)
            ?: missingView(R.id.price_promise_icon)
        val pricePromiseText = ViewBindings.findChildViewById<TextView>(view, R.id.price_promise_text)
            ?: missingView(R.id.price_promise_text)
        val pricePromiseTitle = ViewBindings.findChildViewById<TextView>(view, R.id.price_promise_title)
            ?: missingView(R.id.price_promise_title)
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.price_separator) == null) {
            missingView(R.id.price_separator)
        }
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.pricing_barrier) == null) {
            missingView(R.id.pricing_barrier)
        }
        if (ViewBindings.findChildViewById<View>(view, R.id.pricing_container) == null) {
            missingView(R.id.pricing_container)
        }
        val pricingLabel = ViewBindings.findChildViewById<TextView>(view, R.id.pricing_label)
            ?: missingView(R.id.pricing_label)
        // The root must be a ConstraintLayout. The arguments must follow PricingBinding's
        // constructor order, since many share the TextView type and a swap would still compile.
        PricingBinding(
            view as ConstraintLayout, adultFrom, adultLabel, adultPp, adultPrice, adultPriceGroup,
            childrenFrom, childrenGroup, childrenLabel, childrenPp, childrenPrice, pricePromiseGroup,
            pricePromiseIcon, pricePromiseText, pricePromiseTitle, pricingLabel
        )
    }

    /**
     * 16 dp converted to pixels once per holder; used below as the top, right and bottom padding
     * of the promise text.
     */
    private val padding = RecyclerViewUtils.dipToPixels(16, view.context.resources)

    override fun onBind(model: Any, listener: Listener) {
        with(model as PricingUIModel) {
            refreshPosition()
            with(binding) {
                // The children group is shown first because further down it is only ever hidden.
                // Without this, a recycled holder would stay hidden after a model with no children
                // price.
                childrenGroup.show()

                Sydalio.setText(pricingLabel, getResString(R.string.excursions_pricing_title))
                Sydalio.setText(adultLabel, getResString(R.string.excursions_adult))
                Sydalio.setText(adultFrom, getResString(R.string.excursions_from))
                Sydalio.setText(adultPp, getResString(R.string.excursions_per_person))

                Sydalio.setText(childrenLabel, getResString(R.string.excursions_children))
                Sydalio.setText(childrenFrom, getResString(R.string.excursions_from))
                Sydalio.setText(childrenPp, getResString(R.string.excursions_per_person))

                // This resource title is a default: when promise text is present, it is
                // overwritten below with the model's title.
                Sydalio.setText(
                    pricePromiseTitle,
                    getResString(R.string.excursions_price_promise_title)
                )

                // isEmpty is used here, so a price made only of spaces still shows the adult
                // group.
                if (model.adultPrice.isEmpty()) {
                    adultPriceGroup.hide()
                } else {
                    adultPriceGroup.show()
                    Sydalio.setText(adultPrice, model.adultPrice)
                }
                // Unlike the adult part, this branch does not call show and relies on the reset at
                // the top of onBind.
                if (model.childrenPrice.isEmpty()) {
                    childrenGroup.hide()
                } else {
                    Sydalio.setText(childrenPrice, model.childrenPrice)
                }
                val title = model.pricePromiseTitle
                val text = model.pricePromiseText
                // Only the text decides whether the promise part appears. A blank title is still
                // written over the default title when text exists.
                if (!text.isBlank()) {
                    pricePromiseGroup.show()
                    Sydalio.setText(pricePromiseTitle, title)
                    pricePromiseText.apply {
                        // The HTML is converted to spans, then copied into a
                        // SpannableStringBuilder so its spans can be replaced.
                        val sequence = HtmlTextConverter.instance.toSpanned(text)
                        val s = SpannableStringBuilder(sequence)
                        val spans = s.getSpans(0, sequence.length, URLSpan::class.java)
                        // Each URLSpan is swapped for a LinkSpan with the same start, end and
                        // flags. For example, a single link over the word video becomes one
                        // LinkSpan over that word, so a tap calls the listener's video callback
                        // instead of opening the URL.
                        for (span in spans) {
                            val start = s.getSpanStart(span)
                            val end = s.getSpanEnd(span)
                            val flags = s.getSpanFlags(span)
                            s.setSpan(LinkSpan(listener, span), start, end, flags)
                            s.removeSpan(span)
                        }
                        Sydalio.setText(this, s)
                        // Without LinkMovementMethod the TextView does not deliver taps to
                        // ClickableSpans, so the LinkSpans would never fire.
                        movementMethod = LinkMovementMethod.getInstance()
                        // Padding, spacing, appearance and colour are applied on every bind that
                        // shows promise text. The left padding stays zero.
                        setPadding(0, padding, padding, padding)
                        setLineSpacing(0F, 1.2F)
                        setTextAppearance(R.style.BodySmall15Dark)
                        // The colour is set after the text appearance so that it overrides any
                        // colour the style defines.
                        setTextColor(ContextCompat.getColor(context, R.color.tui_dark_blue))
                    }
                } else {
                    pricePromiseGroup.hide()
                }
            }
        }
    }

    /**
     * Every field gets a description from its own string resource, combined with the row position
     * by setContentDescriptionIndexed.
     */
    override fun bindPosition(position: Int) {

        with(binding) {
            adultPrice.setContentDescriptionIndexed(R.string.excursion_adult_price, position)
            childrenPrice.setContentDescriptionIndexed(R.string.excursion_children_price, position)
            pricingLabel.setContentDescriptionIndexed(
                R.string.excursion_children_price_label,
                position
            )
            adultLabel.setContentDescriptionIndexed(R.string.excursion_adult_price_label, position)
            adultFrom.setContentDescriptionIndexed(R.string.excursion_adult_price_from, position)
            adultPp.setContentDescriptionIndexed(
                R.string.excursion_adult_price_per_person_label,
                position
            )
            childrenLabel.setContentDescriptionIndexed(
                R.string.excursion_children_price_label,
                position
            )
            childrenFrom.setContentDescriptionIndexed(
                R.string.excursion_children_price_from,
                position
            )
            childrenPp.setContentDescriptionIndexed(
                R.string.excursion_children_price_per_person_label,
                position
            )
            pricePromiseTitle.setContentDescriptionIndexed(
                R.string.excursion_price_promise_title,
                position
            )
            pricePromiseIcon.setContentDescriptionIndexed(
                R.string.excursion_price_promise_icon,
                position
            )
        }
    }
}

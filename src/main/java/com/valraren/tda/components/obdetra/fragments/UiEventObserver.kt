/*
 * Handles updates from one of several streams of the details fragment, picking the branch by the
 * eventType set at construction. The branches cover the UI state, the loaded details content, the
 * overlay error flag, the trip-switcher header, composing an email, and dialing a phone number.
 * Each branch casts the event to the type that its stream sends. A mismatched pairing throws
 * ClassCastException.
 */
package com.valraren.tda.components.obdetra.fragments

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.getScreenWidth
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.utils.HtmlTextConverter
import excursion.model.ObdeTraDetailsUiModel
import excursion.model.ObdeTraComposeEmailUiModel

class UiEventObserver(
    val fragment: ObdeTraDetailsFragment,
    val eventType: Int,
) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        // eventType selects which of the fragment's streams this observer handles
        when (eventType) {
            // The UiState is handed to whenState, which routes errors and loading to the two
            // handlers.
            0 -> {
                (event as UiState).whenState(
                    ErrorStateHandler(fragment),
                    LoadingHandler(fragment)
                )
            }

            1 -> {
                val item = event as ObdeTraDetailsUiModel
                // The match is on exact class, so a subclass of EmptyStateBehavior2 is not found;
                // if none matches, the safe call skips hiding.
                val emptyStateBehavior = fragment.behaviors.behaviors.firstOrNull {
                    it::class == EmptyStateBehavior2::class
                } as? EmptyStateBehavior2
                emptyStateBehavior?.hideEmptyState()
                // The list is shown again because an earlier load error may have hidden it behind
                // the empty state.
                fragment.recyclerView.show()
                fragment.adapter.submitList(item.content)
                fragment.updateProgress(item.title, true)
                val carouselHeaderBehavior = fragment.behaviors.behaviors.firstOrNull {
                    it::class == CarouselHeaderBehavior::class
                } as? CarouselHeaderBehavior
                // The carousel is shown only if a CarouselHeaderBehavior of exactly that class is
                // attached.
                carouselHeaderBehavior?.showCarousel(
                    item.carouselImages,
                    fragment
                )
            }

            2 -> {
                val visible = event as Boolean
                fragment.binding.overlay.setErrorVisibility(visible)
            }

            3 -> {
                val visible = event as Boolean
                // The card's max width is the screen width minus the dimen_0 size, in pixels. The
                // value is null when the fragment has no context.
                val width = fragment.context?.let { context ->
                    context.getScreenWidth() -
                            context.resources.getDimensionPixelSize(R.dimen.dimen_0)
                }
                fragment.binding.appBarLayout.tripSwitcherCard.apply {
                    setErrorVisibility(visible)
                    layoutParams = width?.let {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintMaxWidth = it
                        }
                    }
                    // Each time this event arrives, the card's click listener is set again, with a
                    // debounce delay taken from an integer resource.
                    setDebouncedClickListener(
                        R.integer.delay_1000_millis,
                        HeaderTripSwitcherAction(fragment)
                    )
                }
                // The title's max width is the screen width minus the dimen_80 size. For example,
                // on a 1080 px screen where that dimension is 200 px, the cap is 880.
                val titleWidth = fragment.context?.let { context ->
                    context.getScreenWidth() -
                            context.resources.getDimensionPixelSize(R.dimen.dimen_80)
                }
                fragment.binding.appBarLayout.tripSwitcherTitle.apply {
                    text = fragment.stringProvider.getString(R.string.excursions_booking_details_switch_add_cta)
                    layoutParams = titleWidth?.let {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintMaxWidth = it
                        }
                    }
                    setContentDescriptionRes(R.string.trip_switcher_title)
                }
            }

            4 -> {
                val emailModel = (event as ObdeTraComposeEmailUiModel)
                val externalIntents = fragment.utils
                val body = emailModel.emailBody
                val intent = externalIntents.buildEmailIntent(
                    emailModel.emailAddress,
                    emailModel.emailSubject
                )
                // This is set after buildEmailIntent returns, so it replaces any type that call
                // set.
                intent.type = "text/html"
                // An empty body adds no EXTRA_TEXT; otherwise the HTML is converted to styled text
                // first.
                if (body.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, HtmlTextConverter.toSpanned(body))
                }
                // The intent passes through prepareIntent and is then started from the context
                // held by the utils.
                externalIntents.getContext().startActivity(externalIntents.prepareIntent(intent))
            }

            else -> {
                // Every eventType above 4, or below 0, lands here and is treated as a phone number
                // to dial.
                val phone = (event as String)
                fragment.utils.dialPhone(phone)
            }
        }
    }
}

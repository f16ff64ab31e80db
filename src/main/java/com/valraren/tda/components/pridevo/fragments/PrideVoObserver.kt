/*
 * One Observer class serves several of the fragment's observable streams, and kind chooses how
 * each emitted value is cast and applied. Kind 0 takes a PrideVoUiModel and fills the toolbar, the
 * adapter list, the price footer, the hotel header and the image carousel; 1 switches the error
 * empty state; 2 closes the navigation drawer; 3 shows the shortlist snackbar; 4 sets the
 * shortlist toggle; any other kind drives the progress indicator, but only when behaviors is a
 * PrideVoBehaviourManager. Behaviours are looked up by exact class in fragment.behaviors.items,
 * and when one is missing only its part is skipped.
 */
package com.valraren.tda.components.pridevo.fragments

import android.graphics.Color
import android.text.SpannableStringBuilder

import androidx.lifecycle.Observer

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.setTextOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.setProgressVisible
import com.valraren.tda.landetec.ui.views.ActionClickListener

import app.cynotor.PrideVoFooterBehavior
import app.cynotor.HotelHeaderBehavior
import com.valraren.tda.components.pridevo.fragments.behaviors.PrideVoBehaviourManager
import pridevo.uimodels.PrideVoUiModel
import app.image.loader.ImageRequestBuilder
import app.dialogs.config.SnackBarConfig

import java.util.Locale

/**
 * kind must match the stream this observer is registered on, because each branch hard-casts t to
 * that stream's type; a mismatch throws ClassCastException.
 */
class PrideVoObserver(
    private val fragment: PrideVoFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null or differently typed value throws here instead of being ignored.
                val uiModel = t as PrideVoUiModel
                fragment.updateToolbar(uiModel.toolbar, isPrideVoScreen = true)
                fragment.prideVoAdapter.submitList(uiModel.content)
                val footerUIModel = uiModel.footer

                // Matching uses exact class equality, so a subclass of PrideVoFooterBehavior would
                // not be found and the whole footer block would be skipped.
                val footerBehavior = fragment.behaviors.items
                    .firstOrNull { it::class == PrideVoFooterBehavior::class } as? PrideVoFooterBehavior
                if (footerBehavior != null) {
                    footerBehavior.footerLayout()?.setErrorVisibility(true)
                    // Both actions are built on each emission around the current footer model, so
                    // taps use the latest CTA data.
                    val personaliseAction = PersonaliseCtaAction(footerUIModel, fragment)
                    val priceBreakdownAction = PriceBreakdownAction(fragment)
                    footerBehavior.footerLayout()?.show()
                    footerBehavior.binding?.actionButton?.let {
                        Sydalio.setText2(it, footerUIModel.personaliseHolidayLabel)
                    }
                    footerBehavior.binding?.subtitleView?.setTextOrHide(footerUIModel.priceCanChange)
                    // The divider is shown only when the price-change note has text.
                    footerBehavior.binding?.dividerView?.setVisibleOrInvisible(footerUIModel.priceCanChange.isNullOrEmpty().not())
                    footerBehavior.binding?.priceView?.let { priceView ->
                        val price = footerUIModel.price
                        val priceValue: String? = footerUIModel.totalPriceText
                        val footerTextSpannable: SpannableStringBuilder
                        if (priceValue != null) {
                            footerTextSpannable = SpannableStringBuilder(price)
                            // Style the text around the total price, leaving the price itself untouched
                            val start = price.lowercase(Locale.getDefault())
                                .indexOf(priceValue.lowercase(Locale.getDefault()))
                            // Example: price "From £1,200 pp" with totalPriceText "£1,200" gives
                            // start 5 and end 11, so ranges 0–5 and 11–14 get the style and the
                            // total stays plain. The search runs on lowercased copies of both
                            // strings, so case differences still match.
                            val end = priceValue.length + start
                            footerBehavior.applyPriceStyle(footerTextSpannable, 0, start)
                            footerBehavior.applyPriceStyle(footerTextSpannable, end, price.length)
                        } else {
                            // Without a separate total, the whole price text is styled.
                            footerTextSpannable = SpannableStringBuilder(price)
                            footerBehavior.applyPriceStyle(footerTextSpannable, 0, price.length)
                        }
                        Sydalio.setText2(priceView, footerTextSpannable)
                    }
                    footerBehavior.binding?.titleView?.let {
                        Sydalio.setText2(it, footerUIModel.priceBreakdownLabel)
                    }
                    // Listeners are replaced on each emission, so only the latest model's actions
                    // fire.
                    footerBehavior.binding?.actionButton?.setOnClickListener(ActionClickListener(personaliseAction, 3))
                    footerBehavior.binding?.titleView?.setOnClickListener(
                        ActionClickListener(priceBreakdownAction, 4)
                    )
                    // Padding has to wait for layout, because the footer's measured height is only
                    // known after measuring. A new listener is added on each emission and removes
                    // itself after one run.
                    fragment.view?.viewTreeObserver?.addOnGlobalLayoutListener(
                        FooterPaddingListener(fragment, footerBehavior)
                    )
                }

                val headerUiModel = uiModel.header
                val headerBehavior = fragment.behaviors.items
                    .firstOrNull { it::class == HotelHeaderBehavior::class } as? HotelHeaderBehavior
                if (headerBehavior != null) {
                    // The banner loads into iconView with a placeholder. iconView is shown
                    // whenever a banner URL exists, even when no context is found to load it.
                    headerUiModel.brandBanner?.image?.also { brandBanner ->
                        headerBehavior.binding?.root?.context?.let { context ->
                            val imageRequest = ImageRequestBuilder(context)
                            imageRequest.setUrl(brandBanner)
                            imageRequest.placeHolderId = R.drawable.ic_camera_strike_through_with_scale_50
                            imageRequest.imageView = headerBehavior.binding?.iconView
                            imageRequest.load()
                        }
                        headerBehavior.binding?.iconView?.show()
                    }
                    headerUiModel.brandName?.also { brandName ->
                        headerBehavior.binding?.descriptionView?.let { descriptionView ->
                            Sydalio.setText2(descriptionView, brandName.title)
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse, so textColor and boxColor must be valid colour strings such
                            // as "#FFFFFF"; the same holds for the deal below.
                            descriptionView.setTextColor(Color.parseColor(brandName.textColor))
                            descriptionView.setBackgroundColor(Color.parseColor(brandName.boxColor))
                            descriptionView.show()
                        }
                    }
                    headerUiModel.deal?.also { deal ->
                        headerBehavior.binding?.titleView?.let { titleView ->
                            Sydalio.setText2(titleView, deal.text)
                            titleView.setTextColor(Color.parseColor(deal.textColor))
                            titleView.setBackgroundColor(Color.parseColor(deal.boxColor))
                            titleView.show()
                        }
                    }
                }
                // The carousel is shown from the header images whether or not a hotel header
                // behaviour exists.
                val carouselBehavior = fragment.behaviors.items
                    .firstOrNull { it::class == CarouselHeaderBehavior::class } as? CarouselHeaderBehavior
                carouselBehavior?.showCarousel(headerUiModel.images, fragment)
            }

            1 -> {
                // True shows the generic error empty state, whose retry reloads the details. False
                // only hides the empty state.
                if (t as Boolean) {
                    val emptyStateBehavior = fragment.behaviors.items
                        .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                    if (emptyStateBehavior != null) {
                        emptyStateBehavior.showEmptyState(
                            R.drawable.ic_something_went_wrong,
                            R.string.core_error_unknown_title,
                            R.string.core_error_unknown_body,
                            R.string.core_error_retry,
                            ResetAction(fragment)
                        )
                        emptyStateBehavior.showEmptyStateView()
                    }
                    // The toolbar falls back to the extras title with both flags false, even when
                    // no empty state behaviour is present.
                    fragment.updateToolbar(
                        newState = ToolbarUiModel(fragment.extras.title.orEmpty(), false, false),
                        isPrideVoScreen = false
                    )
                } else {
                    val emptyStateBehavior = fragment.behaviors.items
                        .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
                    emptyStateBehavior?.hideEmptyState()
                }
            }

            2 -> {
                // Only true closes the drawer; false does nothing.
                if (t as Boolean) {
                    fragment.closeNavigationDrawer()
                }
            }

            // t is ignored: every emission shows the shortlist snackbar, whose action opens the
            // shortlist.
            3 -> {
                val dialogController = fragment.dialogController
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when this emits.
                val activity = fragment.requireActivity()
                val description = fragment.stringProvider.getString(R.string.shortlist_snackbar_description)
                val actionText = fragment.stringProvider.getString(R.string.shortlist_snackbar_action_text)
                // Any kind other than 0 gives the open-shortlist behaviour.
                val listener = PrideVoClickListener(fragment, kind = 1)
                val market = fragment.coreUtils
                dialogController.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = activity,
                        messageText = description,
                        actionClickListener = listener,
                        actionText = actionText,
                        marketResolver = market,
                    )
                )
                dialogController.show()
            }

            4 -> {
                // A nullable Long is expected, so a null value passes the cast.
                val packageId = t as Long?
                val toolbarBehavior = fragment.behaviors.items
                    .firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2
                toolbarBehavior?.let {
                    // The toggle is checked for any package id except -1L, and unchecked for -1L.
                    it.shortlistButton()?.isChecked = (packageId != -1L)
                }
            }

            else -> (fragment.behaviors as? PrideVoBehaviourManager)?.showProgress(t as Boolean)
        }
    }
}

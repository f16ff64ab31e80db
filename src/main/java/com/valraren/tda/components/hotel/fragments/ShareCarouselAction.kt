/*
 * Acts as a click handler: it saves a screenshot of the fragment's carousel placeholder view,
 * passing along the URI of the share model's video resource, then shares the resulting URI through
 * the view model's share delegate.
 */
package com.valraren.tda.components.hotel.fragments

import android.view.View
import com.valraren.tda.R

import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.utils.SharingUtils

/**
 * A custom click action for sharing a screenshot of the carousel.
 */
class ShareCarouselAction(
    private val fragment: HeaderTabsFragment,
    private val shareModel: ShareModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        // requireView throws IllegalStateException when the fragment has no view, so this must
        // only run while the fragment's view exists.
        val screenshotUri = SharingUtils.saveScreenshot(
            fragment.requireView().findViewById<View>(R.id.fl_carousel_placeholder),
            fragment.utils.getResourceUri(shareModel.videoResId)
        )
        fragment.viewModel.shareDelegate.shareContent(
            screenshotUri,
            null,
            shareModel
        )
    }
}

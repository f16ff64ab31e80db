/*
 * Click action for the carousel share button: saves a screenshot of the carousel placeholder view
 * using the URI of shareInfo.videoResId, then gives the saved image and shareInfo to the
 * fragment's resourceManager to share.
 */
package com.valraren.tda.components.guides.fragments

import android.view.View
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.utils.SharingUtils

internal class ShareCarouselAction(
    val owner: DestinationGuidesFragment,
    val shareInfo: ShareModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val savedImage =
            SharingUtils
                .saveScreenshot(
                    owner.binding.content.flCarouselPlaceholder,
                    owner.resourceManager.getResourceUri(shareInfo.videoResId)
                )
        owner.resourceManager.shareContent(savedImage, null, shareInfo)
    }

}

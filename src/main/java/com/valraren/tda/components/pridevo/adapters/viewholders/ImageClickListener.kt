/*
 * Forwards a click on a legal image to an ExcursionActions handler as
 * onDescriptionClick(imageTarget). The clicked view is not read, and a null adapter makes the
 * click do nothing.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.view.View
import com.valraren.tda.components.pridevo.adapters.ExcursionActions

class ImageClickListener(
    val adapter: ExcursionActions?,
    val imageTarget: String,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(item: View?) {
        when (mode) {
            LegalImagesViewHolder.DEFAULT_INDEX -> {
                adapter?.onDescriptionClick(imageTarget)
            }
            else -> {
                adapter?.onDescriptionClick(imageTarget)
            }
        }
    }
}

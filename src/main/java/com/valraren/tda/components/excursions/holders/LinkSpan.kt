/*
 * Sends a tap on a link span to the listener's video callback with the link URL. The listener must
 * be an ExcursionListener, or the cast throws.
 */
package com.valraren.tda.components.excursions.holders

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener

class LinkSpan(private val listener: BaseViewHolder.Listener?, private val span: URLSpan) : ClickableSpan() {
    override fun onClick(view: View) {
        (listener as ExcursionListener).onVideoClicked(span.url)
    }
}

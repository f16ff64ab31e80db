/*
 * Close action for a content card: it runs the config's own closeClickAction if set, then passes
 * the config to onModelAction.
 */
package com.valraren.tda.landetec.ui.viewholders

import com.valraren.tda.landetec.ui.views.config.ContentCardViewConfig

internal class ContentCardClickCallback(
    private val config: ContentCardViewConfig,
    private val listener: BaseViewHolder.Listener,
) : () -> Unit {
    override fun invoke() {
        config.closeClickAction?.invoke()
        listener.onModelAction(config)
    }
}

/*
 * Moves the fragment from loading to showing content. It hands the footer behavior a null config,
 * dismisses the behavior, turns loading off and calls show on the list.
 */
package com.valraren.tda.components.jalbelia.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.show

internal class DisplayDataHandler(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        // The class must match exactly, so a subclass of FooterBehavior is not found and the
        // footer step is skipped.
        val footer = fragment.behaviors.items.firstOrNull { item ->
            item::class == FooterBehavior::class
        } as? FooterBehavior
        footer?.bindConfig(null)
        fragment.dismissBehavior()
        fragment.onLoading(showLoading = false)
        with(fragment.binding.list) {
            show()
        }
    }
}

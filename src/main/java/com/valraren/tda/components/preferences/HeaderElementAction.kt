/*
 * Click callback that sends one header element's target URL to the header's listener, and does
 * nothing when no listener is set.
 */
package com.valraren.tda.components.preferences

import com.valraren.tda.components.preferences.mappers.objects.Element

internal class HeaderElementAction(
    private val preference: HeaderPreference,
    private val element: Element,
) : () -> Unit {
    override fun invoke() {
        preference.listener?.onActionSelected(element.targetURL)
    }
}

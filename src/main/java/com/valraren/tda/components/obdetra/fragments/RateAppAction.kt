/*
 * Calls appUtils.openUrl with the host activity and its package name, ignoring both callback
 * arguments.
 */
package com.valraren.tda.components.obdetra.fragments

internal class RateAppAction(
    private val fragment: ObdeTraDetailsFragment
) : (Any, Int) -> Unit {
    override fun invoke(p1: Any, p2: Int) {
        fragment.appUtils.openUrl(
            fragment.requireActivity(),
            fragment.requireActivity().packageName
        )
    }
}

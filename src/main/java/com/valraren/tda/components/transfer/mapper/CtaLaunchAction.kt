package com.valraren.tda.components.transfer.mapper

import com.valraren.tda.components.transfer.models.LiveTrackingLaunchSource

/**
 * An action that calls the wrapped callback with the [LiveTrackingLaunchSource.CTA] launch source.
 */
internal class CtaLaunchAction(
    private val callback: (LiveTrackingLaunchSource) -> Unit
) : () -> Unit {

    /**
     * Adapts the source-taking callback to a no-argument action; every call passes CTA.
     */
    override fun invoke() = callback(LiveTrackingLaunchSource.CTA)
}

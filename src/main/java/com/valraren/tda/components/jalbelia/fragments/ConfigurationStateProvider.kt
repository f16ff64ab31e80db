/*
 * Gives the fragment's adapter as a function value, reading it again on every call instead of
 * keeping a copy.
 */
package com.valraren.tda.components.jalbelia.fragments

import cydelor.BraneRixAdapter

internal class ConfigurationStateProvider(
    private val fragment: JalbeLiaFragment,
) : () -> BraneRixAdapter {
    override fun invoke(): BraneRixAdapter = fragment.adapter
}

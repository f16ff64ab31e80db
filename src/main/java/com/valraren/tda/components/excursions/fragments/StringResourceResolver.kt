package com.valraren.tda.components.excursions.fragments

/** Resolves a string resource id through the fragment's string provider. */
internal class StringResourceResolver(
    private val owner: ExcursionSummaryFragment
) : (Int) -> String {
    /**
     * The owner's provider is read on every call, not captured once.
     */
    override fun invoke(resId: Int): String = owner.stringProvider.getString(resId)
}

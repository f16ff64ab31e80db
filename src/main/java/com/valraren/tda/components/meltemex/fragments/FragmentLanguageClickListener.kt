/*
 * Forwards a tapped tour-guide language to the fragment's view model. It pairs the language with
 * the excursion id from the fragment's arguments, so the picker reloads excursions for that
 * language.
 */
package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.excursions.adapters.GuideLanguageAdapter
import com.valraren.tda.components.meltemex.fragments.TourGuideLanguagesFragment.Companion.excursionId
import app.hotelcheckin.identifier.Identifier.ExcursionTourGuideLanguageIdentifier

internal class FragmentLanguageClickListener(
    private val fragment: TourGuideLanguagesFragment
) : GuideLanguageAdapter.GuideLanguageListener() {

    override fun onLanguageSelected(languageCode: String) {
        // A missing arguments bundle or a missing excursionId becomes an empty id, never null.
        fragment.viewModel.fetchExcursions(
            fragment.arguments?.excursionId.orEmpty(),
            ExcursionTourGuideLanguageIdentifier(languageCode)
        )
    }
}

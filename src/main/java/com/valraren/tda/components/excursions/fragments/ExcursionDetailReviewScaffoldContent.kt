/*
 * Renders the review screen for the ReviewUiModel stored in the owning fragment's arguments, which
 * must carry that extra before composition.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.excursions.models.ReviewUiModel
import com.valraren.tda.components.excursions.ui.ReviewUiScreen

internal class ExcursionDetailReviewScaffoldContent(private val fragment: ExcursionComposeFragment) {
    @Composable
    operator fun invoke(scaffoldState: ScaffoldState) {
        // requireNotNull throws IllegalArgumentException with this message when arguments are null
        // or hold nothing under the key.
        val parcelable =
            requireNotNull(
                fragment.arguments?.getParcelable<ReviewUiModel>(ExcursionComposeFragment.fragmentExtrasKey)
            ) { "Missing required excursion fragment extras in Excursion Summary screen!" }
        ReviewUiScreen(modifier = Modifier, review = parcelable)
    }
}

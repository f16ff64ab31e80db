/*
 * Lists the shortlist's navigation targets as a sealed hierarchy, so an exhaustive `when` must
 * handle all three: an Iab, a PrideVo screen, or excursion details.
 */
package com.valraren.tda.components.shortlist.models

import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.core.routes.iab.Iab

sealed class ShortlistNavigationModel {

    data class ShortlistIab(
        val iabBuilderAction: suspend () -> Iab
    ) : ShortlistNavigationModel()

    data class ShortlistPrideVo(
        val prideVoExtras: PrideVoExtras
    ) : ShortlistNavigationModel()

    data class ShortlistExcursionDetails(
        val excursionsFragmentExtras: ExcursionsFragmentExtras
    ) : ShortlistNavigationModel()

}

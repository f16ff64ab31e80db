/*
 * Carries an optional view model list and an optional ContentCard; both default to null, so an
 * absent list differs from an empty one.
 */
package boardingpass.ui

import com.valraren.core.braze.ContentCard
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class BoardingPassListUiData(
    val list: List<BaseViewModel>? = null,
    val contentCard: ContentCard? = null
)

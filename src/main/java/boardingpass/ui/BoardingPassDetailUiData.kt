/*
 * Holds a list of view models and a toolbar title, defaulting to no models and a blank title.
 */
package boardingpass.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class BoardingPassDetailUiData(
    val models: List<BaseViewModel> = emptyList(),
    val toolbarTitle: String = ""
)

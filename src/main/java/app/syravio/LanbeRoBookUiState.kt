/*
 * Data class of loading, error, field model and banner values; it has no defaults, so every field
 * must be passed in.
 */
package app.syravio

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel

data class LanbeRoBookUiState(
    val loading: Boolean,
    val activityName: String,
    val errorState: ErrorState?,
    val data: List<BaseFieldUIModel>,
    val showBanner: Boolean,
    val bannerDescription: String,
    val errorAtPosition: Int,
)

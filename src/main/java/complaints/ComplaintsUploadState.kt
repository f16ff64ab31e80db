/*
 * Upload screen states share one shape: an info message, a list of file UI models, optional error
 * text and a submit-enabled flag.
 */
package complaints

import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel

/**
 * The base properties are open so each data subclass can override them, which gives Full and
 * Available generated equals, copy and toString over all four fields.
 */
sealed class ComplaintsUploadState(
    open val infoMessage: String,
    open val files: List<BaseComplaintsUploadUiModel>,
    open val errors: String?,
    open val isSubmitEnabled: Boolean
) {

    data class Full(
        override val infoMessage: String,
        override val files: List<BaseComplaintsUploadUiModel>,
        override val errors: String?,
        override val isSubmitEnabled: Boolean
    ) : ComplaintsUploadState(infoMessage, files, errors, isSubmitEnabled)

    data class Available(
        override val infoMessage: String,
        override val files: List<BaseComplaintsUploadUiModel>,
        override val errors: String?,
        override val isSubmitEnabled: Boolean
    ) : ComplaintsUploadState(infoMessage, files, errors, isSubmitEnabled)
}

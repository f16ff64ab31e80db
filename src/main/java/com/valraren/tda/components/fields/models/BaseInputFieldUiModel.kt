/*
 * Abstract base for editable form fields, adding an optional modification timestamp, optional
 * validation rules and mutable validity and error-consumed flags to the shared field model, which
 * subclasses fill in with concrete state.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.landetec.ui.validation.ValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

abstract class BaseInputFieldUiModel(
    override val key: String,
    override val itemPadding: TitleViewModel.Padding?,
    override val type: Int,
    override val section: FieldsSectionModel?,
    override val title: String,
    open val modifiedAt: Long? = null,
    open val validationModel: ValidationModel? = null,
    open var isInputValid: Boolean = true,
    open var errorConsumed: Boolean? = null
) : BaseFieldUIModel(key = key, type = type, title = title) {
    /**
     * Read from the current validation model on every access, so it is null whenever no validation
     * model is set.
     */
    val errorMessage: String?
        get() = validationModel?.errorMessage
}

/*
 * Parcelable data model for a date input field, holding its key, title, an optional list of
 * allowed dates and the selected date, and passing the fixed value 3 to the base input model.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.landetec.ui.validation.ValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateFieldUIModel constructor(
    override val key: String,
    override val title: String,
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val validationModel: ValidationModel? = null,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    val availableDates: List<Date>? = null,
    var selectedDate: Date? = null,
) : BaseInputFieldUiModel(key, itemPadding, 3, section, title, modifiedAt) {

    /**
     * The copy keeps every current property, including the mutable selectedDate and isInputValid,
     * and changes only modifiedAt.
     */
    override fun clone(modifiedAt: Long?) = copy(modifiedAt = modifiedAt)
}

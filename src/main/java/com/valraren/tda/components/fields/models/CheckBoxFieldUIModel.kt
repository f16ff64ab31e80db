package com.valraren.tda.components.fields.models

import android.os.Parcelable

import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

import kotlinx.parcelize.Parcelize

/**
 * Data class that represents a checkbox field item in the UI.
 *
 * This class extends BaseInputFieldUiModel to provide a checkbox-specific implementation of a field item.
 * It includes the state of the checkbox (checked or unchecked) and implements Parcelable to allow
 * for data transfer between Android components.
 *
 * @property isChecked Boolean indicating whether the checkbox is checked (true) or unchecked (false).
 * @property section Optional FieldsSectionModel that this checkbox belongs to.
 * @property key Unique identifier for this checkbox item.
 * @property itemPadding Optional padding configuration for this checkbox in the UI.
 * @property modifiedAt Timestamp of when this checkbox was last modified, or null if never modified.
 * @property title The display text label for this checkbox.
 */
@Parcelize
data class CheckBoxFieldUIModel(
    override val key: String = "",
    override val title: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val section: FieldsSectionModel? = null,
    var isChecked: Boolean = false,
) : BaseInputFieldUiModel(
    key = key,
    type = Types.CHECK_BOX,
    section = section,
    title = title,
    itemPadding = itemPadding,
    modifiedAt = modifiedAt,
),
    Parcelable {
    /**
     * copy re-runs the constructor, so only constructor properties carry over, isChecked included.
     * validationModel becomes null, isInputValid resets to true and errorConsumed to null.
     * Parcelize likewise writes only these constructor properties.
     */
    override fun clone(modifiedAt: Long?): CheckBoxFieldUIModel {
        return copy(modifiedAt = modifiedAt)
    }

    /**
     * A required checkbox is valid only while checked; an optional one (or one without a
     * validation model) is always valid.
     */
    fun checkValidity(): Boolean = isChecked || validationModel?.required != true
}

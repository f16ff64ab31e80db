/*
 * Holds a radio-button group form field as a parcelable data class. It passes the shared
 * input-field properties up to BaseInputFieldUiModel and keeps the choices as a list of Option
 * entries, each with a mutable selected flag.
 */
package com.valraren.tda.components.fields.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RadioButtonGroupFieldUIModel(
    override val title: String,
    override val key: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val type: Int = 11,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    override val validationModel: TextValidationModel = TextValidationModel.DEFAULT,
    val options: List<Option>,
) : BaseInputFieldUiModel(key, itemPadding, type, section, title) {

    /**
     * Only modifiedAt changes. copy() is shallow, so the options list and its Option objects are
     * shared, and toggling selected on one shows in both.
     */
    override fun clone(modifiedAt: Long?): RadioButtonGroupFieldUIModel = copy(modifiedAt = modifiedAt)

    @Parcelize
    data class Option(
        val label: String,
        val id: String,
        var selected: Boolean
    ) : Parcelable
}

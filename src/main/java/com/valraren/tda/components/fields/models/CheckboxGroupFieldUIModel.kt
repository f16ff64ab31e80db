/*
 * A parcelable form-field model for a group of checkboxes, holding a title, validation state and a
 * list of selectable options, built on BaseInputFieldUiModel.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcelable
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import kotlinx.parcelize.Parcelize

/**
 * Only key, itemPadding, type, section and title go to the base constructor; the other overrides
 * live on this data class.
 */
@Parcelize
data class CheckboxGroupFieldUIModel(

  override val title: String,

  override val key: String = "",

  override val itemPadding: TitleViewModel.Padding? = null,

  override val modifiedAt: Long? = null,

  override val type: Int = 10,

  override val groupId: Int = 0,

  override val section: FieldsSectionModel? = null,

  override var isInputValid: Boolean = true,

  override val validationModel: TextValidationModel = TextValidationModel.DEFAULT,

  val options: List<Option>

) : BaseInputFieldUiModel(

  key = key,
  itemPadding = itemPadding,
  type = type,
  section = section,
  title = title

) {

  /**
   * Because selected is a var and copy is shallow, a model produced by clone shares these Option
   * instances, so toggling one changes both.
   */
  @Parcelize
  data class Option(

    val label: String,

    val id: String,

    var selected: Boolean

  ): Parcelable

  override fun clone(modifiedAt: Long?): CheckboxGroupFieldUIModel =
    copy(modifiedAt = modifiedAt)
}

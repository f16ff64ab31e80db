package app.complaints.holders

import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * Fields list holder
 */
abstract class FieldViewHolder : BaseViewHolder.Listener() {

  abstract fun bindDropDown(dropDown: DropDownFieldUIModel, item: DropDownFieldItemUIModel)
  open fun bindTextInput(model: TextInputFieldUIModel) {
  }

  open fun bindCheckBox(model: CheckBoxFieldUIModel) {
  }

  /**
   * Tap on a field label that carries a hyperlink; does nothing by default.
   */
  open fun onHyperLinkClicked(hyperLink: String) {
  }

  abstract  fun reset()

  /** The form's submit button: validates and saves the form through [reset]. */
  override fun onModelAction(model: BaseViewModel) = reset()
}

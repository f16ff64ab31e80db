/*
 * Reports whether a list of form field models holds at least one clear-button model.
 */
package searchform

import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel

fun List<ZendeRaFormFieldModel>.hasClearButton(): Boolean {
    return this.filterIsInstance<ZendeRaFormFieldModel.ClearButtonModel>().firstOrNull() != null
}

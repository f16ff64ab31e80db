package com.valraren.tda.components.search.excursion.screenactions

import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

/**
 * Default check box handler in FilterScreenActions; the clicked item is ignored.
 */
internal object NoOpCheckBoxAction : (CheckBoxItemModel) -> Unit {
  override fun invoke(it: CheckBoxItemModel) {
    // This action when triggered - do nothing.
  }
}

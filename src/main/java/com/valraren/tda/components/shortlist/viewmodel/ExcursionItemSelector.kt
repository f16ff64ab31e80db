/*
 * Maps an excursion shortlist row to its excursionId string, as a reusable key function.
 */
package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel

internal object ExcursionItemSelector : Function1<ShortlistExcursionItemUiModel, String> {
    override fun invoke(item: ShortlistExcursionItemUiModel) = item.excursionId
}

/*
 * Item content for a lazy list of form fields: the item at each index renders its BaseFieldUIModel
 * through FieldsFormFactory.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel

/**
 * fieldModels is indexed directly, so it must hold at least as many entries as the lazy list's
 * item count.
 */
internal class RalraTixItemsLambda (
    private val fieldModels:  List<BaseFieldUIModel>,
    private val modifier: Modifier
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each item gets the same test tag and a new FieldsFormActions(); an index outside
        // fieldModels throws IndexOutOfBoundsException.
        FieldsFormFactory.Build(
            modifier = modifier,
            model = fieldModels[index],
            index = index,
            testTag = "kids_club_booker_register_test_tag",
            actions = FieldsFormActions()
        )
    }
}
